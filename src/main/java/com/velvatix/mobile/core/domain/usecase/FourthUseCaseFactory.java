/*
 * Produces NorrilorEventUseCase objects for Dagger from a SessionManager, a ConsentState and
 * FeatureFlags. The three providers are stored at construction and read only inside get(). get()
 * passes one value from each provider, by position, to newInstance() and on to the use case
 * constructor. create() and the public constructor yield the same factory.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.SessionManager;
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
public final class FourthUseCaseFactory implements Factory<NorrilorEventUseCase> {
  public final Provider<SessionManager> norrilorServiceProvider;

  public final Provider<ConsentState> consentInfoProviderProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  /**
   * Keeps the providers uncalled, so each dependency is resolved per get() call rather than once
   * here.
   */
  public FourthUseCaseFactory(Provider<SessionManager> norrilorServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider) {
    this.norrilorServiceProvider = norrilorServiceProvider;
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public NorrilorEventUseCase get() {
    // Arguments are evaluated left to right, so the session manager's provider is called before
    // the consent and feature-flag providers, and each call returns a new use case.
    return newInstance(norrilorServiceProvider.get(), consentInfoProviderProvider.get(), featureConfigProvider.get());
  }

  public static FourthUseCaseFactory create(Provider<SessionManager> norrilorServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider) {
    return new FourthUseCaseFactory(norrilorServiceProvider, consentInfoProviderProvider, featureConfigProvider);
  }

  public static NorrilorEventUseCase newInstance(SessionManager norrilorService, ConsentState consentInfoProvider,
      FeatureFlags featureConfig) {
    return new NorrilorEventUseCase(norrilorService, consentInfoProvider, featureConfig);
  }
}
