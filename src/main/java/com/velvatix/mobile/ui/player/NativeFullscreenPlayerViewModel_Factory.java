/*
 * Builds NativeFullscreenPlayerViewModel instances from fifteen providers. The constructor and
 * create only store the providers. Each get call resolves every provider and passes the values to
 * newInstance, which forwards them to the view model constructor in the same position order.
 * Several field names do not describe the type they supply, so type and position decide the
 * wiring, and a reordered parameter list must change in the constructor, create, get and
 * newInstance together.
 */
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
  /**
   * Supplies the AnalyticsTrackingUseCase, passed first.
   */
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Supplies the AudioPlayerController, passed second.
   */
  public final Provider<AudioPlayerController> audioPlayerControllerProvider;

  /**
   * Supplies the WelredorEventUseCase, passed as the third argument.
   */
  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  /**
   * Supplies a SleepTimerRepository, the constructor's fourth argument.
   */
  public final Provider<SleepTimerRepository> sleepTimerRepositoryProvider;

  /**
   * Supplies the NowPlayingRepository, passed fifth.
   */
  public final Provider<NowPlayingRepository> nowPlayingRepositoryProvider;

  /**
   * Supplies an AnalyticsPageParamsUseCase, passed sixth.
   */
  public final Provider<AnalyticsPageParamsUseCase> pageTrackingUseCaseProvider;

  /**
   * Supplies the PageAnalytics, passed seventh.
   */
  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * Despite its name, supplies a FavoriteStationRepository, passed eighth.
   */
  public final Provider<FavoriteStationRepository> configRepositoryProvider;

  /**
   * Supplies the ConfigRepository, passed ninth.
   */
  public final Provider<ConfigRepository> placeholderManagerProvider;

  /**
   * Supplies a DurationFormatter, passed tenth.
   */
  public final Provider<DurationFormatter> formatterProvider;

  /**
   * Supplies a LocalSource, passed eleventh.
   */
  public final Provider<LocalSource> liveStationRepositoryProvider;

  /**
   * Supplies a RemoteSource, passed twelfth.
   */
  public final Provider<RemoteSource> schedulesRepositoryProvider;

  /**
   * Supplies the java.time Clock, passed thirteenth; the view model gets its time source from
   * whatever this binding returns.
   */
  public final Provider<Clock> clockProvider;

  /**
   * Supplies FeatureFlags, passed fourteenth.
   */
  public final Provider<FeatureFlags> featureConfigProvider;

  /**
   * Supplies UserPreferences, passed fifteenth and last.
   */
  public final Provider<UserPreferences> userPreferencesRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public NativeFullscreenPlayerViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<SleepTimerRepository> sleepTimerRepositoryProvider, Provider<NowPlayingRepository> nowPlayingRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> pageTrackingUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<ConfigRepository> placeholderManagerProvider,
      Provider<DurationFormatter> formatterProvider, Provider<LocalSource> liveStationRepositoryProvider,
      Provider<RemoteSource> schedulesRepositoryProvider, Provider<Clock> clockProvider,
      Provider<FeatureFlags> featureConfigProvider, Provider<UserPreferences> userPreferencesRepositoryProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.audioPlayerControllerProvider = audioPlayerControllerProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.sleepTimerRepositoryProvider = sleepTimerRepositoryProvider;
    this.nowPlayingRepositoryProvider = nowPlayingRepositoryProvider;
    this.pageTrackingUseCaseProvider = pageTrackingUseCaseProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.formatterProvider = formatterProvider;
    this.liveStationRepositoryProvider = liveStationRepositoryProvider;
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.clockProvider = clockProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public NativeFullscreenPlayerViewModel get() {
    // Makes fifteen get calls in constructor order, so every call builds a new view model. For
    // example, the eighth value comes from configRepositoryProvider, is a
    // FavoriteStationRepository, and lands in the constructor's eighth parameter.
    return newInstance(analyticsTrackingUseCaseProvider.get(), audioPlayerControllerProvider.get(), welredorPageTrackUseCaseProvider.get(), sleepTimerRepositoryProvider.get(), nowPlayingRepositoryProvider.get(), pageTrackingUseCaseProvider.get(), pageAnalyticsProvider.get(), configRepositoryProvider.get(), placeholderManagerProvider.get(), formatterProvider.get(), liveStationRepositoryProvider.get(), schedulesRepositoryProvider.get(), clockProvider.get(), featureConfigProvider.get(), userPreferencesRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fifteen providers in the same order.
   */
  public static NativeFullscreenPlayerViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<SleepTimerRepository> sleepTimerRepositoryProvider, Provider<NowPlayingRepository> nowPlayingRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> pageTrackingUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<ConfigRepository> placeholderManagerProvider,
      Provider<DurationFormatter> formatterProvider, Provider<LocalSource> liveStationRepositoryProvider,
      Provider<RemoteSource> schedulesRepositoryProvider, Provider<Clock> clockProvider,
      Provider<FeatureFlags> featureConfigProvider, Provider<UserPreferences> userPreferencesRepositoryProvider) {
    return new NativeFullscreenPlayerViewModel_Factory(analyticsTrackingUseCaseProvider, audioPlayerControllerProvider, welredorPageTrackUseCaseProvider, sleepTimerRepositoryProvider, nowPlayingRepositoryProvider, pageTrackingUseCaseProvider, pageAnalyticsProvider, configRepositoryProvider, placeholderManagerProvider, formatterProvider, liveStationRepositoryProvider, schedulesRepositoryProvider, clockProvider, featureConfigProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Builds the view model from ready values without providers; each argument goes to the
   * constructor at the same position.
   */
  public static NativeFullscreenPlayerViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, AudioPlayerController audioPlayerController,
      WelredorEventUseCase welredorPageTrackUseCase, SleepTimerRepository sleepTimerRepository, NowPlayingRepository nowPlayingRepository,
      AnalyticsPageParamsUseCase pageTrackingUseCase, PageAnalytics pageAnalytics,
      FavoriteStationRepository configRepository, ConfigRepository placeholderManager,
      DurationFormatter formatter, LocalSource liveStationRepository, RemoteSource schedulesRepository, Clock clock,
      FeatureFlags featureConfig, UserPreferences userPreferencesRepository) {
    return new NativeFullscreenPlayerViewModel(analyticsTrackingUseCase, audioPlayerController, welredorPageTrackUseCase, sleepTimerRepository, nowPlayingRepository, pageTrackingUseCase, pageAnalytics, configRepository, placeholderManager, formatter, liveStationRepository, schedulesRepository, clock, featureConfig, userPreferencesRepository);
  }
}
