package com.velvatix.mobile.ui.evvanor;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import app.config.ConfigRepository;
import app.keys.BuildInfoProvider;

import app.player.AudioPlayerController;

import session.LocalSource;
import session.PlayerStateTracker;
import session.UserPreferences;

import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds EvvaNorViewModel from ten providers. Parameter names here often do not describe their
 * types; for example, playbackService is UserPreferences and getStationUseCase is
 * AnalyticsPageParamsUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EvvaNorViewModelFactory implements Factory<EvvaNorViewModel> {
  public final Provider<UserPreferences> playbackServiceProvider;

  public final Provider<AudioPlayerController> accountProviderProvider;

  public final Provider<LocalSource> monitoringServiceProvider;

  public final Provider<PlayerStateTracker> playerStateTrackerProvider;

  public final Provider<PageAnalytics> networkStatusProvider;

  public final Provider<ConfigRepository> contentRepositoryProvider;

  public final Provider<AnalyticsPageParamsUseCase> getStationUseCaseProvider;

  public final Provider<WelredorEventUseCase> getScheduleUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  public EvvaNorViewModelFactory(Provider<UserPreferences> playbackServiceProvider,
      Provider<AudioPlayerController> accountProviderProvider,
      Provider<LocalSource> monitoringServiceProvider,
      Provider<PlayerStateTracker> playerStateTrackerProvider,
      Provider<PageAnalytics> networkStatusProvider,
      Provider<ConfigRepository> contentRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getStationUseCaseProvider,
      Provider<WelredorEventUseCase> getScheduleUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider) {
    this.playbackServiceProvider = playbackServiceProvider;
    this.accountProviderProvider = accountProviderProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.playerStateTrackerProvider = playerStateTrackerProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.getStationUseCaseProvider = getStationUseCaseProvider;
    this.getScheduleUseCaseProvider = getScheduleUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
  }

  /**
   * Every call builds a new view model and calls get() on every provider again. Unscoped
   * dependencies are therefore not shared between instances.
   */
  @Override
  public EvvaNorViewModel get() {
    return newInstance(playbackServiceProvider.get(), accountProviderProvider.get(), monitoringServiceProvider.get(), playerStateTrackerProvider.get(), networkStatusProvider.get(), contentRepositoryProvider.get(), getStationUseCaseProvider.get(), getScheduleUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), buildInfoProviderProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key-set factory, which shares one instance.
   */
  public static EvvaNorViewModelFactory create(
      Provider<UserPreferences> playbackServiceProvider,
      Provider<AudioPlayerController> accountProviderProvider,
      Provider<LocalSource> monitoringServiceProvider,
      Provider<PlayerStateTracker> playerStateTrackerProvider,
      Provider<PageAnalytics> networkStatusProvider,
      Provider<ConfigRepository> contentRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getStationUseCaseProvider,
      Provider<WelredorEventUseCase> getScheduleUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider) {
    return new EvvaNorViewModelFactory(playbackServiceProvider, accountProviderProvider, monitoringServiceProvider, playerStateTrackerProvider, networkStatusProvider, contentRepositoryProvider, getStationUseCaseProvider, getScheduleUseCaseProvider, analyticsTrackingUseCaseProvider, buildInfoProviderProvider);
  }

  /**
   * Arguments are passed positionally to the EvvaNorViewModel constructor. Their order must
   * match that constructor's parameter order, whatever the names suggest.
   */
  public static EvvaNorViewModel newInstance(UserPreferences playbackService,
      AudioPlayerController accountProvider, LocalSource monitoringService,
      PlayerStateTracker playerStateTracker, PageAnalytics networkStatus,
      ConfigRepository contentRepository, AnalyticsPageParamsUseCase getStationUseCase,
      WelredorEventUseCase getScheduleUseCase, AnalyticsTrackingUseCase analyticsTrackingUseCase,
      BuildInfoProvider buildInfoProvider) {
    return new EvvaNorViewModel(playbackService, accountProvider, monitoringService, playerStateTracker, networkStatus, contentRepository, getStationUseCase, getScheduleUseCase, analyticsTrackingUseCase, buildInfoProvider);
  }
}
