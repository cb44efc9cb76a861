/*
 * Exposes NetworkModule.provideLiveGamesService as the LiveGamesService binding. It needs an
 * OkHttpClient and an application Context. get() resolves them in that order and hands them to the
 * static provideLiveGamesService, which calls the module method and checks the result for null.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.LiveGamesService;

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
public final class NetworkModule_ProvideLiveGamesServiceFactory implements Factory<LiveGamesService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideLiveGamesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveGamesService get() {
    // Nothing is cached here, so every call resolves the client and Context again and asks the
    // module for a new service.
    return provideLiveGamesService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideLiveGamesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideLiveGamesServiceFactory(module, clientProvider, contextProvider);
  }

  // Static entry point for callers that already hold a client and Context. It uses the same
  // client-then-context order as the module method.
  public static LiveGamesService provideLiveGamesService(NetworkModule instance,
      OkHttpClient client, Context context) {
    // A null return from the module method raises NullPointerException here, so a missing service
    // is reported at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveGamesService(client, context));
  }
}
