/*
 * Creates VideoRepositoryImpl objects for Dagger around a VideoService taken from its provider.
 * Both create and the constructor only store the provider, and get() defers to newInstance, so
 * other factories or tests can build the repository from a VideoService they already have.
 */
package com.zensario.tsliveen.ui.videosection.data;

import com.wd.mobile.core.domain.api.VideoService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No qualifier applies to the VideoService input, and the Singleton scope is recorded but not
 * enforced by this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
  private final Provider<VideoService> videoServiceProvider;

  public VideoRepositoryImpl_Factory(Provider<VideoService> videoServiceProvider) {
    this.videoServiceProvider = videoServiceProvider;
  }

  @Override
  public VideoRepositoryImpl get() {
    return newInstance(videoServiceProvider.get());
  }

  public static VideoRepositoryImpl_Factory create(Provider<VideoService> videoServiceProvider) {
    return new VideoRepositoryImpl_Factory(videoServiceProvider);
  }

  public static VideoRepositoryImpl newInstance(VideoService videoService) {
    return new VideoRepositoryImpl(videoService);
  }
}
