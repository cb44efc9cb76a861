/*
 * Makes a VideoService available for injection by passing an OkHttpClient and the application
 * Context to NetworkModule.provideVideoService. The instance path through get() and the static
 * provideVideoService reach the same module call. No instance is cached in the class, so the
 * singleton scope noted on it has to be applied by whatever wraps the factory.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.VideoService;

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
public final class NetworkModule_ProvideVideoServiceFactory implements Factory<VideoService> {
  private final NetworkModule module;

  /**
   * Holds the same client binding that the other service factories draw on.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideVideoServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoService get() {
    // Resolves the client and then the context, and asks the module for a new service on every
    // call.
    return provideVideoService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideVideoServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideVideoServiceFactory(module, clientProvider, contextProvider);
  }

  public static VideoService provideVideoService(NetworkModule instance, OkHttpClient client,
      Context context) {
    // Stops a null result with a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoService(client, context));
  }
}
