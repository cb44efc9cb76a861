/*
 * Builds MinibarViewModel instances from eight providers: get pulls one value from each provider
 * and passes them to newInstance, which calls the constructor directly. The static create and
 * newInstance let callers either hold providers for repeated creation or build a single instance
 * from values they already have. The argument order is what decides which value reaches which
 * constructor parameter; the names of the provider fields do not.
 */
package com.velvatix.mobile.ui.player.minibar;

import app.config.ConfigRepository;
import app.services.FeatureFlags;
import session.FavoriteStationRepository;
import session.LocalSource;
import session.RemoteSource;
import session.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

import app.player.AudioPlayerController;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MinibarViewModelFactory implements Factory<MinibarViewModel> {
  // Providers are stored, not their values, so every get call asks each provider anew and the
  // providers' own scoping decides whether values are shared.
  public final Provider<AudioPlayerController> audioPlayerControllerProvider;

  public final Provider<FavoriteStationRepository> configRepositoryProvider;

  public final Provider<RemoteSource> schedulesRepositoryProvider;

  public final Provider<LocalSource> liveStationRepositoryProvider;

  public final Provider<ConfigRepository> placeholderManagerProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public MinibarViewModelFactory(Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<RemoteSource> schedulesRepositoryProvider,
      Provider<LocalSource> liveStationRepositoryProvider, Provider<ConfigRepository> placeholderManagerProvider,
      Provider<Clock> clockProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.audioPlayerControllerProvider = audioPlayerControllerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.liveStationRepositoryProvider = liveStationRepositoryProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.clockProvider = clockProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public MinibarViewModel get() {
    // Each call builds a new MinibarViewModel and caches nothing here. Values are fetched left to
    // right in constructor order; if any provider throws, no view model is created.
    return newInstance(audioPlayerControllerProvider.get(), configRepositoryProvider.get(), schedulesRepositoryProvider.get(), liveStationRepositoryProvider.get(), placeholderManagerProvider.get(), clockProvider.get(), featureConfigProvider.get(), userPreferencesProvider.get());
  }

  public static MinibarViewModelFactory create(
      Provider<AudioPlayerController> audioPlayerControllerProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<RemoteSource> schedulesRepositoryProvider,
      Provider<LocalSource> liveStationRepositoryProvider, Provider<ConfigRepository> placeholderManagerProvider,
      Provider<Clock> clockProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    // Equivalent to calling the constructor and keeps the same parameter order.
    return new MinibarViewModelFactory(audioPlayerControllerProvider, configRepositoryProvider, schedulesRepositoryProvider, liveStationRepositoryProvider, placeholderManagerProvider, clockProvider, featureConfigProvider, userPreferencesProvider);
  }

  public static MinibarViewModel newInstance(AudioPlayerController audioPlayerController,
      FavoriteStationRepository configRepository, RemoteSource schedulesRepository,
      LocalSource liveStationRepository, ConfigRepository placeholderManager, Clock clock, FeatureFlags featureConfig,
      UserPreferences userPreferences) {
    // Bypasses the providers entirely, so the caller supplies every dependency.
    return new MinibarViewModel(audioPlayerController, configRepository, schedulesRepository, liveStationRepository, placeholderManager, clock, featureConfig, userPreferences);
  }
}
