/*
 * Builds PodcastsViewModel instances for Dagger from five providers, one per constructor argument.
 * The constructor or create stores them. get resolves each in argument order and hands the values
 * to the static newInstance, which calls the PodcastsViewModel constructor. With no scope
 * recorded, every get returns a new view model.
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
public final class PodcastsViewModel_Factory implements Factory<PodcastsViewModel> {
  /**
   * Analytics comes first in this factory, then the repository; PodcastsDiscoveryViewModel_Factory
   * uses the same types in the opposite order for those two.
   */
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<PodcastsRepository> podcastsRepositoryProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  /**
   * Keeps the providers without calling them, so dependencies are only resolved when get runs.
   */
  public PodcastsViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  @Override
  public PodcastsViewModel get() {
    // A provider that throws aborts the call; values already fetched are dropped and no view model
    // is built.
    return newInstance(analyticsTrackingUseCaseProvider.get(), podcastsRepositoryProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), brandMapperProvider.get());
  }

  /**
   * All five provider types differ, so mixing up the order fails to compile instead of wiring the
   * wrong dependency.
   */
  public static PodcastsViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new PodcastsViewModel_Factory(analyticsTrackingUseCaseProvider, podcastsRepositoryProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, brandMapperProvider);
  }

  /**
   * Creates the view model straight from resolved dependencies, bypassing the providers; get ends
   * here too, so both paths use one argument order.
   */
  public static PodcastsViewModel newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase,
      PodcastsRepository podcastsRepository,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase, BrandMapper brandMapper) {
    return new PodcastsViewModel(analyticsTrackingUseCase, podcastsRepository, getPageTrackingMapUseCase, welredorPageTrackUseCase, brandMapper);
  }
}
