/*
 * Supplies a NewsService to the dependency graph by taking an OkHttpClient and the application
 * Context from their providers and handing both to NetworkModule.provideNewsService. The static
 * create and provideNewsService methods let a component either keep a factory instance or call the
 * module directly. The singleton scope is only recorded here, because get() itself keeps no cached
 * instance.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.NewsService;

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
public final class NetworkModule_ProvideNewsServiceFactory implements Factory<NewsService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNewsServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsService get() {
    // Each call resolves both providers again and asks the module for a new service; the client is
    // fetched before the context because Java evaluates arguments left to right.
    return provideNewsService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideNewsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNewsServiceFactory(module, clientProvider, contextProvider);
  }

  public static NewsService provideNewsService(NetworkModule instance, OkHttpClient client,
      Context context) {
    // A null result from the module stops here with a NullPointerException, so it never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsService(client, context));
  }
}
