package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.PlayerController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.ConsentState;
import app.services.FeatureFlags;

/**
 * Unscoped: a new use case per get(), with all three providers resolved again each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThreeArgUseCaseFactory implements Factory<BranchTrackingUseCase> {
  public final Provider<PlayerController> firstProvider;

  public final Provider<ConsentState> secondProvider;

  public final Provider<FeatureFlags> thirdProvider;

  public ThreeArgUseCaseFactory(Provider<PlayerController> firstProvider,
      Provider<ConsentState> secondProvider, Provider<FeatureFlags> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public BranchTrackingUseCase get() {
    // Order is player controller, consent state, feature flags; it must match newInstance and the
    // constructor.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  /**
   * Stores the providers only; none is called until get().
   */
  public static ThreeArgUseCaseFactory create(Provider<PlayerController> firstProvider,
      Provider<ConsentState> secondProvider, Provider<FeatureFlags> thirdProvider) {
    return new ThreeArgUseCaseFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static BranchTrackingUseCase newInstance(PlayerController first, ConsentState second,
      FeatureFlags third) {
    return new BranchTrackingUseCase(first, second, third);
  }
}
