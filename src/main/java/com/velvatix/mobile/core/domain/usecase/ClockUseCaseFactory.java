package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.keys.MediaLibraryVersionProvider;

/**
 * Unscoped: each get() builds a new use case. Despite its name, clockProvider supplies a
 * MediaLibraryVersionProvider, not a clock.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClockUseCaseFactory implements Factory<VideoAnalyticsUseCase> {
  public final Provider<MediaLibraryVersionProvider> clockProvider;

  public ClockUseCaseFactory(Provider<MediaLibraryVersionProvider> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public VideoAnalyticsUseCase get() {
    return newInstance(clockProvider.get());
  }

  /**
   * Provider is stored, not resolved, until get().
   */
  public static ClockUseCaseFactory create(Provider<MediaLibraryVersionProvider> clockProvider) {
    return new ClockUseCaseFactory(clockProvider);
  }

  public static VideoAnalyticsUseCase newInstance(MediaLibraryVersionProvider clock) {
    return new VideoAnalyticsUseCase(clock);
  }
}
