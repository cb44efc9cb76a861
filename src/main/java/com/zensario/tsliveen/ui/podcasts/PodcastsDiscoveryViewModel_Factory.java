/*
 * Builds PodcastsDiscoveryViewModel instances for Dagger from five providers, one per constructor
 * argument. create or the constructor stores them. get fetches one value from each in argument
 * order and passes them to the static newInstance, which calls the constructor. No scope is
 * recorded, so each get returns a new view model.
 */
package com.zensario.tsliveen.ui.podcasts;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.repository.podcasts.PodcastsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastsDiscoveryViewModel_Factory implements Factory<PodcastsDiscoveryViewModel> {
  /**
   * The repository comes first here, ahead of the analytics use case; PodcastsViewModel_Factory
   * takes the same five types with those two swapped.
   */
  private final Provider<PodcastsRepository> podcastsRepositoryProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * The provider yields a GetPageTrackingMapUseCase, which newInstance receives as
   * getPageTrackingMapUseCase.
   */
  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  /**
   * Only stores the providers; none is called, so a faulty binding shows up on the first get.
   */
  public PodcastsDiscoveryViewModel_Factory(
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  @Override
  public PodcastsDiscoveryViewModel get() {
    // If one provider throws, the earlier values are discarded and no view model is created.
    return newInstance(podcastsRepositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), brandMapperProvider.get());
  }

  /**
   * The five provider types all differ, so an argument out of order is a compile error rather than
   * a silent miswiring.
   */
  public static PodcastsDiscoveryViewModel_Factory create(
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new PodcastsDiscoveryViewModel_Factory(podcastsRepositoryProvider, analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, brandMapperProvider);
  }

  /**
   * Lets callers build the view model from resolved dependencies directly, skipping the providers.
   */
  public static PodcastsDiscoveryViewModel newInstance(PodcastsRepository podcastsRepository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase, BrandMapper brandMapper) {
    return new PodcastsDiscoveryViewModel(podcastsRepository, analyticsTrackingUseCase, getPageTrackingMapUseCase, welredorPageTrackUseCase, brandMapper);
  }
}
