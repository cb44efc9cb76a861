/*
 * Builds a PodcastsDiscoveryViewModel from five dependencies: a CacheSource, two analytics use
 * cases, a WelredorEventUseCase and PageAnalytics. get() draws one value from each stored provider
 * and passes them to newInstance, which only calls the constructor. create and the constructor
 * both just capture the providers, so the factory holds no other state.
 */
package com.velvatix.mobile.ui.podcasts;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import session.CacheSource;
import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastsDiscoveryViewModel_Factory implements Factory<PodcastsDiscoveryViewModel> {
  /**
   * Providers are stored rather than values, so each get() asks them again and may receive new
   * dependencies.
   */
  public final Provider<CacheSource> podcastsRepositoryProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  public PodcastsDiscoveryViewModel_Factory(Provider<CacheSource> podcastsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider) {
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
  }

  @Override
  public PodcastsDiscoveryViewModel get() {
    // Values are fetched in constructor order, repository first, then tracking, page params,
    // Welredor event and page analytics; a provider that throws stops construction before any
    // ViewModel exists.
    return newInstance(podcastsRepositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), pageAnalyticsProvider.get());
  }

  public static PodcastsDiscoveryViewModel_Factory create(
      Provider<CacheSource> podcastsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider) {
    // Each call builds a new factory; two factories over the same providers behave the same.
    return new PodcastsDiscoveryViewModel_Factory(podcastsRepositoryProvider, analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, pageAnalyticsProvider);
  }

  /**
   * Static path for callers that already hold all five values; it bypasses the providers and
   * returns a new ViewModel on every call.
   */
  public static PodcastsDiscoveryViewModel newInstance(CacheSource podcastsRepository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase getPageTrackingMap, WelredorEventUseCase welredorPageTrackUseCase,
      PageAnalytics pageAnalytics) {
    return new PodcastsDiscoveryViewModel(podcastsRepository, analyticsTrackingUseCase, getPageTrackingMap, welredorPageTrackUseCase, pageAnalytics);
  }
}
