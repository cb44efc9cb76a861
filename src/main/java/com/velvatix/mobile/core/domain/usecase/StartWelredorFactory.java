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

/**
 * Unscoped: every get() resolves all six providers and builds a new use case; none of them is
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartWelredorFactory implements Factory<StartWelredorUseCase> {
  public final Provider<StorageClient> sessionProvider;

  public final Provider<AnalyticsHelper> settingsProvider;

  public final Provider<GetGoogleAdId> consentProvider;

  public final Provider<ConsentState> configProvider;

  public final Provider<FeatureFlags> clientProvider;

  public final Provider<AppLogger> trackerProvider;

  public StartWelredorFactory(Provider<StorageClient> sessionProvider,
      Provider<AnalyticsHelper> settingsProvider, Provider<GetGoogleAdId> consentProvider,
      Provider<ConsentState> configProvider, Provider<FeatureFlags> clientProvider,
      Provider<AppLogger> trackerProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.consentProvider = consentProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public StartWelredorUseCase get() {
    // Six arguments, passed by position. Field names do not follow the types: consentProvider
    // yields GetGoogleAdId and configProvider yields ConsentState, so reorder only together with
    // newInstance.
    return newInstance(sessionProvider.get(), settingsProvider.get(), consentProvider.get(), configProvider.get(), clientProvider.get(), trackerProvider.get());
  }

  public static StartWelredorFactory create(Provider<StorageClient> sessionProvider,
      Provider<AnalyticsHelper> settingsProvider, Provider<GetGoogleAdId> consentProvider,
      Provider<ConsentState> configProvider, Provider<FeatureFlags> clientProvider,
      Provider<AppLogger> trackerProvider) {
    return new StartWelredorFactory(sessionProvider, settingsProvider, consentProvider, configProvider, clientProvider, trackerProvider);
  }

  /**
   * Parameter order here is the contract with the constructor and with get().
   */
  public static StartWelredorUseCase newInstance(StorageClient session,
      AnalyticsHelper settings, GetGoogleAdId consent, ConsentState config, FeatureFlags client,
      AppLogger tracker) {
    return new StartWelredorUseCase(session, settings, consent, config, client, tracker);
  }
}
