/*
 * Builds VideoSectionViewModel instances for Dagger from five providers: the repository, the two
 * analytics use cases, BrandMapper and WelredorPageTrackUseCase. get() resolves each provider and
 * hands the values to newInstance, which calls the view model constructor; create() builds a new
 * factory around the same providers.
 */
package com.zensario.tsliveen.ui.videosection;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.repository.VideoSectionRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoSectionViewModel_Factory implements Factory<VideoSectionViewModel> {
  // Providers are kept unresolved so each get() asks for values anew; a dependency bound without a
  // scope yields a new object per view model.
  private final Provider<VideoSectionRepository> videoSectionRepositoryProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  public VideoSectionViewModel_Factory(
      Provider<VideoSectionRepository> videoSectionRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider) {
    this.videoSectionRepositoryProvider = videoSectionRepositoryProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
  }

  // Each call builds a new VideoSectionViewModel; no instance is cached here, since the factory
  // carries no scope.
  @Override
  public VideoSectionViewModel get() {
    // Arguments are resolved left to right in constructor order, repository first, so a failing
    // provider prevents the later ones from being called.
    return newInstance(videoSectionRepositoryProvider.get(), analyticsUseCaseProvider.get(), getPageTrackingMapProvider.get(), brandMapperProvider.get(), welredorPageTrackUseCaseProvider.get());
  }

  // Returns a new factory on every call, with the providers stored as given.
  public static VideoSectionViewModel_Factory create(
      Provider<VideoSectionRepository> videoSectionRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider) {
    return new VideoSectionViewModel_Factory(videoSectionRepositoryProvider, analyticsUseCaseProvider, getPageTrackingMapProvider, brandMapperProvider, welredorPageTrackUseCaseProvider);
  }

  // Parameter order here differs from SponsorViewModel's: BrandMapper comes fourth, after the two
  // analytics use cases, matching VideoSectionViewModel's constructor.
  public static VideoSectionViewModel newInstance(VideoSectionRepository videoSectionRepository,
      AnalyticsTrackingUseCase analyticsUseCase,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase, BrandMapper brandMapper,
      WelredorPageTrackUseCase welredorPageTrackUseCase) {
    return new VideoSectionViewModel(videoSectionRepository, analyticsUseCase, getPageTrackingMapUseCase, brandMapper, welredorPageTrackUseCase);
  }
}
