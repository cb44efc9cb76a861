/*
 * Supplies VideoAnalyticsUseCase objects to Dagger, each built from a MediaLibraryVersionProvider
 * taken from the stored provider. Dagger calls get(). create() wraps a provider into a factory,
 * and newInstance() builds directly from a dependency already at hand, so both routes yield the
 * same kind of object.
 */
package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.keys.MediaLibraryVersionProvider;

/**
 * Unscoped: each get() builds a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClockUseCaseFactory implements Factory<VideoAnalyticsUseCase> {
  public final Provider<MediaLibraryVersionProvider> mediaLibraryVersionProviderProvider;

  public ClockUseCaseFactory(Provider<MediaLibraryVersionProvider> mediaLibraryVersionProviderProvider) {
    this.mediaLibraryVersionProviderProvider = mediaLibraryVersionProviderProvider;
  }

  @Override
  public VideoAnalyticsUseCase get() {
    // The provider is asked on every call, so whatever it returns, fresh or shared, goes into the
    // new use case.
    return newInstance(mediaLibraryVersionProviderProvider.get());
  }

  public static ClockUseCaseFactory create(Provider<MediaLibraryVersionProvider> mediaLibraryVersionProviderProvider) {
    return new ClockUseCaseFactory(mediaLibraryVersionProviderProvider);
  }

  public static VideoAnalyticsUseCase newInstance(MediaLibraryVersionProvider mediaLibraryVersionProvider) {
    return new VideoAnalyticsUseCase(mediaLibraryVersionProvider);
  }
}
