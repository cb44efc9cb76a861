/*
 * Builds AudioAnalyticsListener objects from three use-case providers. The providers are stored
 * once at construction and are only queried in get(), which pulls one instance from each and hands
 * them to newInstance, the single place that calls the listener's constructor. Nothing is cached,
 * so every get() call yields a new listener; the service-scope annotation only records the scope.
 */
package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase;
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsListenerFactory implements Factory<AudioAnalyticsListener> {
  /**
   * Each field is final and set once, and their order matches every parameter list below.
   */
  public final Provider<BuildMediaAnalytics> getAudioAnalyticsUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<BranchEventUseCase> branchTrackingUseCaseProvider;

  public AnalyticsListenerFactory(Provider<BuildMediaAnalytics> getAudioAnalyticsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchEventUseCase> branchTrackingUseCaseProvider) {
    this.getAudioAnalyticsUseCaseProvider = getAudioAnalyticsUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.branchTrackingUseCaseProvider = branchTrackingUseCaseProvider;
  }

  @Override
  public AudioAnalyticsListener get() {
    // Java evaluates these arguments left to right, so if an earlier provider throws, later
    // providers are never queried and no listener is built.
    return newInstance(getAudioAnalyticsUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), branchTrackingUseCaseProvider.get());
  }

  /**
   * Only wraps the providers and calls none of them, so dependencies are resolved on each get().
   */
  public static AnalyticsListenerFactory create(
      Provider<BuildMediaAnalytics> getAudioAnalyticsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchEventUseCase> branchTrackingUseCaseProvider) {
    return new AnalyticsListenerFactory(getAudioAnalyticsUseCaseProvider, analyticsTrackingUseCaseProvider, branchTrackingUseCaseProvider);
  }

  public static AudioAnalyticsListener newInstance(BuildMediaAnalytics getAudioAnalyticsUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, BranchEventUseCase branchTrackingUseCase) {
    // There is no null check here; whatever is passed reaches the constructor unchanged.
    return new AudioAnalyticsListener(getAudioAnalyticsUseCase, analyticsTrackingUseCase, branchTrackingUseCase);
  }
}
