/*
 * Creates PodcastsViewModel instances from six providers: two analytics use cases, a CacheSource,
 * a WelredorEventUseCase, PageAnalytics and a SavedStateHandle. get() asks each provider for a
 * value and forwards all six, in constructor order, through newInstance, which adds no logic of
 * its own. create and the constructor only store the providers.
 */
package com.velvatix.mobile.ui.podcasts;

import androidx.lifecycle.SavedStateHandle;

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
public final class PodcastsViewModel_Factory implements Factory<PodcastsViewModel> {
  /**
   * Providers are kept rather than values, so every get() call queries all six again.
   */
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<CacheSource> podcastsRepositoryProvider;

  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * Unlike the discovery factory this one also needs a SavedStateHandle, fetched last and passed
   * as the sixth constructor argument.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PodcastsViewModel_Factory(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> podcastsRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PodcastsViewModel get() {
    // Tracking comes before the repository here, the reverse of
    // PodcastsDiscoveryViewModel_Factory; since the two types differ, a mismatched order fails to
    // compile instead of binding the wrong value.
    return newInstance(analyticsTrackingUseCaseProvider.get(), podcastsRepositoryProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), pageAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static PodcastsViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> podcastsRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Returns a fresh factory each call, wrapping the same six providers in the same order.
    return new PodcastsViewModel_Factory(analyticsTrackingUseCaseProvider, podcastsRepositoryProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, pageAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Static, provider-free path: given the six values it builds the ViewModel directly, with no
   * caching, so each call yields a new instance.
   */
  public static PodcastsViewModel newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase,
      CacheSource podcastsRepository, AnalyticsPageParamsUseCase getPageTrackingMap,
      WelredorEventUseCase welredorPageTrackUseCase, PageAnalytics pageAnalytics,
      SavedStateHandle savedStateHandle) {
    return new PodcastsViewModel(analyticsTrackingUseCase, podcastsRepository, getPageTrackingMap, welredorPageTrackUseCase, pageAnalytics, savedStateHandle);
  }
}
