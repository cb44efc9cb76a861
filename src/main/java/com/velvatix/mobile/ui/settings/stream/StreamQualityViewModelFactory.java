/*
 * Builds a StreamQualityViewModel from eight providers. create stores them, and each get() pulls
 * one value from every provider and passes them, in constructor order, to newInstance, which calls
 * the view model constructor. Callers that already hold the dependencies can call newInstance to
 * build the view model directly.
 */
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
  /**
   * Each provider is read on every get() call, so the factory never caches a dependency. Field
   * names differ from their types; for example, liveStationRepository holds a LocalSource provider
   * and placeholderManager holds a ConfigRepository provider.
   */
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase;

  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMap;

  public final Provider<UserPreferences> userPreferences;

  public final Provider<AudioPlayerController> audioPlayerController;

  public final Provider<LocalSource> liveStationRepository;

  public final Provider<PageAnalytics> pageAnalytics;

  public final Provider<ConfigRepository> placeholderManager;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCase;

  public StreamQualityViewModelFactory(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMap,
      Provider<UserPreferences> userPreferences,
      Provider<AudioPlayerController> audioPlayerController, Provider<LocalSource> liveStationRepository,
      Provider<PageAnalytics> pageAnalytics, Provider<ConfigRepository> placeholderManager,
      Provider<WelredorEventUseCase> welredorPageTrackUseCase) {
    this.analyticsTrackingUseCase = analyticsTrackingUseCase;
    this.getPageTrackingMap = getPageTrackingMap;
    this.userPreferences = userPreferences;
    this.audioPlayerController = audioPlayerController;
    this.liveStationRepository = liveStationRepository;
    this.pageAnalytics = pageAnalytics;
    this.placeholderManager = placeholderManager;
    this.welredorPageTrackUseCase = welredorPageTrackUseCase;
  }

  @Override
  public StreamQualityViewModel get() {
    // Provider calls run left to right in argument order, so a provider that throws stops the
    // build before later providers are asked, and no view model is made.
    return newInstance(analyticsTrackingUseCase.get(), getPageTrackingMap.get(), userPreferences.get(), audioPlayerController.get(), liveStationRepository.get(), pageAnalytics.get(), placeholderManager.get(), welredorPageTrackUseCase.get());
  }

  /**
   * A static equivalent of the constructor that takes the providers in the same order. All eight
   * provider types differ, so passing them in the wrong order fails to compile.
   */
  public static StreamQualityViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMap,
      Provider<UserPreferences> userPreferences,
      Provider<AudioPlayerController> audioPlayerController, Provider<LocalSource> liveStationRepository,
      Provider<PageAnalytics> pageAnalytics, Provider<ConfigRepository> placeholderManager,
      Provider<WelredorEventUseCase> welredorPageTrackUseCase) {
    return new StreamQualityViewModelFactory(analyticsTrackingUseCase, getPageTrackingMap, userPreferences, audioPlayerController, liveStationRepository, pageAnalytics, placeholderManager, welredorPageTrackUseCase);
  }

  /**
   * Passes arguments straight through. Any change to the StreamQualityViewModel constructor's
   * parameters must be mirrored here, in get(), in create and in the constructor.
   */
  public static StreamQualityViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase getPageTrackingMap, UserPreferences userPreferences,
      AudioPlayerController audioPlayerController, LocalSource liveStationRepository, PageAnalytics pageAnalytics,
      ConfigRepository placeholderManager, WelredorEventUseCase welredorPageTrackUseCase) {
    return new StreamQualityViewModel(analyticsTrackingUseCase, getPageTrackingMap, userPreferences, audioPlayerController, liveStationRepository, pageAnalytics, placeholderManager, welredorPageTrackUseCase);
  }
}
