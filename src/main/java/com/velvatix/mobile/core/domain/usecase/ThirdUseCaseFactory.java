package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.PlaybackControls;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.ConsentState;
import app.services.FeatureFlags;

/**
 * Unscoped: each get() constructs a new use case and re-resolves all three providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThirdUseCaseFactory implements Factory<ComScoreUseCase2> {
  public final Provider<PlaybackControls> firstProvider;

  public final Provider<ConsentState> secondProvider;

  public final Provider<FeatureFlags> thirdProvider;

  public ThirdUseCaseFactory(Provider<PlaybackControls> firstProvider,
      Provider<ConsentState> secondProvider, Provider<FeatureFlags> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public ComScoreUseCase2 get() {
    // Positional: playback controls, consent state, feature flags, in the order newInstance and
    // the constructor expect.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  /**
   * Only stores providers; nothing is resolved until get().
   */
  public static ThirdUseCaseFactory create(Provider<PlaybackControls> firstProvider,
      Provider<ConsentState> secondProvider, Provider<FeatureFlags> thirdProvider) {
    return new ThirdUseCaseFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static ComScoreUseCase2 newInstance(PlaybackControls first, ConsentState second,
      FeatureFlags third) {
    return new ComScoreUseCase2(first, second, third);
  }
}
