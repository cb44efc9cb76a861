/*
 * Builds HeartBeatAnalyticsPlayerListener objects from two analytics use cases plus a coroutine
 * scope and dispatcher. The qualifiers listed in the metadata select which scope and dispatcher
 * bindings feed the last two providers. Each get() call resolves all four providers once and hands
 * the values to newInstance, so each listener gets its own freshly requested set. create() wraps
 * providers without resolving them, and nothing in the class caches a listener.
 */
package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.di.ServiceScope",
    "com.velvatix.mobile.core.common.network.Dispatcher"
})
@DaggerGenerated
public final class HeartBeatAnalyticsPlayerListenerFactory implements Factory<HeartBeatAnalyticsPlayerListener> {
  // This supplies BuildMediaAnalytics. In every method it is the first
  // argument, followed by AnalyticsTrackingUseCase, the scope and the dispatcher.
  public final Provider<BuildMediaAnalytics> getAudioAnalyticsUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  // This must be the qualified scope binding; any CoroutineScope of the plain type would not match
  // the qualifier recorded above.
  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public HeartBeatAnalyticsPlayerListenerFactory(
      Provider<BuildMediaAnalytics> getAudioAnalyticsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getAudioAnalyticsUseCaseProvider = getAudioAnalyticsUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HeartBeatAnalyticsPlayerListener get() {
    // The providers are resolved left to right, so if the use-case providers throw, the scope and
    // dispatcher are never requested for this call.
    return newInstance(getAudioAnalyticsUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  // Resolves no dependency itself; work is deferred until get() is called on the returned factory.
  public static HeartBeatAnalyticsPlayerListenerFactory create(
      Provider<BuildMediaAnalytics> getAudioAnalyticsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HeartBeatAnalyticsPlayerListenerFactory(getAudioAnalyticsUseCaseProvider, analyticsTrackingUseCaseProvider, coroutineScopeProvider, dispatcherProvider);
  }

  // The values are passed through without checks, so a null argument goes directly to the
  // constructor.
  public static HeartBeatAnalyticsPlayerListener newInstance(BuildMediaAnalytics getAudioAnalyticsUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
    return new HeartBeatAnalyticsPlayerListener(getAudioAnalyticsUseCase, analyticsTrackingUseCase, coroutineScope, dispatcher);
  }
}
