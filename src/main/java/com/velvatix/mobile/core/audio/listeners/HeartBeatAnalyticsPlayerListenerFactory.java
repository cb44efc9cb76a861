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

/**
 * The scope and dispatcher are qualified by ServiceScope and Dispatcher. The two use cases carry
 * no qualifier, so plain bindings of them are used.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.di.ServiceScope",
    "com.velvatix.mobile.core.common.network.Dispatcher"
})
@DaggerGenerated
public final class HeartBeatAnalyticsPlayerListenerFactory implements Factory<HeartBeatAnalyticsPlayerListener> {
  // Despite the field name, this supplies BuildMediaAnalytics. In every method it is the first
  // argument, followed by AnalyticsTrackingUseCase, the scope and the dispatcher.
  public final Provider<BuildMediaAnalytics> playerUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public HeartBeatAnalyticsPlayerListenerFactory(
      Provider<BuildMediaAnalytics> playerUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.playerUseCaseProvider = playerUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HeartBeatAnalyticsPlayerListener get() {
    // All four providers are queried on each call, so every call constructs a separate listener
    // with freshly resolved dependencies.
    return newInstance(playerUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  public static HeartBeatAnalyticsPlayerListenerFactory create(
      Provider<BuildMediaAnalytics> playerUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HeartBeatAnalyticsPlayerListenerFactory(playerUseCaseProvider, analyticsTrackingUseCaseProvider, coroutineScopeProvider, dispatcherProvider);
  }

  // Parameter order must match the HeartBeatAnalyticsPlayerListener constructor.
  public static HeartBeatAnalyticsPlayerListener newInstance(BuildMediaAnalytics playerUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
    return new HeartBeatAnalyticsPlayerListener(playerUseCase, analyticsTrackingUseCase, coroutineScope, dispatcher);
  }
}
