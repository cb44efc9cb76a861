/*
 * Produces PositionUpdater objects from a TimeMapDao, a coroutine scope and a dispatcher, which is
 * the same dependency set as the duration-inconsistencies updater factory. The qualifiers recorded
 * in the metadata pick the scope and dispatcher bindings. get() resolves the three providers in
 * field order and hands them to newInstance, so each call builds a separate updater; create()
 * stores providers without querying them.
 */
package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.database.dao.TimeMapDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.di.ServiceScope",
    "com.velvatix.mobile.core.common.network.Dispatcher"
})
@DaggerGenerated
public final class PositionUpdaterFactory implements Factory<PositionUpdater> {
  // Feeds the first constructor argument, which newInstance receives as mediaPlaybackDao.
  public final Provider<TimeMapDao> playbackPositionDaoProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PositionUpdaterFactory(Provider<TimeMapDao> playbackPositionDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.playbackPositionDaoProvider = playbackPositionDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PositionUpdater get() {
    // The providers are queried left to right; if the DAO provider throws, the scope and
    // dispatcher providers are not called.
    return newInstance(playbackPositionDaoProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  public static PositionUpdaterFactory create(
      Provider<TimeMapDao> playbackPositionDaoProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PositionUpdaterFactory(playbackPositionDaoProvider, coroutineScopeProvider, dispatcherProvider);
  }

  // The parameter name differs from the field name, but it is the same TimeMapDao value in the
  // same first position.
  public static PositionUpdater newInstance(TimeMapDao mediaPlaybackDao, CoroutineScope coroutineScope,
      CoroutineDispatcher dispatcher) {
    return new PositionUpdater(mediaPlaybackDao, coroutineScope, dispatcher);
  }
}
