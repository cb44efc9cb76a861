/*
 * Builds PlayerErrorListener objects from six dependencies: an application context, feature flags,
 * an event flow source, an analytics use case, a coroutine scope and a dispatcher. The qualifier
 * metadata records that the context is the application context and that the scope and dispatcher
 * are qualified bindings. get() resolves all six providers in field order and passes the results
 * to newInstance, which is the only place the listener is constructed. Each get() call returns a
 * new listener, and create() defers every provider call until then.
 */
package com.velvatix.mobile.core.audio.listeners;

import android.content.Context;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;

import app.services.EventFlowSource;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.velvatix.mobile.core.common.network.di.ServiceScope",
    "com.velvatix.mobile.core.common.network.Dispatcher"
})
@DaggerGenerated
public final class PlayerErrorListenerFactory implements Factory<PlayerErrorListener> {
  // Supplies the Context that is qualified as the application context, not an arbitrary Context
  // binding.
  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  // This supplies an EventFlowSource; it is the third argument in every method.
  public final Provider<EventFlowSource> networkStatusRepositoryProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PlayerErrorListenerFactory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureConfigProvider,
      Provider<EventFlowSource> networkStatusRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.networkStatusRepositoryProvider = networkStatusRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PlayerErrorListener get() {
    // Arguments are evaluated left to right, so a provider that throws stops every provider after
    // it from being queried for this call.
    return newInstance(contextProvider.get(), featureConfigProvider.get(), networkStatusRepositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  // Only wraps the six providers; argument order must match the constructor, which lists the same
  // types in the same order.
  public static PlayerErrorListenerFactory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureConfigProvider,
      Provider<EventFlowSource> networkStatusRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PlayerErrorListenerFactory(contextProvider, featureConfigProvider, networkStatusRepositoryProvider, analyticsTrackingUseCaseProvider, coroutineScopeProvider, dispatcherProvider);
  }

  // No argument is checked for null here; all six are passed straight to the listener's
  // constructor.
  public static PlayerErrorListener newInstance(Context context, FeatureFlags featureConfig,
      EventFlowSource networkStatusRepository, AnalyticsTrackingUseCase analyticsTrackingUseCase,
      CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
    return new PlayerErrorListener(context, featureConfig, networkStatusRepository, analyticsTrackingUseCase, coroutineScope, dispatcher);
  }
}
