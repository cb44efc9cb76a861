/*
 * Dagger factory that builds SyncManagerImplementation from eleven providers: a coroutine scope
 * and dispatcher, sync preferences, session storage, feature flags, four session-package sources,
 * a Clock and a ConfigProvider. Callers can call create with the providers and then get, or pass
 * ready objects straight to newInstance. Both paths end in the same constructor call, with the
 * arguments in one fixed order.
 */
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
 * ScopeMetadata only records the Singleton scope. This class keeps no instance, so whether there
 * is a single instance depends on whatever holds the factory. QualifierMetadata lists the
 * qualifier annotations carried by the injected parameters.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.velvatix.mobile.core.common.network.di.ApplicationScope",
"com.velvatix.mobile.core.common.network.Dispatcher"})
@DaggerGenerated
public final class SyncManagerImplementation_Factory implements Factory<SyncManagerImplementation> {
  // The field names don't describe the provided types. configRepository supplies a
  // FavoriteStationRepository, liveStationRepository a LocalSource, podcastsRepository a
  // CacheSource, reelsRepository a PlayerStateTracker, and playbackStateManager a ConfigProvider.
  public final Provider<CoroutineScope> applicationScope;

  public final Provider<CoroutineDispatcher> dispatcher;

  public final Provider<SyncPreferencesDataSource> preferencesDataSource;

  public final Provider<SessionStorage> sessionStorage;

  public final Provider<FeatureFlags> featureConfig;

  public final Provider<FavoriteStationRepository> configRepository;

  public final Provider<LocalSource> liveStationRepository;

  public final Provider<CacheSource> podcastsRepository;

  public final Provider<PlayerStateTracker> reelsRepository;

  public final Provider<Clock> clock;

  public final Provider<ConfigProvider> playbackStateManager;

  public SyncManagerImplementation_Factory(
      Provider<CoroutineScope> applicationScope, Provider<CoroutineDispatcher> dispatcher,
      Provider<SyncPreferencesDataSource> preferencesDataSource,
      Provider<SessionStorage> sessionStorage, Provider<FeatureFlags> featureConfig,
      Provider<FavoriteStationRepository> configRepository,
      Provider<LocalSource> liveStationRepository, Provider<CacheSource> podcastsRepository,
      Provider<PlayerStateTracker> reelsRepository, Provider<Clock> clock,
      Provider<ConfigProvider> playbackStateManager) {
    this.applicationScope = applicationScope;
    this.dispatcher = dispatcher;
    this.preferencesDataSource = preferencesDataSource;
    this.sessionStorage = sessionStorage;
    this.featureConfig = featureConfig;
    this.configRepository = configRepository;
    this.liveStationRepository = liveStationRepository;
    this.podcastsRepository = podcastsRepository;
    this.reelsRepository = reelsRepository;
    this.clock = clock;
    this.playbackStateManager = playbackStateManager;
  }

  @Override
  public SyncManagerImplementation get() {
    return newInstance(applicationScope.get(), dispatcher.get(), preferencesDataSource.get(), sessionStorage.get(), featureConfig.get(), configRepository.get(), liveStationRepository.get(), podcastsRepository.get(), reelsRepository.get(), clock.get(), playbackStateManager.get());
  }

  // Equivalent to the constructor: it only stores the providers and resolves nothing until get
  // runs.
  public static SyncManagerImplementation_Factory create(Provider<CoroutineScope> applicationScope,
      Provider<CoroutineDispatcher> dispatcher,
      Provider<SyncPreferencesDataSource> preferencesDataSource,
      Provider<SessionStorage> sessionStorage, Provider<FeatureFlags> featureConfig,
      Provider<FavoriteStationRepository> configRepository,
      Provider<LocalSource> liveStationRepository, Provider<CacheSource> podcastsRepository,
      Provider<PlayerStateTracker> reelsRepository, Provider<Clock> clock,
      Provider<ConfigProvider> playbackStateManager) {
    return new SyncManagerImplementation_Factory(applicationScope, dispatcher, preferencesDataSource, sessionStorage, featureConfig, configRepository, liveStationRepository, podcastsRepository, reelsRepository, clock, playbackStateManager);
  }

  // Arguments are passed by position, so the order here must match SyncManagerImplementation's
  // constructor parameters. Reordering the parameter list there needs the same change here and in
  // get.
  public static SyncManagerImplementation newInstance(CoroutineScope applicationScope,
      CoroutineDispatcher dispatcher, SyncPreferencesDataSource preferencesDataSource,
      SessionStorage sessionStorage, FeatureFlags featureConfig,
      FavoriteStationRepository configRepository, LocalSource liveStationRepository,
      CacheSource podcastsRepository, PlayerStateTracker reelsRepository, Clock clock,
      ConfigProvider playbackStateManager) {
    return new SyncManagerImplementation(applicationScope, dispatcher, preferencesDataSource, sessionStorage, featureConfig, configRepository, liveStationRepository, podcastsRepository, reelsRepository, clock, playbackStateManager);
  }
}
