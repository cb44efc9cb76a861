/*
 * Builds WelredorEventUseCase for Dagger from six dependencies: a StorageClient, a
 * UserProfileRepository, a SessionStorage, a PageAnalytics, a ConsentState and a FeatureFlags.
 * create keeps a provider for each, get() resolves them, and newInstance calls the constructor in
 * the same order.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.StorageClient;
import app.services.ConsentState;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage.SessionStorage;
import storage.UserProfileRepository;

import settings.PageAnalytics;

/**
 * Singleton is metadata only. This factory creates a new WelredorEventUseCase on each get(), so
 * the component's caching is what keeps one instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncUseCaseFactory implements Factory<WelredorEventUseCase> {
  public final Provider<StorageClient> clientProvider;

  /**
   * Supplies the UserProfileRepository, which is passed second, before the SessionStorage from
   * firstRepositoryProvider.
   */
  public final Provider<UserProfileRepository> secondRepositoryProvider;

  /**
   * Supplies the SessionStorage, which is the third constructor argument despite the field's
   * ordinal name.
   */
  public final Provider<SessionStorage> firstRepositoryProvider;

  public final Provider<PageAnalytics> trackerProvider;

  /**
   * Supplies the ConsentState, which the constructor receives fifth as mapper.
   */
  public final Provider<ConsentState> mapperProvider;

  /**
   * Supplies the FeatureFlags, which is the last constructor argument.
   */
  public final Provider<FeatureFlags> thirdRepositoryProvider;

  public SyncUseCaseFactory(Provider<StorageClient> clientProvider,
      Provider<UserProfileRepository> secondRepositoryProvider,
      Provider<SessionStorage> firstRepositoryProvider, Provider<PageAnalytics> trackerProvider,
      Provider<ConsentState> mapperProvider, Provider<FeatureFlags> thirdRepositoryProvider) {
    this.clientProvider = clientProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.mapperProvider = mapperProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
  }

  @Override
  public WelredorEventUseCase get() {
    // The six providers are asked in constructor order, not in the order their names suggest. A
    // provider that throws stops the ones after it from being asked.
    return newInstance(clientProvider.get(), secondRepositoryProvider.get(), firstRepositoryProvider.get(), trackerProvider.get(), mapperProvider.get(), thirdRepositoryProvider.get());
  }

  public static SyncUseCaseFactory create(Provider<StorageClient> clientProvider,
      Provider<UserProfileRepository> secondRepositoryProvider,
      Provider<SessionStorage> firstRepositoryProvider, Provider<PageAnalytics> trackerProvider,
      Provider<ConsentState> mapperProvider, Provider<FeatureFlags> thirdRepositoryProvider) {
    return new SyncUseCaseFactory(clientProvider, secondRepositoryProvider, firstRepositoryProvider, trackerProvider, mapperProvider, thirdRepositoryProvider);
  }

  public static WelredorEventUseCase newInstance(StorageClient client,
      UserProfileRepository secondRepository, SessionStorage firstRepository,
      PageAnalytics tracker, ConsentState mapper, FeatureFlags thirdRepository) {
    // The order matches the WelredorEventUseCase constructor. The six types are distinct, so the
    // compiler rejects a misordered call.
    return new WelredorEventUseCase(client, secondRepository, firstRepository, tracker, mapper, thirdRepository);
  }
}
