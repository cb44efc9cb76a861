package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.PlayerController;
import app.services.ConsentState;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This binding is unscoped: each get() builds a new BranchEventUseCase from the current
 * PlayerController, ConsentState and FeatureFlags bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThirdPartyUseCaseFactory implements Factory<BranchEventUseCase> {
  public final Provider<PlayerController> sourceProvider;

  public final Provider<ConsentState> firstRepositoryProvider;

  public final Provider<FeatureFlags> secondRepositoryProvider;

  public ThirdPartyUseCaseFactory(Provider<PlayerController> sourceProvider,
      Provider<ConsentState> firstRepositoryProvider,
      Provider<FeatureFlags> secondRepositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public BranchEventUseCase get() {
    return newInstance(sourceProvider.get(), firstRepositoryProvider.get(), secondRepositoryProvider.get());
  }

  public static ThirdPartyUseCaseFactory create(Provider<PlayerController> sourceProvider,
      Provider<ConsentState> firstRepositoryProvider,
      Provider<FeatureFlags> secondRepositoryProvider) {
    return new ThirdPartyUseCaseFactory(sourceProvider, firstRepositoryProvider, secondRepositoryProvider);
  }

  /**
   * The argument order must match the BranchEventUseCase constructor. Each type differs, so a
   * misordered call does not compile.
   */
  public static BranchEventUseCase newInstance(PlayerController sourceProvider,
      ConsentState firstRepository, FeatureFlags secondRepository) {
    return new BranchEventUseCase(sourceProvider, firstRepository, secondRepository);
  }
}
