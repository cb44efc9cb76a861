/*
 * Creates MediaItemTransitionListener objects from a MediaHistoryDao and a CoroutineScope. Only
 * the ServiceScope qualifier is recorded, and unlike the other updater factories this one takes no
 * dispatcher. get() resolves the DAO and then the scope, and passes both to newInstance, which
 * builds a new listener on every call.
 */
package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.database.dao.MediaHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata("com.velvatix.mobile.core.common.network.di.ServiceScope")
@DaggerGenerated
public final class MediaItemTransitionListenerFactory implements Factory<MediaItemTransitionListener> {
  public final Provider<MediaHistoryDao> mediaItemDaoProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public MediaItemTransitionListenerFactory(Provider<MediaHistoryDao> mediaItemDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public MediaItemTransitionListener get() {
    // The DAO provider is queried before the scope provider; if it throws, the scope is never
    // requested.
    return newInstance(mediaItemDaoProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Keeps the providers without calling them, so nothing is built at creation.
   */
  public static MediaItemTransitionListenerFactory create(
      Provider<MediaHistoryDao> mediaItemDaoProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new MediaItemTransitionListenerFactory(mediaItemDaoProvider, coroutineScopeProvider);
  }

  public static MediaItemTransitionListener newInstance(MediaHistoryDao mediaItemDao,
      CoroutineScope coroutineScope) {
    return new MediaItemTransitionListener(mediaItemDao, coroutineScope);
  }
}
