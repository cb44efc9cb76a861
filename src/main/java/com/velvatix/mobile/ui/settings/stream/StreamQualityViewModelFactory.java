package com.velvatix.mobile.ui.settings.stream;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import app.config.ConfigRepository;
import app.player.AudioPlayerController;
import session.LocalSource;
import session.UserPreferences;
import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamQualityViewModelFactory implements Factory<StreamQualityViewModel> {
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase;

  public final Provider<AnalyticsPageParamsUseCase> preferencesUseCase;

  public final Provider<UserPreferences> streamQualityLogger;

  public final Provider<AudioPlayerController> repository;

  public final Provider<LocalSource> configProvider;

  public final Provider<PageAnalytics> navigator;

  public final Provider<ConfigRepository> resourceProvider;

  public final Provider<WelredorEventUseCase> stateUseCase;

  public StreamQualityViewModelFactory(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> preferencesUseCase,
      Provider<UserPreferences> streamQualityLogger,
      Provider<AudioPlayerController> repository, Provider<LocalSource> configProvider,
      Provider<PageAnalytics> navigator, Provider<ConfigRepository> resourceProvider,
      Provider<WelredorEventUseCase> stateUseCase) {
    this.analyticsTrackingUseCase = analyticsTrackingUseCase;
    this.preferencesUseCase = preferencesUseCase;
    this.streamQualityLogger = streamQualityLogger;
    this.repository = repository;
    this.configProvider = configProvider;
    this.navigator = navigator;
    this.resourceProvider = resourceProvider;
    this.stateUseCase = stateUseCase;
  }

  /**
   * Reads every provider each time, in parameter order. If one throws, no view model is built.
   */
  @Override
  public StreamQualityViewModel get() {
    return newInstance(analyticsTrackingUseCase.get(), preferencesUseCase.get(), streamQualityLogger.get(), repository.get(), configProvider.get(), navigator.get(), resourceProvider.get(), stateUseCase.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved until get().
   */
  public static StreamQualityViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> preferencesUseCase,
      Provider<UserPreferences> streamQualityLogger,
      Provider<AudioPlayerController> repository, Provider<LocalSource> configProvider,
      Provider<PageAnalytics> navigator, Provider<ConfigRepository> resourceProvider,
      Provider<WelredorEventUseCase> stateUseCase) {
    return new StreamQualityViewModelFactory(analyticsTrackingUseCase, preferencesUseCase, streamQualityLogger, repository, configProvider, navigator, resourceProvider, stateUseCase);
  }

  /**
   * Builds directly from plain values. The argument order must track the StreamQualityViewModel
   * constructor, and since all eight types differ, a mismatch fails to compile.
   */
  public static StreamQualityViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase preferencesUseCase, UserPreferences streamQualityLogger,
      AudioPlayerController repository, LocalSource configProvider, PageAnalytics navigator,
      ConfigRepository resourceProvider, WelredorEventUseCase stateUseCase) {
    return new StreamQualityViewModel(analyticsTrackingUseCase, preferencesUseCase, streamQualityLogger, repository, configProvider, navigator, resourceProvider, stateUseCase);
  }
}
