package com.velvatix.mobile.core.audio.session;

import app.config.ConfigRepository;
import app.player.MediaDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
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
public final class MediaItemProviderFactory implements Factory<MediaItemProvider> {
  public final Provider<MediaDataSource> playbackStateProvider;

  public final Provider<ConfigRepository> mediaRepositoryProvider;

  public MediaItemProviderFactory(Provider<MediaDataSource> playbackStateProvider,
      Provider<ConfigRepository> mediaRepositoryProvider) {
    this.playbackStateProvider = playbackStateProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public MediaItemProvider get() {
    return newInstance(playbackStateProvider.get(), mediaRepositoryProvider.get());
  }

  public static MediaItemProviderFactory create(Provider<MediaDataSource> playbackStateProvider,
      Provider<ConfigRepository> mediaRepositoryProvider) {
    return new MediaItemProviderFactory(playbackStateProvider, mediaRepositoryProvider);
  }

  public static MediaItemProvider newInstance(MediaDataSource playbackState,
      ConfigRepository mediaRepository) {
    return new MediaItemProvider(playbackState, mediaRepository);
  }
}
