/*
 * Supplies the service bound to OptimizelyService by passing only the application Context to
 * NetworkModule.provideOptimizelyService. Unlike most network factories in this package, it takes
 * no OkHttpClient, so it does not depend on the client binding. get() resolves the context on each
 * call and delegates to the static method.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.api.OptimizelyService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideOptimizelyServiceFactory implements Factory<OptimizelyService> {
  private final NetworkModule module;

  /**
   * The only dependency; the qualifier ties it to the application Context binding.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOptimizelyServiceFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptimizelyService get() {
    return provideOptimizelyService(module, contextProvider.get());
  }

  public static NetworkModule_ProvideOptimizelyServiceFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOptimizelyServiceFactory(module, contextProvider);
  }

  public static OptimizelyService provideOptimizelyService(NetworkModule instance,
      Context context) {
    // A null from the module raises a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOptimizelyService(context));
  }
}
