/*
 * Builds DrateNiaRepositoryImpl from six providers: an API service, a config repository, a
 * placeholder manager, a LiveStationDao, feature configuration and a coroutine dispatcher. get()
 * resolves all six and hands them to newInstance, which calls the constructor in that same order.
 */
package com.zensario.tsliveen.ui.evvanor.repository;

import com.wd.mobile.core.domain.api.DrateNiaService;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.common.ConfigRepository;
import com.wd.mobile.core.domain.common.PlaceholderManager;
import com.wd.mobile.player.media.data.LiveStationDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Singleton scope is only recorded here, and this class does not cache: every get() builds a
 * new repository, so sharing one instance depends on the component wrapping this factory in a
 * caching provider. One injected parameter carries the Dispatcher qualifier, so its binding must
 * be requested with that qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.wd.mobile.core.di.Dispatcher")
@DaggerGenerated
public final class DrateNiaRepositoryImpl_Factory implements Factory<DrateNiaRepositoryImpl> {
  private final Provider<DrateNiaService> apiProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PlaceholderManager> placeholderManagerProvider;

  private final Provider<LiveStationDao> daoProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DrateNiaRepositoryImpl_Factory(Provider<DrateNiaService> apiProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlaceholderManager> placeholderManagerProvider, Provider<LiveStationDao> daoProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.daoProvider = daoProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DrateNiaRepositoryImpl get() {
    // Providers run left to right in constructor order; an exception from any one stops the rest,
    // and no repository is built.
    return newInstance(apiProvider.get(), configRepositoryProvider.get(), placeholderManagerProvider.get(), daoProvider.get(), featureConfigProvider.get(), dispatcherProvider.get());
  }

  public static DrateNiaRepositoryImpl_Factory create(
      Provider<DrateNiaService> apiProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlaceholderManager> placeholderManagerProvider, Provider<LiveStationDao> daoProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Returns a new factory on each call and keeps no cache of its own.
    return new DrateNiaRepositoryImpl_Factory(apiProvider, configRepositoryProvider, placeholderManagerProvider, daoProvider, featureConfigProvider, dispatcherProvider);
  }

  /**
   * Builds the repository from resolved values. The argument order must match the
   * DrateNiaRepositoryImpl constructor.
   */
  public static DrateNiaRepositoryImpl newInstance(DrateNiaService api,
      ConfigRepository configRepository, PlaceholderManager placeholderManager, LiveStationDao dao,
      FeatureConfig featureConfig, CoroutineDispatcher dispatcher) {
    return new DrateNiaRepositoryImpl(api, configRepository, placeholderManager, dao, featureConfig, dispatcher);
  }
}
