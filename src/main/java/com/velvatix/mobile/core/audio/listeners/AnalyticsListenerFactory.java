package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase;
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope is recorded here only as metadata. This factory caches nothing, so any reuse of the
 * listener within a service happens outside this class.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsListenerFactory implements Factory<AudioAnalyticsListener> {
  /**
   * The field name does not match the type: it holds BuildMediaAnalytics, which is the first
   * argument of the AudioAnalyticsListener constructor.
   */
  public final Provider<BuildMediaAnalytics> playerUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<BranchEventUseCase> progressUseCaseProvider;

  public AnalyticsListenerFactory(Provider<BuildMediaAnalytics> playerUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchEventUseCase> progressUseCaseProvider) {
    this.playerUseCaseProvider = playerUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.progressUseCaseProvider = progressUseCaseProvider;
  }

  @Override
  public AudioAnalyticsListener get() {
    // Each provider is asked on every call, so dependencies resolve when get() runs and every call
    // yields a new listener.
    return newInstance(playerUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), progressUseCaseProvider.get());
  }

  public static AnalyticsListenerFactory create(
      Provider<BuildMediaAnalytics> playerUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchEventUseCase> progressUseCaseProvider) {
    return new AnalyticsListenerFactory(playerUseCaseProvider, analyticsTrackingUseCaseProvider, progressUseCaseProvider);
  }

  /**
   * Parameter order follows the AudioAnalyticsListener constructor. Use this to build the listener
   * from dependencies you already hold.
   */
  public static AudioAnalyticsListener newInstance(BuildMediaAnalytics playerUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, BranchEventUseCase progressUseCase) {
    return new AudioAnalyticsListener(playerUseCase, analyticsTrackingUseCase, progressUseCase);
  }
}
