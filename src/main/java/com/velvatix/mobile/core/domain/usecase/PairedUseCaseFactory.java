package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.Initializable;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.FeatureFlags;

/**
 * Unscoped factory: every get() call builds a new use case and asks both providers again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairedUseCaseFactory implements Factory<IpsosInitUseCase> {
  public final Provider<FeatureFlags> firstProvider;

  public final Provider<Initializable> secondProvider;

  public PairedUseCaseFactory(Provider<FeatureFlags> firstProvider,
      Provider<Initializable> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public IpsosInitUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static PairedUseCaseFactory create(Provider<FeatureFlags> firstProvider,
      Provider<Initializable> secondProvider) {
    return new PairedUseCaseFactory(firstProvider, secondProvider);
  }

  /**
   * Static entry point lets a component build the object directly, bypassing the Provider fields.
   */
  public static IpsosInitUseCase newInstance(FeatureFlags first, Initializable second) {
    return new IpsosInitUseCase(first, second);
  }
}
