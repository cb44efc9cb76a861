/*
 * Builds StreamQualityViewModel instances for Dagger from eleven dependency providers. The factory
 * is created once through create() or the constructor, with one Provider per dependency kept in
 * final fields. Each get() asks every provider for a value and passes the results by position to
 * newInstance, which calls the ViewModel constructor. No scope is declared, so each get() yields a
 * new ViewModel, and whether the dependencies are shared depends on how their own providers are
 * bound.
 */
package com.zensario.tsliveen.ui.settings.stream;

import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.common.PlaceholderManager;
import com.wd.mobile.core.domain.live.LiveStationRepository;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.player.adwizz.BelmeFenManager;
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase;
import com.wd.mobile.player.common.MediaServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamQualityViewModel_Factory implements Factory<StreamQualityViewModel> {
  /**
   * Each provider field matches one StreamQualityViewModel constructor parameter, and the field
   * order here mirrors the argument order used in get() and newInstance.
   */
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<BelmeFenManager> belmeFenManagerProvider;

  private final Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider;

  private final Provider<LiveStationRepository> liveStationRepositoryProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<PlaceholderManager> placeholderManagerProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  /**
   * Despite its name, this provider supplies the ObleNoEnabledUseCase itself, not a boolean. It
   * feeds the last constructor argument.
   */
  private final Provider<ObleNoEnabledUseCase> isAdsEnabledProvider;

  /**
   * Stores the providers without calling any of them, so nothing is resolved until get() runs. All
   * eleven parameter types differ, so a swapped argument fails to compile instead of wiring the
   * wrong dependency.
   */
  public StreamQualityViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.belmeFenManagerProvider = belmeFenManagerProvider;
    this.obleNoUrlDecorationUseCaseProvider = obleNoUrlDecorationUseCaseProvider;
    this.liveStationRepositoryProvider = liveStationRepositoryProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.isAdsEnabledProvider = isAdsEnabledProvider;
  }

  @Override
  public StreamQualityViewModel get() {
    // Java evaluates these arguments left to right, so the providers run in field order, each
    // called once. If one throws, the exception propagates and no ViewModel is built. A new
    // constructor parameter on StreamQualityViewModel needs a matching field, a constructor and
    // create() parameter, a provider call here and a newInstance parameter, all in the same
    // position.
    return newInstance(analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), userPreferencesRepositoryProvider.get(), mediaServiceConnectionProvider.get(), belmeFenManagerProvider.get(), obleNoUrlDecorationUseCaseProvider.get(), liveStationRepositoryProvider.get(), brandMapperProvider.get(), placeholderManagerProvider.get(), welredorPageTrackUseCaseProvider.get(), isAdsEnabledProvider.get());
  }

  /**
   * Static entry point that builds the factory and is equivalent to the constructor. It returns a
   * new factory on each call because each factory carries its own set of providers.
   */
  public static StreamQualityViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    return new StreamQualityViewModel_Factory(analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, userPreferencesRepositoryProvider, mediaServiceConnectionProvider, belmeFenManagerProvider, obleNoUrlDecorationUseCaseProvider, liveStationRepositoryProvider, brandMapperProvider, placeholderManagerProvider, welredorPageTrackUseCaseProvider, isAdsEnabledProvider);
  }

  /**
   * Makes the constructor call with dependencies that are already resolved, so code that holds the
   * objects can build the ViewModel without wrapping them in providers. Arguments pass through
   * unchanged and in the same order.
   */
  public static StreamQualityViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      UserPreferencesRepository userPreferencesRepository,
      MediaServiceConnection mediaServiceConnection, BelmeFenManager belmeFenManager,
      ObleNoUrlDecorationUseCase obleNoUrlDecorationUseCase,
      LiveStationRepository liveStationRepository, BrandMapper brandMapper,
      PlaceholderManager placeholderManager, WelredorPageTrackUseCase welredorPageTrackUseCase,
      ObleNoEnabledUseCase isAdsEnabled) {
    return new StreamQualityViewModel(analyticsTrackingUseCase, getPageTrackingMapUseCase, userPreferencesRepository, mediaServiceConnection, belmeFenManager, obleNoUrlDecorationUseCase, liveStationRepository, brandMapper, placeholderManager, welredorPageTrackUseCase, isAdsEnabled);
  }
}
