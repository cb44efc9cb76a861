package com.velvatix.mobile.core.audio.player;

import android.content.Context;

import app.config.ConfigRepository;
import app.player.MediaDataSource;

import com.velvatix.mobile.core.audio.obleno.BelmeFenPlayer;
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer;
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase;
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.velvatix.mobile.core.common.network.di.ApplicationScope", "com.velvatix.mobile.core.common.network.Dispatcher"})
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AudioPlayerControllerFactory implements Factory<AudioPlayerControllerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<ConfigRepository> repositoryProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<MediaDataSource> mediaDataSourceProvider;

  public final Provider<ObleNoEnabledUseCase> obleNoEnabledProvider;

  public final Provider<BelmeFenPlayer> playerProvider;

  public final Provider<OblenoInitializer> oblenoInitializerProvider;

  public final Provider<FirebaseEventUseCase> firebaseAnalyticsUseCaseProvider;

  public AudioPlayerControllerFactory(Provider<Context> contextProvider,
      Provider<ConfigRepository> repositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MediaDataSource> mediaDataSourceProvider,
      Provider<ObleNoEnabledUseCase> obleNoEnabledProvider, Provider<BelmeFenPlayer> playerProvider,
      Provider<OblenoInitializer> oblenoInitializerProvider,
      Provider<FirebaseEventUseCase> firebaseAnalyticsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mediaDataSourceProvider = mediaDataSourceProvider;
    this.obleNoEnabledProvider = obleNoEnabledProvider;
    this.playerProvider = playerProvider;
    this.oblenoInitializerProvider = oblenoInitializerProvider;
    this.firebaseAnalyticsUseCaseProvider = firebaseAnalyticsUseCaseProvider;
  }

  @Override
  public AudioPlayerControllerImpl get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), applicationScopeProvider.get(), dispatcherProvider.get(), mediaDataSourceProvider.get(), obleNoEnabledProvider.get(), playerProvider.get(), oblenoInitializerProvider.get(), firebaseAnalyticsUseCaseProvider.get());
  }

  public static AudioPlayerControllerFactory create(Provider<Context> contextProvider,
      Provider<ConfigRepository> repositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MediaDataSource> mediaDataSourceProvider,
      Provider<ObleNoEnabledUseCase> obleNoEnabledProvider, Provider<BelmeFenPlayer> playerProvider,
      Provider<OblenoInitializer> oblenoInitializerProvider,
      Provider<FirebaseEventUseCase> firebaseAnalyticsUseCaseProvider) {
    return new AudioPlayerControllerFactory(contextProvider, repositoryProvider, applicationScopeProvider, dispatcherProvider, mediaDataSourceProvider, obleNoEnabledProvider, playerProvider, oblenoInitializerProvider, firebaseAnalyticsUseCaseProvider);
  }

  public static AudioPlayerControllerImpl newInstance(Context context,
      ConfigRepository repository, CoroutineScope applicationScope, CoroutineDispatcher dispatcher,
      MediaDataSource mediaDataSource, ObleNoEnabledUseCase obleNoEnabled, BelmeFenPlayer player,
      OblenoInitializer oblenoInitializer, FirebaseEventUseCase firebaseAnalyticsUseCase) {
    return new AudioPlayerControllerImpl(context, repository, applicationScope, dispatcher, mediaDataSource, obleNoEnabled, player, oblenoInitializer, firebaseAnalyticsUseCase);
  }
}
