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

/**
 * Builds a new MinibarViewModel on each get(); no instance is cached here.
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
public final class MinibarViewModelFactory implements Factory<MinibarViewModel> {
  public final Provider<AudioPlayerController> repositoryProvider;

  public final Provider<FavoriteStationRepository> playbackUseCaseProvider;

  public final Provider<RemoteSource> queueUseCaseProvider;

  public final Provider<LocalSource> historyUseCaseProvider;

  public final Provider<ConfigRepository> settingsProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<FeatureFlags> playerProvider;

  public final Provider<UserPreferences> dispatcherProvider;

  // Each field's name differs from its type, for example repositoryProvider supplies an
  // AudioPlayerController; the types, not the names, fix where each value goes.
  public MinibarViewModelFactory(Provider<AudioPlayerController> repositoryProvider,
      Provider<FavoriteStationRepository> playbackUseCaseProvider,
      Provider<RemoteSource> queueUseCaseProvider,
      Provider<LocalSource> historyUseCaseProvider, Provider<ConfigRepository> settingsProvider,
      Provider<Clock> clockProvider, Provider<FeatureFlags> playerProvider,
      Provider<UserPreferences> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playbackUseCaseProvider = playbackUseCaseProvider;
    this.queueUseCaseProvider = queueUseCaseProvider;
    this.historyUseCaseProvider = historyUseCaseProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.playerProvider = playerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Every provider is read once per call, in constructor order, so any provider that throws stops
  // creation before the constructor runs.
  @Override
  public MinibarViewModel get() {
    return newInstance(repositoryProvider.get(), playbackUseCaseProvider.get(), queueUseCaseProvider.get(), historyUseCaseProvider.get(), settingsProvider.get(), clockProvider.get(), playerProvider.get(), dispatcherProvider.get());
  }

  public static MinibarViewModelFactory create(
      Provider<AudioPlayerController> repositoryProvider,
      Provider<FavoriteStationRepository> playbackUseCaseProvider,
      Provider<RemoteSource> queueUseCaseProvider,
      Provider<LocalSource> historyUseCaseProvider, Provider<ConfigRepository> settingsProvider,
      Provider<Clock> clockProvider, Provider<FeatureFlags> playerProvider,
      Provider<UserPreferences> dispatcherProvider) {
    return new MinibarViewModelFactory(repositoryProvider, playbackUseCaseProvider, queueUseCaseProvider, historyUseCaseProvider, settingsProvider, clockProvider, playerProvider, dispatcherProvider);
  }

  // Argument order must match the MinibarViewModel constructor exactly; several types differ, so a
  // swap fails to compile rather than passing wrong values.
  public static MinibarViewModel newInstance(AudioPlayerController repository,
      FavoriteStationRepository playbackUseCase, RemoteSource queueUseCase,
      LocalSource historyUseCase, ConfigRepository settings, Clock clock, FeatureFlags player,
      UserPreferences dispatcher) {
    return new MinibarViewModel(repository, playbackUseCase, queueUseCase, historyUseCase, settings, clock, player, dispatcher);
  }
}
