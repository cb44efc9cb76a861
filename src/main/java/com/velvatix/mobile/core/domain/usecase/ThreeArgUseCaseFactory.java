/*
 * Supplies a tracking use case to Dagger built from a PlayerController, a ConsentState and
 * FeatureFlags. Each dependency waits behind its provider until get() runs. get() takes one value
 * from each provider and forwards them, by position, through newInstance() to the constructor.
 * create() is a static wrapper around the public constructor.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.PlayerController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.ConsentState;
import app.services.FeatureFlags;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThreeArgUseCaseFactory implements Factory<BranchTrackingUseCase> {
  public final Provider<PlayerController> branchServiceProvider;

  public final Provider<ConsentState> consentInfoProviderProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved when the factory is
   * made.
   */
  public ThreeArgUseCaseFactory(Provider<PlayerController> branchServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider) {
    this.branchServiceProvider = branchServiceProvider;
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public BranchTrackingUseCase get() {
    // Providers are asked left to right, player controller first, and every call produces a
    // separate use case.
    return newInstance(branchServiceProvider.get(), consentInfoProviderProvider.get(), featureConfigProvider.get());
  }

  public static ThreeArgUseCaseFactory create(Provider<PlayerController> branchServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider) {
    return new ThreeArgUseCaseFactory(branchServiceProvider, consentInfoProviderProvider, featureConfigProvider);
  }

  public static BranchTrackingUseCase newInstance(PlayerController branchService, ConsentState consentInfoProvider,
      FeatureFlags featureConfig) {
    return new BranchTrackingUseCase(branchService, consentInfoProvider, featureConfig);
  }
}
