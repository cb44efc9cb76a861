/*
 * Builds a PodcastEpisodeDetailsViewModel from eight dependencies. The graph calls create with one
 * provider per dependency. Each get resolves all of them and passes the results, in constructor
 * order, to newInstance, which calls the constructor. Whether the dependencies are shared between
 * calls is set by each provider's scope, not by this class.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details;

import androidx.lifecycle.SavedStateHandle;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import app.evvanor.DurationFormatter;
import app.player.AudioPlayerController;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PodcastEpisodeDetailsViewModelFactory implements Factory<PodcastEpisodeDetailsViewModel> {
  // The factory keeps providers, not values, so resolution waits until get.
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  // Resolves to a CacheSource, the second constructor argument.
  public final Provider<CacheSource> podcastsRepositoryProvider;

  public final Provider<AudioPlayerController> audioPlayerControllerProvider;

  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  // Resolves to a DurationFormatter, the seventh argument; unlike the episodes factory, there is
  // no paging provider before it.
  public final Provider<DurationFormatter> timestampFormatterProvider;

  // Resolved last, as the constructor's final argument.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PodcastEpisodeDetailsViewModelFactory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> podcastsRepositoryProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<DurationFormatter> timestampFormatterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.audioPlayerControllerProvider = audioPlayerControllerProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.timestampFormatterProvider = timestampFormatterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PodcastEpisodeDetailsViewModel get() {
    // A new view model on each call; providers are resolved left to right, so a throwing provider
    // aborts before the constructor runs.
    return newInstance(analyticsTrackingUseCaseProvider.get(), podcastsRepositoryProvider.get(), audioPlayerControllerProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), pageAnalyticsProvider.get(), timestampFormatterProvider.get(), savedStateHandleProvider.get());
  }

  public static PodcastEpisodeDetailsViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> podcastsRepositoryProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<DurationFormatter> timestampFormatterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only keeps the providers; no dependency is resolved here.
    return new PodcastEpisodeDetailsViewModelFactory(analyticsTrackingUseCaseProvider, podcastsRepositoryProvider, audioPlayerControllerProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, pageAnalyticsProvider, timestampFormatterProvider, savedStateHandleProvider);
  }

  public static PodcastEpisodeDetailsViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, CacheSource podcastsRepository,
      AudioPlayerController audioPlayerController, AnalyticsPageParamsUseCase getPageTrackingMap,
      WelredorEventUseCase welredorPageTrackUseCase, PageAnalytics pageAnalytics,
      DurationFormatter timestampFormatter, SavedStateHandle savedStateHandle) {
    // Builds the view model from plain instances without providers; get delegates to this method.
    return new PodcastEpisodeDetailsViewModel(analyticsTrackingUseCase, podcastsRepository, audioPlayerController, getPageTrackingMap, welredorPageTrackUseCase, pageAnalytics, timestampFormatter, savedStateHandle);
  }
}
