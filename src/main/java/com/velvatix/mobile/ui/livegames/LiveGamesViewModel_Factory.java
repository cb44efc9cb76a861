package com.velvatix.mobile.ui.livegames;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.player.AudioPlayerController;
import app.config.ConfigRepository;
import session.NetworkSource;
import settings.PageAnalytics;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LiveGamesViewModel_Factory implements Factory<LiveGamesViewModel> {
  /**
   * Despite the name, supplies a NetworkSource, which becomes the constructor's first argument.
   */
  public final Provider<NetworkSource> liveGamesRepositoryProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<AnalyticsPageParamsUseCase> scoresUseCaseProvider;

  public final Provider<WelredorEventUseCase> favoritesUseCaseProvider;

  public final Provider<AudioPlayerController> trackerProvider;

  public final Provider<PageAnalytics> adsProvider;

  public final Provider<ConfigRepository> notificationProvider;

  public LiveGamesViewModel_Factory(Provider<NetworkSource> liveGamesRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> scoresUseCaseProvider,
      Provider<WelredorEventUseCase> favoritesUseCaseProvider,
      Provider<AudioPlayerController> trackerProvider, Provider<PageAnalytics> adsProvider,
      Provider<ConfigRepository> notificationProvider) {
    this.liveGamesRepositoryProvider = liveGamesRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.scoresUseCaseProvider = scoresUseCaseProvider;
    this.favoritesUseCaseProvider = favoritesUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.adsProvider = adsProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public LiveGamesViewModel get() {
    // Each call pulls one value from every provider, in constructor order. Whether instances are
    // shared depends on each provider's scope.
    return newInstance(liveGamesRepositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), scoresUseCaseProvider.get(), favoritesUseCaseProvider.get(), trackerProvider.get(), adsProvider.get(), notificationProvider.get());
  }

  public static LiveGamesViewModel_Factory create(
      Provider<NetworkSource> liveGamesRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> scoresUseCaseProvider,
      Provider<WelredorEventUseCase> favoritesUseCaseProvider,
      Provider<AudioPlayerController> trackerProvider, Provider<PageAnalytics> adsProvider,
      Provider<ConfigRepository> notificationProvider) {
    // Only stores the providers. Nothing is resolved until get is called.
    return new LiveGamesViewModel_Factory(liveGamesRepositoryProvider, analyticsTrackingUseCaseProvider, scoresUseCaseProvider, favoritesUseCaseProvider, trackerProvider, adsProvider, notificationProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, in the same order as the
   * constructor.
   */
  public static LiveGamesViewModel newInstance(NetworkSource liveGamesRepository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase scoresUseCase, WelredorEventUseCase favoritesUseCase,
      AudioPlayerController tracker, PageAnalytics ads, ConfigRepository notification) {
    return new LiveGamesViewModel(liveGamesRepository, analyticsTrackingUseCase, scoresUseCase, favoritesUseCase, tracker, ads, notification);
  }
}
