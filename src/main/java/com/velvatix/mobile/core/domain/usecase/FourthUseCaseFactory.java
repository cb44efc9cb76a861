package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.SessionManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.ConsentState;
import app.services.FeatureFlags;

/**
 * Unscoped: a fresh use case per get(), each time pulling new values from all three providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FourthUseCaseFactory implements Factory<NorrilorEventUseCase> {
  public final Provider<SessionManager> firstProvider;

  public final Provider<ConsentState> secondProvider;

  public final Provider<FeatureFlags> thirdProvider;

  public FourthUseCaseFactory(Provider<SessionManager> firstProvider,
      Provider<ConsentState> secondProvider, Provider<FeatureFlags> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public NorrilorEventUseCase get() {
    // Positional: session manager, consent state, feature flags, matching newInstance and the
    // constructor.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  /**
   * Keeps providers unresolved until get() is called.
   */
  public static FourthUseCaseFactory create(Provider<SessionManager> firstProvider,
      Provider<ConsentState> secondProvider, Provider<FeatureFlags> thirdProvider) {
    return new FourthUseCaseFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static NorrilorEventUseCase newInstance(SessionManager first, ConsentState second,
      FeatureFlags third) {
    return new NorrilorEventUseCase(first, second, third);
  }
}
