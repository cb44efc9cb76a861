package com.velvatix.mobile.core.data.sync;

import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource;

import playback.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.services.FeatureFlags;

import session.CacheSource;
import session.FavoriteStationRepository;
import session.LocalSource;
import session.PlayerStateTracker;

import storage.SessionStorage;

/**
 * Dagger factory for the sync manager. Singleton caching happens in the component that wraps this
 * factory, not here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.velvatix.mobile.core.common.network.di.ApplicationScope",
"com.velvatix.mobile.core.common.network.Dispatcher"})
@DaggerGenerated
public final class SyncManagerImplementation_Factory implements Factory<SyncManagerImplementation> {
  // Providers are held unresolved and only queried in get(), so each dependency is fetched when an
  // instance is built.
  public final Provider<CoroutineScope> applicationScope;

  public final Provider<CoroutineDispatcher> dispatcher;

  public final Provider<SyncPreferencesDataSource> preferencesDataSource;

  public final Provider<SessionStorage> networkMonitor;

  public final Provider<FeatureFlags> appStateProvider;

  public final Provider<FavoriteStationRepository> syncScheduler;

  public final Provider<LocalSource> syncRequestFactory;

  public final Provider<CacheSource> syncWorkerFactory;

  public final Provider<PlayerStateTracker> syncResultStore;

  public final Provider<Clock> clock;

  public final Provider<ConfigProvider> syncLogger;

  // Qualified bindings must match both qualifier and type, or the component will not compile.
  public SyncManagerImplementation_Factory(
      Provider<CoroutineScope> applicationScope, Provider<CoroutineDispatcher> dispatcher,
      Provider<SyncPreferencesDataSource> preferencesDataSource,
      Provider<SessionStorage> networkMonitor, Provider<FeatureFlags> appStateProvider,
      Provider<FavoriteStationRepository> syncScheduler,
      Provider<LocalSource> syncRequestFactory, Provider<CacheSource> syncWorkerFactory,
      Provider<PlayerStateTracker> syncResultStore, Provider<Clock> clock,
      Provider<ConfigProvider> syncLogger) {
    this.applicationScope = applicationScope;
    this.dispatcher = dispatcher;
    this.preferencesDataSource = preferencesDataSource;
    this.networkMonitor = networkMonitor;
    this.appStateProvider = appStateProvider;
    this.syncScheduler = syncScheduler;
    this.syncRequestFactory = syncRequestFactory;
    this.syncWorkerFactory = syncWorkerFactory;
    this.syncResultStore = syncResultStore;
    this.clock = clock;
    this.syncLogger = syncLogger;
  }

  @Override
  public SyncManagerImplementation get() {
    return newInstance(applicationScope.get(), dispatcher.get(), preferencesDataSource.get(), networkMonitor.get(), appStateProvider.get(), syncScheduler.get(), syncRequestFactory.get(), syncWorkerFactory.get(), syncResultStore.get(), clock.get(), syncLogger.get());
  }

  // Static entry used by the generated component. It takes providers so dependencies are resolved
  // on each get().
  public static SyncManagerImplementation_Factory create(Provider<CoroutineScope> applicationScope,
      Provider<CoroutineDispatcher> dispatcher,
      Provider<SyncPreferencesDataSource> preferencesDataSource,
      Provider<SessionStorage> networkMonitor, Provider<FeatureFlags> appStateProvider,
      Provider<FavoriteStationRepository> syncScheduler,
      Provider<LocalSource> syncRequestFactory, Provider<CacheSource> syncWorkerFactory,
      Provider<PlayerStateTracker> syncResultStore, Provider<Clock> clock,
      Provider<ConfigProvider> syncLogger) {
    return new SyncManagerImplementation_Factory(applicationScope, dispatcher, preferencesDataSource, networkMonitor, appStateProvider, syncScheduler, syncRequestFactory, syncWorkerFactory, syncResultStore, clock, syncLogger);
  }

  // Argument order must match the SyncManagerImplementation constructor exactly. Binding follows
  // position and type, not parameter names.
  public static SyncManagerImplementation newInstance(CoroutineScope applicationScope,
      CoroutineDispatcher dispatcher, SyncPreferencesDataSource preferencesDataSource,
      SessionStorage networkMonitor, FeatureFlags appStateProvider,
      FavoriteStationRepository syncScheduler, LocalSource syncRequestFactory,
      CacheSource syncWorkerFactory, PlayerStateTracker syncResultStore, Clock clock,
      ConfigProvider syncLogger) {
    return new SyncManagerImplementation(applicationScope, dispatcher, preferencesDataSource, networkMonitor, appStateProvider, syncScheduler, syncRequestFactory, syncWorkerFactory, syncResultStore, clock, syncLogger);
  }
}
