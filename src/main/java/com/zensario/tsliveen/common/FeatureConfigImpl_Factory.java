/*
 * Builds FeatureConfigImpl objects from an Optimizely service, an application Context, a
 * BrandMapper and a coroutine dispatcher. get resolves the four providers and passes them to
 * newInstance in constructor order. create wraps the providers in a new factory.
 */
package com.zensario.tsliveen.common;

import android.content.Context;

import com.wd.mobile.core.domain.api.OptimizelyService;
import com.wd.mobile.core.domain.common.BrandMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Two qualifiers are listed: one for the application Context and one for the Dispatcher-qualified
 * coroutine dispatcher.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.Dispatcher"
})
@DaggerGenerated
public final class FeatureConfigImpl_Factory implements Factory<FeatureConfigImpl> {
  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<Context> contextProvider;

  // Asks for the BrandMapper interface type, so any bound implementation is accepted.
  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FeatureConfigImpl_Factory(Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<Context> contextProvider, Provider<BrandMapper> brandMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.contextProvider = contextProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeatureConfigImpl get() {
    // Providers are read on every call in argument order. This factory holds no built instance
    // between calls.
    return newInstance(optimizelyServiceProvider.get(), contextProvider.get(), brandMapperProvider.get(), dispatcherProvider.get());
  }

  public static FeatureConfigImpl_Factory create(
      Provider<OptimizelyService> optimizelyServiceProvider, Provider<Context> contextProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FeatureConfigImpl_Factory(optimizelyServiceProvider, contextProvider, brandMapperProvider, dispatcherProvider);
  }

  // Passes the four values straight to the constructor, so the parameter order here must stay in
  // line with it.
  public static FeatureConfigImpl newInstance(OptimizelyService optimizelyService, Context context,
      BrandMapper brandMapper, CoroutineDispatcher dispatcher) {
    return new FeatureConfigImpl(optimizelyService, context, brandMapper, dispatcher);
  }
}
