package com.velvatix.mobile.core.audio.player;

import android.content.Context;

import androidx.media3.cast.MediaItemConverter;
import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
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
public final class PlayerFactory implements Factory<PlaybackSession> {
  public final Provider<ExoPlayer> exoPlayerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<MediaItemConverter> converterProvider;

  public PlayerFactory(Provider<ExoPlayer> exoPlayerProvider, Provider<Context> contextProvider,
      Provider<MediaItemConverter> converterProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public PlaybackSession get() {
    return newInstance(exoPlayerProvider.get(), contextProvider.get(), converterProvider.get());
  }

  public static PlayerFactory create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider, Provider<MediaItemConverter> converterProvider) {
    return new PlayerFactory(exoPlayerProvider, contextProvider, converterProvider);
  }

  public static PlaybackSession newInstance(ExoPlayer exoPlayer, Context context,
      MediaItemConverter converter) {
    return new PlaybackSession(exoPlayer, context, converter);
  }
}
