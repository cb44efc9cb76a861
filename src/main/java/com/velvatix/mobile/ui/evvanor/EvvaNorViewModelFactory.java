/*
 * Supplies EvvaNorViewModel instances from ten providers held in final fields. Each get() pulls
 * one value from every provider and passes them, in a fixed order, to newInstance, which calls the
 * view model constructor. create is a static equivalent of the constructor. Nothing is cached
 * here, so each get() builds a new view model, and whether its dependencies are shared or fresh
 * depends on the providers passed in.
 */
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
 * Builds EvvaNorViewModel from ten providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EvvaNorViewModelFactory implements Factory<EvvaNorViewModel> {
  /**
   * Within this class the provider fields are read only by get(); the constructor sets each one
   * once.
   */
  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<AudioPlayerController> audioPlayerControllerProvider;

  /**
   * The field name differs from its type: this provider yields a LocalSource, which goes to the
   * view model as its third argument.
   */
  public final Provider<LocalSource> liveStationRepositoryProvider;

  public final Provider<PlayerStateTracker> playerStateTrackerProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * The contentRepository name holds a ConfigRepository; by position it is the sixth view model
   * argument.
   */
  public final Provider<ConfigRepository> contentRepositoryProvider;

  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get() runs;
   * a null provider fails with a NullPointerException only at that point.
   */
  public EvvaNorViewModelFactory(Provider<UserPreferences> userPreferencesProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<LocalSource> liveStationRepositoryProvider,
      Provider<PlayerStateTracker> playerStateTrackerProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<ConfigRepository> contentRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.audioPlayerControllerProvider = audioPlayerControllerProvider;
    this.liveStationRepositoryProvider = liveStationRepositoryProvider;
    this.playerStateTrackerProvider = playerStateTrackerProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
  }

  @Override
  public EvvaNorViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in field order, once
    // per get(); if one throws, the later providers are never asked and no view model is made.
    return newInstance(userPreferencesProvider.get(), audioPlayerControllerProvider.get(), liveStationRepositoryProvider.get(), playerStateTrackerProvider.get(), pageAnalyticsProvider.get(), contentRepositoryProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), buildInfoProviderProvider.get());
  }

  /**
   * Behaves like the constructor and returns a new factory on each call, unlike the single shared
   * instance returned by the key-set factory's create().
   */
  public static EvvaNorViewModelFactory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<LocalSource> liveStationRepositoryProvider,
      Provider<PlayerStateTracker> playerStateTrackerProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<ConfigRepository> contentRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider) {
    return new EvvaNorViewModelFactory(userPreferencesProvider, audioPlayerControllerProvider, liveStationRepositoryProvider, playerStateTrackerProvider, pageAnalyticsProvider, contentRepositoryProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, analyticsTrackingUseCaseProvider, buildInfoProviderProvider);
  }

  /**
   * Arguments are passed positionally to the EvvaNorViewModel constructor. Their order must
   * match that constructor's parameter order, whatever the names suggest.
   */
  public static EvvaNorViewModel newInstance(UserPreferences userPreferences,
      AudioPlayerController audioPlayerController, LocalSource liveStationRepository,
      PlayerStateTracker playerStateTracker, PageAnalytics pageAnalytics,
      ConfigRepository contentRepository, AnalyticsPageParamsUseCase getPageTrackingMap,
      WelredorEventUseCase welredorPageTrackUseCase, AnalyticsTrackingUseCase analyticsTrackingUseCase,
      BuildInfoProvider buildInfoProvider) {
    // Constructs directly, with no scoping or caching, so two calls give two distinct view models
    // even with the same arguments.
    return new EvvaNorViewModel(userPreferences, audioPlayerController, liveStationRepository, playerStateTracker, pageAnalytics, contentRepository, getPageTrackingMap, welredorPageTrackUseCase, analyticsTrackingUseCase, buildInfoProvider);
  }
}
