/*
 * Builds SchedulesViewModel from fourteen dependencies, each held as a Provider and resolved only
 * when get() runs. Scope and qualifier metadata are empty, so no scope or qualifier is recorded,
 * and every get() builds a new view model; this class caches nothing. The constructor, create(),
 * get() and newInstance() all list the dependencies in the same order, and that order matches the
 * SchedulesViewModel constructor.
 */
package com.zensario.tsliveen.ui.schedule;

import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.common.ConfigRepository;
import com.wd.mobile.core.domain.common.OrdinalDate;
import com.wd.mobile.core.domain.common.errors.ErrorTextMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.schedules.DatesMapper;
import com.wd.mobile.core.domain.schedules.SchedulesRepository;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.player.adwizz.BelmeFenManager;
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase;
import com.wd.mobile.player.common.MediaServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SchedulesViewModel_Factory implements Factory<SchedulesViewModel> {
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<SchedulesRepository> schedulesRepositoryProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<BelmeFenManager> belmeFenManagerProvider;

  /**
   * The field name drops the UseCase suffix but holds a GetPageTrackingMapUseCase provider; its
   * value reaches the view model as getPageTrackingMapUseCase.
   */
  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider;

  /**
   * OrdinalDate goes straight into the view model as well as to DatesMapperImpl through its own
   * factory; whether both get one instance depends on how OrdinalDate is bound.
   */
  private final Provider<OrdinalDate> ordinalDateProvider;

  private final Provider<DatesMapper> datesMapperProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Despite the name, this yields an ErrorTextMapper, passed on as errorTextMapper.
   */
  private final Provider<ErrorTextMapper> errorTextProvider;

  /**
   * Holds the ObleNoEnabledUseCase provider; its value is the last constructor argument.
   */
  private final Provider<ObleNoEnabledUseCase> isAdsEnabledProvider;

  /**
   * Only stores the providers, so building the factory resolves none of the fourteen dependencies.
   */
  public SchedulesViewModel_Factory(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<OrdinalDate> ordinalDateProvider, Provider<DatesMapper> datesMapperProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ErrorTextMapper> errorTextProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.belmeFenManagerProvider = belmeFenManagerProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.obleNoUrlDecorationUseCaseProvider = obleNoUrlDecorationUseCaseProvider;
    this.ordinalDateProvider = ordinalDateProvider;
    this.datesMapperProvider = datesMapperProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.errorTextProvider = errorTextProvider;
    this.isAdsEnabledProvider = isAdsEnabledProvider;
  }

  @Override
  public SchedulesViewModel get() {
    // Calls all fourteen providers left to right, then constructs the view model; if any provider
    // throws, the providers before it have already been called and no view model is created.
    return newInstance(analyticsTrackingUseCaseProvider.get(), schedulesRepositoryProvider.get(), mediaServiceConnectionProvider.get(), welredorPageTrackUseCaseProvider.get(), userPreferencesRepositoryProvider.get(), brandMapperProvider.get(), belmeFenManagerProvider.get(), getPageTrackingMapProvider.get(), obleNoUrlDecorationUseCaseProvider.get(), ordinalDateProvider.get(), datesMapperProvider.get(), configRepositoryProvider.get(), errorTextProvider.get(), isAdsEnabledProvider.get());
  }

  public static SchedulesViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<OrdinalDate> ordinalDateProvider, Provider<DatesMapper> datesMapperProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ErrorTextMapper> errorTextProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    // Each call returns a separate factory wrapping the given providers; nothing is cached between
    // calls.
    return new SchedulesViewModel_Factory(analyticsTrackingUseCaseProvider, schedulesRepositoryProvider, mediaServiceConnectionProvider, welredorPageTrackUseCaseProvider, userPreferencesRepositoryProvider, brandMapperProvider, belmeFenManagerProvider, getPageTrackingMapProvider, obleNoUrlDecorationUseCaseProvider, ordinalDateProvider, datesMapperProvider, configRepositoryProvider, errorTextProvider, isAdsEnabledProvider);
  }

  /**
   * Static path for callers that already hold every dependency; it skips the providers, and each
   * call yields a separate view model.
   */
  public static SchedulesViewModel newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase,
      SchedulesRepository schedulesRepository, MediaServiceConnection mediaServiceConnection,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      UserPreferencesRepository userPreferencesRepository, BrandMapper brandMapper,
      BelmeFenManager belmeFenManager, GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      ObleNoUrlDecorationUseCase obleNoUrlDecorationUseCase, OrdinalDate ordinalDate,
      DatesMapper datesMapper, ConfigRepository configRepository, ErrorTextMapper errorTextMapper,
      ObleNoEnabledUseCase obleNoEnabledUseCase) {
    // All fourteen parameter types differ, so an argument out of order fails to compile instead of
    // silently wiring the wrong dependency.
    return new SchedulesViewModel(analyticsTrackingUseCase, schedulesRepository, mediaServiceConnection, welredorPageTrackUseCase, userPreferencesRepository, brandMapper, belmeFenManager, getPageTrackingMapUseCase, obleNoUrlDecorationUseCase, ordinalDate, datesMapper, configRepository, errorTextMapper, obleNoEnabledUseCase);
  }
}
