/*
 * Constructs ObleNoEnabledUseCase for Dagger from a FeatureFlags and a ConsentState. create wraps
 * the two providers, get() resolves them in that order, and newInstance passes them straight to
 * the constructor.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.services.ConsentState;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This binding is unscoped: each injection gets its own ObleNoEnabledUseCase, built from the
 * FeatureFlags and ConsentState current at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferenceUseCaseFactory implements Factory<ObleNoEnabledUseCase> {
  /**
   * Supplies the FeatureFlags, which is the first constructor argument.
   */
  public final Provider<FeatureFlags> firstRepositoryProvider;

  /**
   * Supplies the ConsentState, which is the second constructor argument.
   */
  public final Provider<ConsentState> secondRepositoryProvider;

  public PreferenceUseCaseFactory(Provider<FeatureFlags> firstRepositoryProvider,
      Provider<ConsentState> secondRepositoryProvider) {
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public ObleNoEnabledUseCase get() {
    return newInstance(firstRepositoryProvider.get(), secondRepositoryProvider.get());
  }

  public static PreferenceUseCaseFactory create(Provider<FeatureFlags> firstRepositoryProvider,
      Provider<ConsentState> secondRepositoryProvider) {
    return new PreferenceUseCaseFactory(firstRepositoryProvider, secondRepositoryProvider);
  }

  /**
   * Works on plain values, so a use case can be built without a component. Neither argument is
   * checked for null here.
   */
  public static ObleNoEnabledUseCase newInstance(FeatureFlags firstRepository,
      ConsentState secondRepository) {
    return new ObleNoEnabledUseCase(firstRepository, secondRepository);
  }
}
