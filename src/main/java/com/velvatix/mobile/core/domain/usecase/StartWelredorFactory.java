/*
 * Assembles StartWelredorUseCase objects for Dagger from six dependencies, among them a
 * StorageClient, consent state, feature flags and an AppLogger. Each dependency is held behind its
 * own Provider and is resolved only when get() runs. get() takes one value from every provider and
 * hands all six, by position, to newInstance(), which calls the use case constructor. create()
 * builds the same factory as the public constructor, with the providers in the same order. Because
 * the factory keeps only providers, each get() call resolves its dependencies again and yields a
 * new use case.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.StorageClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.AppLogger;
import app.services.ConsentState;
import app.services.FeatureFlags;
import settings.AnalyticsHelper;
import settings.GetGoogleAdId;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartWelredorFactory implements Factory<StartWelredorUseCase> {
  public final Provider<StorageClient> welredorServiceProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<GetGoogleAdId> getGoogleAdIdProvider;

  public final Provider<ConsentState> consentInfoProviderProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  public final Provider<AppLogger> monitoringServiceProvider;

  /**
   * Only stores the six providers; none is called here, so construction does no lookup work.
   */
  public StartWelredorFactory(Provider<StorageClient> welredorServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<AppLogger> monitoringServiceProvider) {
    this.welredorServiceProvider = welredorServiceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.getGoogleAdIdProvider = getGoogleAdIdProvider;
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  /**
   * Each call queries all six providers once, left to right from the storage client to the logger,
   * and returns a new use case.
   */
  @Override
  public StartWelredorUseCase get() {
    // Six arguments, passed by position, so reorder only together with newInstance.
    return newInstance(welredorServiceProvider.get(), analyticsHelperProvider.get(), getGoogleAdIdProvider.get(), consentInfoProviderProvider.get(), featureConfigProvider.get(), monitoringServiceProvider.get());
  }

  /**
   * Takes the providers in constructor order, so what is passed here reaches get() unchanged.
   */
  public static StartWelredorFactory create(Provider<StorageClient> welredorServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<AppLogger> monitoringServiceProvider) {
    return new StartWelredorFactory(welredorServiceProvider, analyticsHelperProvider, getGoogleAdIdProvider, consentInfoProviderProvider, featureConfigProvider, monitoringServiceProvider);
  }

  /**
   * All six parameter types differ, so swapping two arguments is a compile error rather than a
   * silent mix-up.
   */
  public static StartWelredorUseCase newInstance(StorageClient welredorService,
      AnalyticsHelper analyticsHelper, GetGoogleAdId getGoogleAdId, ConsentState consentInfoProvider, FeatureFlags featureConfig,
      AppLogger monitoringService) {
    return new StartWelredorUseCase(welredorService, analyticsHelper, getGoogleAdId, consentInfoProvider, featureConfig, monitoringService);
  }
}
