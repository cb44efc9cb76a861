/*
 * Supplies NowPlayingRepositoryImpl to Dagger from one NowPlayingService provider: get resolves
 * the service and passes it to newInstance, which calls the constructor. The scope metadata
 * records the Singleton scope, but the factory itself keeps nothing. Each get therefore builds a
 * new repository, and any sharing comes from the component that caches it.
 */
package com.zensario.tsliveen.ui.player.now_playing;

import com.wd.mobile.core.domain.api.NowPlayingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NowPlayingRepositoryImpl_Factory implements Factory<NowPlayingRepositoryImpl> {
  private final Provider<NowPlayingService> nowPlayingServiceProvider;

  public NowPlayingRepositoryImpl_Factory(
      Provider<NowPlayingService> nowPlayingServiceProvider) {
    this.nowPlayingServiceProvider = nowPlayingServiceProvider;
  }

  @Override
  public NowPlayingRepositoryImpl get() {
    return newInstance(nowPlayingServiceProvider.get());
  }

  public static NowPlayingRepositoryImpl_Factory create(
      Provider<NowPlayingService> nowPlayingServiceProvider) {
    return new NowPlayingRepositoryImpl_Factory(nowPlayingServiceProvider);
  }

  public static NowPlayingRepositoryImpl newInstance(NowPlayingService nowPlayingService) {
    return new NowPlayingRepositoryImpl(nowPlayingService);
  }
}
