/*
 * Exposes NetworkModule.provideConfigService as the BrandConfigService binding. It stores the
 * module, an OkHttpClient provider and an application Context provider. get() resolves the client
 * then the Context and calls the static provideConfigService, which calls the module method and
 * rejects a null result.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.BrandConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideConfigServiceFactory implements Factory<BrandConfigService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConfigServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BrandConfigService get() {
    // Both providers are resolved on every call and the module method runs again, so this factory
    // returns a new service object each time.
    return provideConfigService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideConfigServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConfigServiceFactory(module, clientProvider, contextProvider);
  }

  // Takes the client before the context, the reverse of the Alexa factory. Arguments must follow
  // this order when called directly.
  public static BrandConfigService provideConfigService(NetworkModule instance, OkHttpClient client,
      Context context) {
    // checkNotNullFromProvides fails with NullPointerException if the module returns no service.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigService(client, context));
  }
}
