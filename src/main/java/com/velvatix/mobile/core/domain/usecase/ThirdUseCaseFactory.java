/*
 * Supplies a use case to Dagger built from PlaybackControls, a ConsentState and FeatureFlags. The
 * three providers are stored at construction and used only in get(). get() reads each once, in
 * field order, and passes the values by position to newInstance() and the constructor. create()
 * gives the same factory as the constructor.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.PlaybackControls;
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
public final class ThirdUseCaseFactory implements Factory<ComScoreUseCase2> {
  public final Provider<PlaybackControls> comScoreServiceProvider;

  public final Provider<ConsentState> consentInfoProviderProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  /**
   * Keeps the providers uncalled, so each dependency is looked up afresh on every get().
   */
  public ThirdUseCaseFactory(Provider<PlaybackControls> comScoreServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider) {
    this.comScoreServiceProvider = comScoreServiceProvider;
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public ComScoreUseCase2 get() {
    // Left-to-right evaluation means the playback provider is called first and the feature-flag
    // provider last; each call returns a new use case.
    return newInstance(comScoreServiceProvider.get(), consentInfoProviderProvider.get(), featureConfigProvider.get());
  }

  public static ThirdUseCaseFactory create(Provider<PlaybackControls> comScoreServiceProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<FeatureFlags> featureConfigProvider) {
    return new ThirdUseCaseFactory(comScoreServiceProvider, consentInfoProviderProvider, featureConfigProvider);
  }

  public static ComScoreUseCase2 newInstance(PlaybackControls comScoreService, ConsentState consentInfoProvider,
      FeatureFlags featureConfig) {
    return new ComScoreUseCase2(comScoreService, consentInfoProvider, featureConfig);
  }
}
