/*
 * Builds PlayerBrightcoveViewModel for Dagger from ten dependencies: the analytics and
 * page-tracking use cases, a media analytics mapper, network status, the stream repository,
 * consent info, user preferences, the advertising ID use case and a brand mapper. A factory
 * instance holds only providers and caches no values. Each get pulls one value from every provider
 * and passes them to newInstance, which calls the ViewModel constructor. The create method and the
 * public constructor yield identical factories. The static newInstance method builds the ViewModel
 * directly from values the caller already has.
 */
package com.zensario.tsliveen.ui.brightcove;

import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.analytics.mapper.MediaAnalyticsMapper;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.network.GetMobileNetworkStatusUseCase;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;
import com.wd.mobile.core.domain.simplestream.SimpleStreamRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerBrightcoveViewModel_Factory implements Factory<PlayerBrightcoveViewModel> {
  /**
   * Providers, not values, are stored. Resolution is deferred until get, so whether two ViewModels
   * share a dependency depends on how that provider is bound.
   */
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<MediaAnalyticsMapper> videoMapperProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<GetMobileNetworkStatusUseCase> mobileNetworkStatusProvider;

  private final Provider<SimpleStreamRepository> simpleStreamRepositoryProvider;

  private final Provider<ConsentInfoProvider> consentInfoProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  /**
   * Only stores the ten providers. No provider is called until get.
   */
  public PlayerBrightcoveViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaAnalyticsMapper> videoMapperProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<GetMobileNetworkStatusUseCase> mobileNetworkStatusProvider,
      Provider<SimpleStreamRepository> simpleStreamRepositoryProvider,
      Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.videoMapperProvider = videoMapperProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.mobileNetworkStatusProvider = mobileNetworkStatusProvider;
    this.simpleStreamRepositoryProvider = simpleStreamRepositoryProvider;
    this.consentInfoProvider = consentInfoProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.googleAdvertisementIdUseCaseProvider = googleAdvertisementIdUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  /**
   * Evaluates the provider calls left to right in constructor order. If any provider throws, the
   * exception propagates and no ViewModel is built. Each call produces a new ViewModel, since
   * nothing is kept between calls.
   */
  @Override
  public PlayerBrightcoveViewModel get() {
    return newInstance(analyticsTrackingUseCaseProvider.get(), welredorPageTrackUseCaseProvider.get(), videoMapperProvider.get(), getPageTrackingMapProvider.get(), mobileNetworkStatusProvider.get(), simpleStreamRepositoryProvider.get(), consentInfoProvider.get(), userPreferencesRepositoryProvider.get(), googleAdvertisementIdUseCaseProvider.get(), brandMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten providers in the same order.
   */
  public static PlayerBrightcoveViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaAnalyticsMapper> videoMapperProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<GetMobileNetworkStatusUseCase> mobileNetworkStatusProvider,
      Provider<SimpleStreamRepository> simpleStreamRepositoryProvider,
      Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new PlayerBrightcoveViewModel_Factory(analyticsTrackingUseCaseProvider, welredorPageTrackUseCaseProvider, videoMapperProvider, getPageTrackingMapProvider, mobileNetworkStatusProvider, simpleStreamRepositoryProvider, consentInfoProvider, userPreferencesRepositoryProvider, googleAdvertisementIdUseCaseProvider, brandMapperProvider);
  }

  /**
   * Builds the ViewModel from concrete values with no providers involved. The parameter order
   * mirrors the ViewModel constructor, so adding or reordering a dependency there means changing
   * this signature, create, the constructor and get together.
   */
  public static PlayerBrightcoveViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase, MediaAnalyticsMapper videoMapper,
      GetPageTrackingMapUseCase getPageTrackingMap,
      GetMobileNetworkStatusUseCase mobileNetworkStatus,
      SimpleStreamRepository simpleStreamRepository, ConsentInfoProvider consentInfoProvider,
      UserPreferencesRepository userPreferencesRepository,
      GoogleAdvertisementIdUseCase googleAdvertisementIdUseCase, BrandMapper brandMapper) {
    return new PlayerBrightcoveViewModel(analyticsTrackingUseCase, welredorPageTrackUseCase, videoMapper, getPageTrackingMap, mobileNetworkStatus, simpleStreamRepository, consentInfoProvider, userPreferencesRepository, googleAdvertisementIdUseCase, brandMapper);
  }
}
