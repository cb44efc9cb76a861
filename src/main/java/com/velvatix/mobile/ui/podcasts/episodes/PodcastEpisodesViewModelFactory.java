package com.velvatix.mobile.ui.podcasts.episodes;

import androidx.lifecycle.SavedStateHandle;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.podcasts.PodcastsPagingProvider;

import app.evvanor.DurationFormatter;
import app.player.AudioPlayerController;
import session.CacheSource;
import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the episodes view model from nine providers. The field names match the constructor's
 * parameter names, not the provided types, so read each field by its declared type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PodcastEpisodesViewModelFactory implements Factory<PodcastEpisodesViewModel> {
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<CacheSource> episodeRepositoryProvider;

  public final Provider<AudioPlayerController> podcastActionsProvider;

  public final Provider<AnalyticsPageParamsUseCase> getEpisodesUseCaseProvider;

  public final Provider<WelredorEventUseCase> getDetailsUseCaseProvider;

  public final Provider<PageAnalytics> playerControllerProvider;

  public final Provider<PodcastsPagingProvider> podcastManagerProvider;

  public final Provider<DurationFormatter> resourceProviderProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PodcastEpisodesViewModelFactory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> episodeRepositoryProvider,
      Provider<AudioPlayerController> podcastActionsProvider,
      Provider<AnalyticsPageParamsUseCase> getEpisodesUseCaseProvider,
      Provider<WelredorEventUseCase> getDetailsUseCaseProvider,
      Provider<PageAnalytics> playerControllerProvider,
      Provider<PodcastsPagingProvider> podcastManagerProvider,
      Provider<DurationFormatter> resourceProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.episodeRepositoryProvider = episodeRepositoryProvider;
    this.podcastActionsProvider = podcastActionsProvider;
    this.getEpisodesUseCaseProvider = getEpisodesUseCaseProvider;
    this.getDetailsUseCaseProvider = getDetailsUseCaseProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.podcastManagerProvider = podcastManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PodcastEpisodesViewModel get() {
    // Every call resolves all providers and builds a new view model. The argument order must match
    // the constructor exactly, because several neighbouring parameters differ only by type.
    return newInstance(analyticsTrackingUseCaseProvider.get(), episodeRepositoryProvider.get(), podcastActionsProvider.get(), getEpisodesUseCaseProvider.get(), getDetailsUseCaseProvider.get(), playerControllerProvider.get(), podcastManagerProvider.get(), resourceProviderProvider.get(), savedStateHandleProvider.get());
  }

  public static PodcastEpisodesViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> episodeRepositoryProvider,
      Provider<AudioPlayerController> podcastActionsProvider,
      Provider<AnalyticsPageParamsUseCase> getEpisodesUseCaseProvider,
      Provider<WelredorEventUseCase> getDetailsUseCaseProvider,
      Provider<PageAnalytics> playerControllerProvider,
      Provider<PodcastsPagingProvider> podcastManagerProvider,
      Provider<DurationFormatter> resourceProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PodcastEpisodesViewModelFactory(analyticsTrackingUseCaseProvider, episodeRepositoryProvider, podcastActionsProvider, getEpisodesUseCaseProvider, getDetailsUseCaseProvider, playerControllerProvider, podcastManagerProvider, resourceProviderProvider, savedStateHandleProvider);
  }

  // Static, so callers that already hold resolved dependencies can build the view model without
  // any providers.
  public static PodcastEpisodesViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, CacheSource episodeRepository,
      AudioPlayerController podcastActions, AnalyticsPageParamsUseCase getEpisodesUseCase,
      WelredorEventUseCase getDetailsUseCase, PageAnalytics playerController,
      PodcastsPagingProvider podcastManager, DurationFormatter resourceProvider,
      SavedStateHandle savedStateHandle) {
    return new PodcastEpisodesViewModel(analyticsTrackingUseCase, episodeRepository, podcastActions, getEpisodesUseCase, getDetailsUseCase, playerController, podcastManager, resourceProvider, savedStateHandle);
  }
}
