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

/**
 * Unscoped: each get() resolves all five providers and constructs a new builder, so nothing is
 * shared between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FiveArgUseCaseFactory implements Factory<AdParamsBuilder> {
  public final Provider<ConsentState> configProvider;

  public final Provider<BuildInfoProvider> clockProvider;

  public final Provider<StorageClient> loggerProvider;

  public final Provider<SessionManager> storeProvider;

  public final Provider<FeatureFlags> clientProvider;

  public FiveArgUseCaseFactory(Provider<ConsentState> configProvider,
      Provider<BuildInfoProvider> clockProvider, Provider<StorageClient> loggerProvider,
      Provider<SessionManager> storeProvider, Provider<FeatureFlags> clientProvider) {
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AdParamsBuilder get() {
    // Arguments go by position, not by field name: clockProvider supplies the BuildInfoProvider,
    // loggerProvider the StorageClient and storeProvider the SessionManager. The order must match
    // newInstance's parameters.
    return newInstance(configProvider.get(), clockProvider.get(), loggerProvider.get(), storeProvider.get(), clientProvider.get());
  }

  public static FiveArgUseCaseFactory create(Provider<ConsentState> configProvider,
      Provider<BuildInfoProvider> clockProvider, Provider<StorageClient> loggerProvider,
      Provider<SessionManager> storeProvider, Provider<FeatureFlags> clientProvider) {
    return new FiveArgUseCaseFactory(configProvider, clockProvider, loggerProvider, storeProvider, clientProvider);
  }

  /**
   * Mirrors the constructor's parameter order exactly.
   */
  public static AdParamsBuilder newInstance(ConsentState config, BuildInfoProvider clock,
      StorageClient logger, SessionManager store, FeatureFlags client) {
    return new AdParamsBuilder(config, clock, logger, store, client);
  }
}
