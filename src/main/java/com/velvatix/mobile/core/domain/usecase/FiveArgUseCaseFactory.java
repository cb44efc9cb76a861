/*
 * Assembles AdParamsBuilder objects for Dagger from five dependencies: consent state, build info,
 * a StorageClient, a SessionManager and feature flags. Each dependency sits behind its own
 * Provider field, so none is resolved until get() runs. get() pulls one value from every provider
 * and passes them by position to newInstance(), which calls the AdParamsBuilder constructor.
 * create() only bundles the providers into a factory. All five parameter types differ, so swapping
 * two arguments fails to compile, yet the order must still follow the constructor.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.SessionManager;
import app.analytics.api.StorageClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.keys.BuildInfoProvider;
import app.services.ConsentState;
import app.services.FeatureFlags;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FiveArgUseCaseFactory implements Factory<AdParamsBuilder> {
  public final Provider<ConsentState> consentInfoProviderProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  public final Provider<StorageClient> welredorServiceProvider;

  public final Provider<SessionManager> norrilorServiceProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  /**
   * Stores the five providers as given without calling any of them, so no dependency is fetched at
   * construction time.
   */
  public FiveArgUseCaseFactory(Provider<ConsentState> consentInfoProviderProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider, Provider<StorageClient> welredorServiceProvider,
      Provider<SessionManager> norrilorServiceProvider, Provider<FeatureFlags> featureConfigProvider) {
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
    this.welredorServiceProvider = welredorServiceProvider;
    this.norrilorServiceProvider = norrilorServiceProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public AdParamsBuilder get() {
    // The order must match newInstance's parameters.
    return newInstance(consentInfoProviderProvider.get(), buildInfoProviderProvider.get(), welredorServiceProvider.get(), norrilorServiceProvider.get(), featureConfigProvider.get());
  }

  public static FiveArgUseCaseFactory create(Provider<ConsentState> consentInfoProviderProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider, Provider<StorageClient> welredorServiceProvider,
      Provider<SessionManager> norrilorServiceProvider, Provider<FeatureFlags> featureConfigProvider) {
    return new FiveArgUseCaseFactory(consentInfoProviderProvider, buildInfoProviderProvider, welredorServiceProvider, norrilorServiceProvider, featureConfigProvider);
  }

  /**
   * Direct construction path for callers that already hold the five values and need no providers.
   */
  public static AdParamsBuilder newInstance(ConsentState consentInfoProvider, BuildInfoProvider buildInfoProvider,
      StorageClient welredorService, SessionManager norrilorService, FeatureFlags featureConfig) {
    return new AdParamsBuilder(consentInfoProvider, buildInfoProvider, welredorService, norrilorService, featureConfig);
  }
}
