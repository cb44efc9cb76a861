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
  public final Provider<MediaDataSource> mediaDataSourceProvider;

  public final Provider<ConfigRepository> placeholderManagerProvider;

  public MediaItemProviderFactory(Provider<MediaDataSource> mediaDataSourceProvider,
      Provider<ConfigRepository> placeholderManagerProvider) {
    this.mediaDataSourceProvider = mediaDataSourceProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
  }

  @Override
  public MediaItemProvider get() {
    return newInstance(mediaDataSourceProvider.get(), placeholderManagerProvider.get());
  }

  public static MediaItemProviderFactory create(Provider<MediaDataSource> mediaDataSourceProvider,
      Provider<ConfigRepository> placeholderManagerProvider) {
    return new MediaItemProviderFactory(mediaDataSourceProvider, placeholderManagerProvider);
  }

  public static MediaItemProvider newInstance(MediaDataSource mediaDataSource,
      ConfigRepository placeholderManager) {
    return new MediaItemProvider(mediaDataSource, placeholderManager);
  }
}
