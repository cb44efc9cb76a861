/*
 * Constructs BranchEventUseCase for Dagger from a PlayerController, a ConsentState and a
 * FeatureFlags. create wraps the three providers, get() resolves them in that order, and
 * newInstance calls the constructor. The empty scope metadata makes the binding unscoped, so each
 * injection gets a separate instance.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.PlayerController;
import app.services.ConsentState;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThirdPartyUseCaseFactory implements Factory<BranchEventUseCase> {
  /**
   * Supplies the PlayerController, which the constructor receives first as branchService.
   */
  public final Provider<PlayerController> branchServiceProvider;

  public final Provider<ConsentState> consentInfoProviderProvider;

  /**
   * Supplies the FeatureFlags, which is passed third as featureConfig.
   */
  public final Provider<FeatureFlags> featureConfigProvider;

  public ThirdPartyUseCaseFactory(Provider<PlayerController> branchServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider,
      Provider<FeatureFlags> featureConfigProvider) {
    this.branchServiceProvider = branchServiceProvider;
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public BranchEventUseCase get() {
    // All three providers are resolved on every call, so repeated injections may see different
    // dependency instances if those bindings are unscoped.
    return newInstance(branchServiceProvider.get(), consentInfoProviderProvider.get(), featureConfigProvider.get());
  }

  public static ThirdPartyUseCaseFactory create(Provider<PlayerController> branchServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider,
      Provider<FeatureFlags> featureConfigProvider) {
    return new ThirdPartyUseCaseFactory(branchServiceProvider, consentInfoProviderProvider, featureConfigProvider);
  }

  public static BranchEventUseCase newInstance(PlayerController branchService,
      ConsentState consentInfoProvider, FeatureFlags featureConfig) {
    return new BranchEventUseCase(branchService, consentInfoProvider, featureConfig);
  }
}
