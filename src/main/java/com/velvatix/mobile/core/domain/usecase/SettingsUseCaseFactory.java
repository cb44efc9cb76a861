/*
 * Builds BuildMediaAnalytics objects for Dagger from an AnalyticsHelper and a
 * MediaLibraryVersionProvider. get() resolves both providers and passes them to newInstance, which
 * calls the constructor. The binding has no scope, so every injection gets a fresh instance.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.keys.MediaLibraryVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.AnalyticsHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsUseCaseFactory implements Factory<BuildMediaAnalytics> {
  /**
   * Supplies the AnalyticsHelper, which is the first constructor argument.
   */
  public final Provider<AnalyticsHelper> repositoryProvider;

  /**
   * Supplies the MediaLibraryVersionProvider, which is the second constructor argument.
   */
  public final Provider<MediaLibraryVersionProvider> sourceProvider;

  public SettingsUseCaseFactory(Provider<AnalyticsHelper> repositoryProvider,
      Provider<MediaLibraryVersionProvider> sourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BuildMediaAnalytics get() {
    return newInstance(repositoryProvider.get(), sourceProvider.get());
  }

  public static SettingsUseCaseFactory create(Provider<AnalyticsHelper> repositoryProvider,
      Provider<MediaLibraryVersionProvider> sourceProvider) {
    return new SettingsUseCaseFactory(repositoryProvider, sourceProvider);
  }

  public static BuildMediaAnalytics newInstance(AnalyticsHelper repositoryProvider,
      MediaLibraryVersionProvider sourceProvider) {
    return new BuildMediaAnalytics(repositoryProvider, sourceProvider);
  }
}
