/*
 * Creates PodcastEpisodeDetailsViewModel instances for Dagger. It needs the same six dependencies
 * as the episodes list ViewModel factory: analytics tracking, the podcasts repository, the media
 * service connection, page tracking map lookup, page track reporting and brand mapping. Providers
 * are captured once at construction, either directly or through create. Every get call resolves
 * all six providers and hands the values to newInstance, which invokes the ViewModel constructor.
 * Nothing is memoised in this class, so sharing of dependencies across ViewModels is decided
 * entirely by each provider's scope.
 */
package com.zensario.tsliveen.ui.podcasts.episodes.details;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.repository.podcasts.PodcastsRepository;
import com.wd.mobile.player.common.MediaServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastEpisodeDetailsViewModel_Factory implements Factory<PodcastEpisodeDetailsViewModel> {
  // Holding providers rather than values delays resolving each dependency until get actually
  // constructs a ViewModel.
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<PodcastsRepository> podcastsRepositoryProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  public PodcastEpisodeDetailsViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  // Returns a newly constructed ViewModel on every call, resolving all six providers each time in
  // the order the constructor expects. An unscoped provider therefore contributes a new object per
  // ViewModel.
  @Override
  public PodcastEpisodeDetailsViewModel get() {
    return newInstance(analyticsTrackingUseCaseProvider.get(), podcastsRepositoryProvider.get(), mediaServiceConnectionProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), brandMapperProvider.get());
  }

  // Static equivalent of the constructor. The providers are stored without any null check, so a
  // null provider surfaces only when get calls it.
  public static PodcastEpisodeDetailsViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new PodcastEpisodeDetailsViewModel_Factory(analyticsTrackingUseCaseProvider, podcastsRepositoryProvider, mediaServiceConnectionProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, brandMapperProvider);
  }

  // Builds the ViewModel from resolved dependencies, bypassing providers entirely. The arguments
  // are forwarded unchanged in the ViewModel constructor's parameter order.
  public static PodcastEpisodeDetailsViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, PodcastsRepository podcastsRepository,
      MediaServiceConnection mediaServiceConnection,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase, BrandMapper brandMapper) {
    return new PodcastEpisodeDetailsViewModel(analyticsTrackingUseCase, podcastsRepository, mediaServiceConnection, getPageTrackingMapUseCase, welredorPageTrackUseCase, brandMapper);
  }
}
