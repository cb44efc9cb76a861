/*
 * Builds LiveGamesViewModel instances from seven providers. The constructor and create only store
 * the providers. Each get call asks every provider for a value and hands the values to
 * newInstance, which passes them to the view model constructor in the same fixed order. Several
 * field names do not match the type they supply, so position and type decide where each value
 * lands.
 */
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
   * Supplies the NetworkSource passed as the view model's first argument.
   */
  public final Provider<NetworkSource> liveGamesRepositoryProvider;

  /**
   * Supplies the AnalyticsTrackingUseCase, passed second.
   */
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Supplies an AnalyticsPageParamsUseCase, passed third.
   */
  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  /**
   * Supplies the WelredorEventUseCase, passed fourth.
   */
  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  /**
   * Supplies the AudioPlayerController, passed fifth.
   */
  public final Provider<AudioPlayerController> audioPlayerControllerProvider;

  /**
   * Supplies the PageAnalytics, passed sixth.
   */
  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * Supplies a ConfigRepository, passed seventh and last.
   */
  public final Provider<ConfigRepository> placeholderManagerProvider;

  public LiveGamesViewModel_Factory(Provider<NetworkSource> liveGamesRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider, Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<ConfigRepository> placeholderManagerProvider) {
    this.liveGamesRepositoryProvider = liveGamesRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.audioPlayerControllerProvider = audioPlayerControllerProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
  }

  @Override
  public LiveGamesViewModel get() {
    // Providers are queried on every call, so each get returns a new view model that holds
    // whatever instances the providers' scopes give back.
    return newInstance(liveGamesRepositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), audioPlayerControllerProvider.get(), pageAnalyticsProvider.get(), placeholderManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same seven providers in the same order.
   */
  public static LiveGamesViewModel_Factory create(
      Provider<NetworkSource> liveGamesRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider, Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<ConfigRepository> placeholderManagerProvider) {
    return new LiveGamesViewModel_Factory(liveGamesRepositoryProvider, analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, audioPlayerControllerProvider, pageAnalyticsProvider, placeholderManagerProvider);
  }

  /**
   * Builds the view model from ready values without any providers, passing the seven arguments
   * straight through in order.
   */
  public static LiveGamesViewModel newInstance(NetworkSource liveGamesRepository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase getPageTrackingMap, WelredorEventUseCase welredorPageTrackUseCase,
      AudioPlayerController audioPlayerController, PageAnalytics pageAnalytics, ConfigRepository placeholderManager) {
    return new LiveGamesViewModel(liveGamesRepository, analyticsTrackingUseCase, getPageTrackingMap, welredorPageTrackUseCase, audioPlayerController, pageAnalytics, placeholderManager);
  }
}
