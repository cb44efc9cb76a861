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

/**
 * Builds SchedulesViewModel from thirteen providers. Each get() asks every provider once and
 * returns a new view model.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SchedulesViewModelFactory implements Factory<SchedulesViewModel> {
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<RemoteSource> dataSourceProvider;

  public final Provider<AudioPlayerController> scheduleRepositoryProvider;

  public final Provider<WelredorEventUseCase> commonUseCaseProvider;

  public final Provider<UserPreferences> viewStateHolderProvider;

  public final Provider<PageAnalytics> filterUseCaseProvider;

  public final Provider<AnalyticsPageParamsUseCase> syncUseCaseProvider;

  public final Provider<DateFormatter> notifierProvider;

  /**
   * This holds RelativeDayFormatter, a different type from the imported DateFormatter in
   * notifierProvider. The two are not interchangeable.
   */
  public final Provider<RelativeDayFormatter> configProvider;

  public final Provider<FavoriteStationRepository> mapperProvider;

  public final Provider<ConfigRepository> navigatorProvider;

  public final Provider<DurationFormatter> dispatcherProvider;

  /**
   * The clock is injected rather than read from the system, so a fixed clock can be supplied.
   */
  public final Provider<Clock> clockProvider;

  /**
   * Field names do not describe the types they hold, so wiring follows parameter position and type
   * only. Keep the order identical here, in create and in newInstance.
   */
  public SchedulesViewModelFactory(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<RemoteSource> dataSourceProvider,
      Provider<AudioPlayerController> scheduleRepositoryProvider,
      Provider<WelredorEventUseCase> commonUseCaseProvider,
      Provider<UserPreferences> viewStateHolderProvider,
      Provider<PageAnalytics> filterUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> syncUseCaseProvider,
      Provider<DateFormatter> notifierProvider, Provider<RelativeDayFormatter> configProvider,
      Provider<FavoriteStationRepository> mapperProvider,
      Provider<ConfigRepository> navigatorProvider,
      Provider<DurationFormatter> dispatcherProvider, Provider<Clock> clockProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.viewStateHolderProvider = viewStateHolderProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
    this.notifierProvider = notifierProvider;
    this.configProvider = configProvider;
    this.mapperProvider = mapperProvider;
    this.navigatorProvider = navigatorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SchedulesViewModel get() {
    // All thirteen argument types are distinct, so putting two providers in the wrong order fails
    // to compile rather than wiring the wrong object.
    return newInstance(analyticsTrackingUseCaseProvider.get(), dataSourceProvider.get(), scheduleRepositoryProvider.get(), commonUseCaseProvider.get(), viewStateHolderProvider.get(), filterUseCaseProvider.get(), syncUseCaseProvider.get(), notifierProvider.get(), configProvider.get(), mapperProvider.get(), navigatorProvider.get(), dispatcherProvider.get(), clockProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static SchedulesViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<RemoteSource> dataSourceProvider,
      Provider<AudioPlayerController> scheduleRepositoryProvider,
      Provider<WelredorEventUseCase> commonUseCaseProvider,
      Provider<UserPreferences> viewStateHolderProvider,
      Provider<PageAnalytics> filterUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> syncUseCaseProvider,
      Provider<DateFormatter> notifierProvider, Provider<RelativeDayFormatter> configProvider,
      Provider<FavoriteStationRepository> mapperProvider,
      Provider<ConfigRepository> navigatorProvider,
      Provider<DurationFormatter> dispatcherProvider, Provider<Clock> clockProvider) {
    return new SchedulesViewModelFactory(analyticsTrackingUseCaseProvider, dataSourceProvider, scheduleRepositoryProvider, commonUseCaseProvider, viewStateHolderProvider, filterUseCaseProvider, syncUseCaseProvider, notifierProvider, configProvider, mapperProvider, navigatorProvider, dispatcherProvider, clockProvider);
  }

  /**
   * Builds directly from already-resolved dependencies. The order must match SchedulesViewModel's
   * constructor.
   */
  public static SchedulesViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, RemoteSource dataSource,
      AudioPlayerController scheduleRepository,
      WelredorEventUseCase commonUseCase, UserPreferences viewStateHolder,
      PageAnalytics filterUseCase,
      AnalyticsPageParamsUseCase syncUseCase, DateFormatter notifier,
      RelativeDayFormatter config, FavoriteStationRepository mapper,
      ConfigRepository navigator, DurationFormatter dispatcher, Clock clock) {
    return new SchedulesViewModel(analyticsTrackingUseCase, dataSource, scheduleRepository, commonUseCase, viewStateHolder, filterUseCase, syncUseCase, notifier, config, mapper, navigator, dispatcher, clock);
  }
}
