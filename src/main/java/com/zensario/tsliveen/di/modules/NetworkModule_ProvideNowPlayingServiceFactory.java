/*
 * Builds a NowPlayingService for injection by fetching an OkHttpClient and the application Context
 * and passing them, in that order, to NetworkModule.provideNowPlayingService. Components can use
 * the factory through get() or call the static provideNowPlayingService with dependencies they
 * already hold. Any single-instance behaviour comes from whatever wraps this factory, since it
 * stores nothing but the module and two providers.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.NowPlayingService;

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
public final class NetworkModule_ProvideNowPlayingServiceFactory implements Factory<NowPlayingService> {
  private final NetworkModule module;

  /**
   * Shared with the other network factories, so the service is built on whatever client that
   * binding yields.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNowPlayingServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NowPlayingService get() {
    // The providers are queried on every call, so two calls give two separate services unless the
    // caller caches.
    return provideNowPlayingService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideNowPlayingServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNowPlayingServiceFactory(module, clientProvider, contextProvider);
  }

  public static NowPlayingService provideNowPlayingService(NetworkModule instance,
      OkHttpClient client, Context context) {
    // Rejects a null from the module with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideNowPlayingService(client, context));
  }
}
