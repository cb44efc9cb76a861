package com.velvatix.mobile.ui.player;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

import app.player.AudioPlayerController;
import app.config.ConfigRepository;
import app.evvanor.DurationFormatter;
import app.services.FeatureFlags;
import session.NowPlayingRepository;
import session.FavoriteStationRepository;
import session.LocalSource;
import session.RemoteSource;
import session.SleepTimerRepository;
import session.UserPreferences;
import settings.PageAnalytics;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class NativeFullscreenPlayerViewModel_Factory implements Factory<NativeFullscreenPlayerViewModel> {
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<AudioPlayerController> trackerProvider;

  /**
   * Supplies the WelredorEventUseCase, passed as the third argument.
   */
  public final Provider<WelredorEventUseCase> sessionUseCaseProvider;

  /**
   * Supplies a SleepTimerRepository, the constructor's fourth argument, despite the field name.
   */
  public final Provider<SleepTimerRepository> playbackProvider;

  public final Provider<NowPlayingRepository> castProvider;

  public final Provider<AnalyticsPageParamsUseCase> settingsUseCaseProvider;

  public final Provider<PageAnalytics> adsProvider;

  /**
   * Supplies the FavoriteStationRepository, passed eighth.
   */
  public final Provider<FavoriteStationRepository> controllerProvider;

  public final Provider<ConfigRepository> notificationProvider;

  /**
   * Supplies a DurationFormatter, passed tenth, despite the field name.
   */
  public final Provider<DurationFormatter> networkProvider;

  /**
   * LocalSource and RemoteSource are passed eleventh and twelfth, in that order.
   */
  public final Provider<LocalSource> streamProvider;

  public final Provider<RemoteSource> stateProvider;

  /**
   * Time comes from this injected Clock. Supplying a fixed Clock makes time-dependent results
   * repeatable.
   */
  public final Provider<Clock> clockProvider;

  /**
   * Supplies FeatureFlags, passed fourteenth, despite the field name.
   */
  public final Provider<FeatureFlags> dispatcherProvider;

  /**
   * Supplies UserPreferences, the fifteenth and last argument.
   */
  public final Provider<UserPreferences> positionProvider;

  public NativeFullscreenPlayerViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AudioPlayerController> trackerProvider,
      Provider<WelredorEventUseCase> sessionUseCaseProvider,
      Provider<SleepTimerRepository> playbackProvider, Provider<NowPlayingRepository> castProvider,
      Provider<AnalyticsPageParamsUseCase> settingsUseCaseProvider,
      Provider<PageAnalytics> adsProvider,
      Provider<FavoriteStationRepository> controllerProvider,
      Provider<ConfigRepository> notificationProvider,
      Provider<DurationFormatter> networkProvider, Provider<LocalSource> streamProvider,
      Provider<RemoteSource> stateProvider, Provider<Clock> clockProvider,
      Provider<FeatureFlags> dispatcherProvider, Provider<UserPreferences> positionProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.playbackProvider = playbackProvider;
    this.castProvider = castProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.adsProvider = adsProvider;
    this.controllerProvider = controllerProvider;
    this.notificationProvider = notificationProvider;
    this.networkProvider = networkProvider;
    this.streamProvider = streamProvider;
    this.stateProvider = stateProvider;
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.positionProvider = positionProvider;
  }

  @Override
  public NativeFullscreenPlayerViewModel get() {
    // Pulls one value from each of the fifteen providers per call, in constructor order. Sharing
    // across calls depends on each provider's scope.
    return newInstance(analyticsTrackingUseCaseProvider.get(), trackerProvider.get(), sessionUseCaseProvider.get(), playbackProvider.get(), castProvider.get(), settingsUseCaseProvider.get(), adsProvider.get(), controllerProvider.get(), notificationProvider.get(), networkProvider.get(), streamProvider.get(), stateProvider.get(), clockProvider.get(), dispatcherProvider.get(), positionProvider.get());
  }

  public static NativeFullscreenPlayerViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AudioPlayerController> trackerProvider,
      Provider<WelredorEventUseCase> sessionUseCaseProvider,
      Provider<SleepTimerRepository> playbackProvider, Provider<NowPlayingRepository> castProvider,
      Provider<AnalyticsPageParamsUseCase> settingsUseCaseProvider,
      Provider<PageAnalytics> adsProvider,
      Provider<FavoriteStationRepository> controllerProvider,
      Provider<ConfigRepository> notificationProvider,
      Provider<DurationFormatter> networkProvider, Provider<LocalSource> streamProvider,
      Provider<RemoteSource> stateProvider, Provider<Clock> clockProvider,
      Provider<FeatureFlags> dispatcherProvider, Provider<UserPreferences> positionProvider) {
    // Only stores the providers. Nothing is resolved until get is called.
    return new NativeFullscreenPlayerViewModel_Factory(analyticsTrackingUseCaseProvider, trackerProvider, sessionUseCaseProvider, playbackProvider, castProvider, settingsUseCaseProvider, adsProvider, controllerProvider, notificationProvider, networkProvider, streamProvider, stateProvider, clockProvider, dispatcherProvider, positionProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, in the same fifteen-slot
   * order as the constructor.
   */
  public static NativeFullscreenPlayerViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, AudioPlayerController tracker,
      WelredorEventUseCase sessionUseCase, SleepTimerRepository playback, NowPlayingRepository cast,
      AnalyticsPageParamsUseCase settingsUseCase, PageAnalytics ads,
      FavoriteStationRepository controller, ConfigRepository notification,
      DurationFormatter network, LocalSource stream, RemoteSource state, Clock clock,
      FeatureFlags dispatcher, UserPreferences position) {
    return new NativeFullscreenPlayerViewModel(analyticsTrackingUseCase, tracker, sessionUseCase, playback, cast, settingsUseCase, ads, controller, notification, network, stream, state, clock, dispatcher, position);
  }
}
