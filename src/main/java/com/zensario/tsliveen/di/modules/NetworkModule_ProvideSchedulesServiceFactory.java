/*
 * Yields a SchedulesService by giving NetworkModule.provideSchedulesService the shared
 * OkHttpClient and the application Context. Callers may hold a factory from create() and call
 * get(), or bypass the factory through the static provideSchedulesService. The class keeps only
 * its module and two providers, so any reuse of one service instance depends on how the component
 * wraps the factory.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.SchedulesService;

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
public final class NetworkModule_ProvideSchedulesServiceFactory implements Factory<SchedulesService> {
  private final NetworkModule module;

  /**
   * Supplies the client; its own binding in turn needs the application Context.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSchedulesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SchedulesService get() {
    // Both dependencies are fetched on each call, client first, and a new module call follows
    // every time.
    return provideSchedulesService(module, clientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideSchedulesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSchedulesServiceFactory(module, clientProvider, contextProvider);
  }

  public static SchedulesService provideSchedulesService(NetworkModule instance,
      OkHttpClient client, Context context) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulesService(client, context));
  }
}
