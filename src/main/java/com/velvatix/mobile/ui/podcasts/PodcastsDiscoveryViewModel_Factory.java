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

/**
 * Builds PodcastsDiscoveryViewModel. Every get() asks each provider again and constructs a new
 * instance; nothing is cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastsDiscoveryViewModel_Factory implements Factory<PodcastsDiscoveryViewModel> {
  public final Provider<CacheSource> repositoryProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<AnalyticsPageParamsUseCase> getPodcastsUseCaseProvider;

  public final Provider<WelredorEventUseCase> searchUseCaseProvider;

  public final Provider<PageAnalytics> preferencesRepositoryProvider;

  public PodcastsDiscoveryViewModel_Factory(Provider<CacheSource> repositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPodcastsUseCaseProvider,
      Provider<WelredorEventUseCase> searchUseCaseProvider,
      Provider<PageAnalytics> preferencesRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPodcastsUseCaseProvider = getPodcastsUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PodcastsDiscoveryViewModel get() {
    // Arguments go in constructor order, matched by type. Changing the constructor means changing
    // this call, create, the fields and newInstance together.
    return newInstance(repositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), getPodcastsUseCaseProvider.get(), searchUseCaseProvider.get(), preferencesRepositoryProvider.get());
  }

  public static PodcastsDiscoveryViewModel_Factory create(
      Provider<CacheSource> repositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPodcastsUseCaseProvider,
      Provider<WelredorEventUseCase> searchUseCaseProvider,
      Provider<PageAnalytics> preferencesRepositoryProvider) {
    // Returns a new factory on each call and holds the given providers without resolving them.
    return new PodcastsDiscoveryViewModel_Factory(repositoryProvider, analyticsTrackingUseCaseProvider, getPodcastsUseCaseProvider, searchUseCaseProvider, preferencesRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved and skips the providers entirely.
   */
  public static PodcastsDiscoveryViewModel newInstance(CacheSource repository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase getPodcastsUseCase, WelredorEventUseCase searchUseCase,
      PageAnalytics preferencesRepository) {
    return new PodcastsDiscoveryViewModel(repository, analyticsTrackingUseCase, getPodcastsUseCase, searchUseCase, preferencesRepository);
  }
}
