/*
 * Constructs NorrilorProfileSyncUseCase for Dagger from a SessionManager, a ConsentState and a
 * FeatureFlags. The component calls create with three providers. Each get() asks them in that
 * order and forwards the results to newInstance, which invokes the constructor with the same
 * positions.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.SessionManager;
import app.services.ConsentState;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: every get() builds a new NorrilorProfileSyncUseCase. Note that searchProvider supplies
 * the SessionManager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchUseCaseFactory implements Factory<NorrilorProfileSyncUseCase> {
  public final Provider<SessionManager> searchProvider;

  /**
   * Supplies the ConsentState, which is passed second.
   */
  public final Provider<ConsentState> firstRepositoryProvider;

  /**
   * Supplies the FeatureFlags, which is passed third.
   */
  public final Provider<FeatureFlags> secondRepositoryProvider;

  public SearchUseCaseFactory(Provider<SessionManager> searchProvider,
      Provider<ConsentState> firstRepositoryProvider,
      Provider<FeatureFlags> secondRepositoryProvider) {
    this.searchProvider = searchProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public NorrilorProfileSyncUseCase get() {
    // The providers are resolved fresh on every call. If one throws, the use case is not created
    // and the later providers are skipped.
    return newInstance(searchProvider.get(), firstRepositoryProvider.get(), secondRepositoryProvider.get());
  }

  /**
   * The component calls this once while it wires the graph, and the resulting factory is reused
   * for every injection.
   */
  public static SearchUseCaseFactory create(Provider<SessionManager> searchProvider,
      Provider<ConsentState> firstRepositoryProvider,
      Provider<FeatureFlags> secondRepositoryProvider) {
    return new SearchUseCaseFactory(searchProvider, firstRepositoryProvider, secondRepositoryProvider);
  }

  public static NorrilorProfileSyncUseCase newInstance(SessionManager searchProvider,
      ConsentState firstRepository, FeatureFlags secondRepository) {
    // The argument order follows the NorrilorProfileSyncUseCase constructor, and the three distinct
    // types make a swap a compile error.
    return new NorrilorProfileSyncUseCase(searchProvider, firstRepository, secondRepository);
  }
}
