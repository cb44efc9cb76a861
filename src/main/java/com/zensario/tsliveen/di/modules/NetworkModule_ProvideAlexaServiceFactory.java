/*
 * Exposes NetworkModule.provideAlexaService as the AlexaService binding. It needs an application
 * Context and an OkHttpClient. get() resolves both and passes them to the static helper, which
 * calls the module method and rejects a null result. Unlike the other NetworkModule factories
 * here, the Context comes before the client.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.alexa.service.AlexaService;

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
public final class NetworkModule_ProvideAlexaServiceFactory implements Factory<AlexaService> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideAlexaServiceFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AlexaService get() {
    // Context is resolved first and the client second, matching provideAlexaService's parameter
    // order. Each call builds the service again through the module.
    return provideAlexaService(module, contextProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideAlexaServiceFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideAlexaServiceFactory(module, contextProvider, clientProvider);
  }

  // The parameter order here is context then client, the reverse of the config, live-games and
  // live service factories. A caller using this directly must pass them in this order.
  public static AlexaService provideAlexaService(NetworkModule instance, Context context,
      OkHttpClient client) {
    // A null service from the module method throws NullPointerException here, before injection
    // completes.
    return Preconditions.checkNotNullFromProvides(instance.provideAlexaService(context, client));
  }
}
