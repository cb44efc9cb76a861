/*
 * Creates a PodcastsService for the dependency graph by combining the shared OkHttpClient with the
 * application Context through NetworkModule.providePodcastsService. A component either builds the
 * factory with create() and calls get(), or calls providePodcastsService directly with values it
 * already holds. get() keeps no result, so the recorded singleton scope must be enforced by the
 * caller.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.PodcastsService;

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
public final class NetworkModule_ProvidePodcastsServiceFactory implements Factory<PodcastsService> {
  private final NetworkModule module;

  /**
   * Resolved before the context in get(), so building the client happens first when both are
   * uncached.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidePodcastsServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PodcastsService get() {
    // Every call asks the module again; there is no memoised instance in this class.
    return providePodcastsService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvidePodcastsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvidePodcastsServiceFactory(module, clientProvider, contextProvider);
  }

  public static PodcastsService providePodcastsService(NetworkModule instance, OkHttpClient client,
      Context context) {
    // Guards against the module returning null by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastsService(client, context));
  }
}
