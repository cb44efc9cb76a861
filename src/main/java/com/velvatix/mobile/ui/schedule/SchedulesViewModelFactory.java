/*
 * Builds SchedulesViewModel instances for the dependency graph from thirteen providers kept in
 * fields. create wraps the providers in a new factory. get takes one value from each provider and
 * passes them to newInstance, which calls the view model constructor with its arguments in the
 * same order. Every parameter is matched by position alone, so the order must agree across the
 * fields, the constructor, create, get and newInstance.
 */
package com.velvatix.mobile.ui.schedule;

import app.config.ConfigRepository;
import app.config.DateFormatter;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.player.AudioPlayerController;

import java.time.Clock;

import session.FavoriteStationRepository;
import session.RemoteSource;
import session.UserPreferences;

import settings.PageAnalytics;

import app.evvanor.DurationFormatter;
import app.evvanor.RelativeDayFormatter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SchedulesViewModelFactory implements Factory<SchedulesViewModel> {
  /**
   * First in every parameter list; its value becomes the view model's first argument.
   */
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Supplies a RemoteSource as the second argument.
   */
  public final Provider<RemoteSource> dataSourceProvider;

  public final Provider<AudioPlayerController> audioPlayerControllerProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackingProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  public final Provider<AnalyticsPageParamsUseCase> pageTrackingMapProvider;

  /**
   * Supplies the eighth view model argument, the DateFormatter imported from app.config.
   */
  public final Provider<DateFormatter> ordinalDateProvider;

  /**
   * This holds RelativeDayFormatter, a different type from the imported DateFormatter in
   * ordinalDateProvider. The two are not interchangeable.
   */
  public final Provider<RelativeDayFormatter> datesMapperProvider;

  /**
   * Under this name it holds a FavoriteStationRepository provider, whose value is the tenth view
   * model argument.
   */
  public final Provider<FavoriteStationRepository> configRepositoryProvider;

  /**
   * Holds a ConfigRepository provider, whose value is the eleventh argument, straight after the
   * FavoriteStationRepository.
   */
  public final Provider<ConfigRepository> placeholderManagerProvider;

  /**
   * Supplies the DurationFormatter that goes in as the twelfth argument.
   */
  public final Provider<DurationFormatter> timestampFormatterProvider;

  /**
   * The Clock handed to the view model as its thirteenth and last argument.
   */
  public final Provider<Clock> clockProvider;

  /**
   * Wiring follows parameter position and type
   * only. Keep the order identical here, in create and in newInstance.
   */
  public SchedulesViewModelFactory(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<RemoteSource> dataSourceProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<WelredorEventUseCase> welredorPageTrackingProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AnalyticsPageParamsUseCase> pageTrackingMapProvider,
      Provider<DateFormatter> ordinalDateProvider, Provider<RelativeDayFormatter> datesMapperProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<ConfigRepository> placeholderManagerProvider,
      Provider<DurationFormatter> timestampFormatterProvider, Provider<Clock> clockProvider) {
    // Only stores each provider without calling it, and checks none for null. No dependency is
    // resolved until get runs.
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.audioPlayerControllerProvider = audioPlayerControllerProvider;
    this.welredorPageTrackingProvider = welredorPageTrackingProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.pageTrackingMapProvider = pageTrackingMapProvider;
    this.ordinalDateProvider = ordinalDateProvider;
    this.datesMapperProvider = datesMapperProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.timestampFormatterProvider = timestampFormatterProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SchedulesViewModel get() {
    // Each call asks all thirteen providers in argument order and returns a new view model.
    // Whether a dependency is shared between calls depends on its provider. If one provider
    // throws, the providers before it have already been called and no view model is built.
    return newInstance(analyticsTrackingUseCaseProvider.get(), dataSourceProvider.get(), audioPlayerControllerProvider.get(), welredorPageTrackingProvider.get(), userPreferencesProvider.get(), pageAnalyticsProvider.get(), pageTrackingMapProvider.get(), ordinalDateProvider.get(), datesMapperProvider.get(), configRepositoryProvider.get(), placeholderManagerProvider.get(), timestampFormatterProvider.get(), clockProvider.get());
  }

  /**
   * Returns a new factory on every call. Unlike the key-set factory, no instance is cached here.
   */
  public static SchedulesViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<RemoteSource> dataSourceProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<WelredorEventUseCase> welredorPageTrackingProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AnalyticsPageParamsUseCase> pageTrackingMapProvider,
      Provider<DateFormatter> ordinalDateProvider, Provider<RelativeDayFormatter> datesMapperProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<ConfigRepository> placeholderManagerProvider,
      Provider<DurationFormatter> timestampFormatterProvider, Provider<Clock> clockProvider) {
    return new SchedulesViewModelFactory(analyticsTrackingUseCaseProvider, dataSourceProvider, audioPlayerControllerProvider, welredorPageTrackingProvider, userPreferencesProvider, pageAnalyticsProvider, pageTrackingMapProvider, ordinalDateProvider, datesMapperProvider, configRepositoryProvider, placeholderManagerProvider, timestampFormatterProvider, clockProvider);
  }

  /**
   * Passes its arguments straight to the constructor with no checks. This lets the view model be
   * built from plain values without any providers.
   */
  public static SchedulesViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, RemoteSource dataSource,
      AudioPlayerController audioPlayerController,
      WelredorEventUseCase welredorPageTracking, UserPreferences userPreferences,
      PageAnalytics pageAnalytics,
      AnalyticsPageParamsUseCase pageTrackingMap, DateFormatter ordinalDate,
      RelativeDayFormatter datesMapper, FavoriteStationRepository configRepository,
      ConfigRepository placeholderManager, DurationFormatter timestampFormatter, Clock clock) {
    return new SchedulesViewModel(analyticsTrackingUseCase, dataSource, audioPlayerController, welredorPageTracking, userPreferences, pageAnalytics, pageTrackingMap, ordinalDate, datesMapper, configRepository, placeholderManager, timestampFormatter, clock);
  }
}
