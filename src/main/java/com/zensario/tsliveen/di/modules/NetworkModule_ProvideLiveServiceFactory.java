/*
 * Exposes a NetworkModule method as the DrateNiaService binding. The factory holds the module plus
 * providers for an OkHttpClient and an application Context. Each get() resolves both providers and
 * routes them through the static helper, which calls the module method and rejects a null result.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.DrateNiaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Produces DrateNiaService, though the module method is named provideLiveService. Parameters
 * are client then application context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLiveServiceFactory implements Factory<DrateNiaService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideLiveServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrateNiaService get() {
    // The client is resolved before the Context on every call. No service is stored between calls,
    // even though the annotations record singleton scope.
    return provideLiveService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideLiveServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideLiveServiceFactory(module, clientProvider, contextProvider);
  }

  // Public and static, so code holding a module, client and Context can obtain the service without
  // going through providers.
  public static DrateNiaService provideLiveService(NetworkModule instance, OkHttpClient client,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // stopping a null service from being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveService(client, context));
  }
}
