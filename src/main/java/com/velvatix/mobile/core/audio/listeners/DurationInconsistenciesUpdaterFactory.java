/*
 * Produces DurationInconsistenciesUpdater objects from a TimeMapDao, a CoroutineScope and a
 * CoroutineDispatcher. The qualifier metadata records that the scope and dispatcher are qualified
 * bindings, not just any binding of those types. get() resolves the three providers in field order
 * and delegates to newInstance, which is the only call to the updater's constructor. No instance
 * is cached here, so repeated get() calls build separate updaters.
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
public final class DurationInconsistenciesUpdaterFactory implements Factory<DurationInconsistenciesUpdater> {
  // Supplies the TimeMapDao, which is the first argument in every method below.
  public final Provider<TimeMapDao> playbackPositionDaoProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DurationInconsistenciesUpdaterFactory(Provider<TimeMapDao> playbackPositionDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.playbackPositionDaoProvider = playbackPositionDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DurationInconsistenciesUpdater get() {
    // Arguments are evaluated left to right, so a failure in the DAO provider stops the scope and
    // dispatcher from being requested.
    return newInstance(playbackPositionDaoProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  // Stores the providers only; none of them is queried until get() runs.
  public static DurationInconsistenciesUpdaterFactory create(
      Provider<TimeMapDao> playbackPositionDaoProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DurationInconsistenciesUpdaterFactory(playbackPositionDaoProvider, coroutineScopeProvider, dispatcherProvider);
  }

  public static DurationInconsistenciesUpdater newInstance(TimeMapDao playbackPositionDao,
      CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
    return new DurationInconsistenciesUpdater(playbackPositionDao, coroutineScope, dispatcher);
  }
}
