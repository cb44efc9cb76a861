/*
 * Supplies an init use case to Dagger, built from feature flags and an Initializable service. Both
 * providers are held until get() runs. get() reads feature flags first, then the service, and
 * passes them to newInstance(), whose parameter order matches the use case constructor. create()
 * is a static wrapper around the constructor.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.Initializable;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.FeatureFlags;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairedUseCaseFactory implements Factory<IpsosInitUseCase> {
  public final Provider<FeatureFlags> featureConfigProvider;

  public final Provider<Initializable> ipsosServiceProvider;

  public PairedUseCaseFactory(Provider<FeatureFlags> featureConfigProvider,
      Provider<Initializable> ipsosServiceProvider) {
    this.featureConfigProvider = featureConfigProvider;
    this.ipsosServiceProvider = ipsosServiceProvider;
  }

  @Override
  public IpsosInitUseCase get() {
    // Each call yields a new use case, and this factory keeps no instance between calls.
    return newInstance(featureConfigProvider.get(), ipsosServiceProvider.get());
  }

  public static PairedUseCaseFactory create(Provider<FeatureFlags> featureConfigProvider,
      Provider<Initializable> ipsosServiceProvider) {
    return new PairedUseCaseFactory(featureConfigProvider, ipsosServiceProvider);
  }

  public static IpsosInitUseCase newInstance(FeatureFlags featureConfig, Initializable ipsosService) {
    return new IpsosInitUseCase(featureConfig, ipsosService);
  }
}
