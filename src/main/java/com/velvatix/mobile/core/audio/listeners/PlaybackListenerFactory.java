/*
 * Builds MediaTrackingListener objects from two event use cases. The empty qualifier metadata
 * means both come from plain, unqualified bindings of their types. get() asks each provider for
 * one instance, first to second, and passes them to newInstance, which constructs a new listener
 * every time. create() just wraps the two providers, so no use case is built until get() runs.
 */
package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.domain.usecase.NorrilorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackListenerFactory implements Factory<MediaTrackingListener> {
  /**
   * This field holds NorrilorEventUseCase and the next holds
   * ComScoreUseCase2, and argument order follows the types.
   */
  public final Provider<NorrilorEventUseCase> trackNorrilorMediaConsumptionProvider;

  public final Provider<ComScoreUseCase2> trackComScoreUxActivityProvider;

  public PlaybackListenerFactory(Provider<NorrilorEventUseCase> trackNorrilorMediaConsumptionProvider,
      Provider<ComScoreUseCase2> trackComScoreUxActivityProvider) {
    this.trackNorrilorMediaConsumptionProvider = trackNorrilorMediaConsumptionProvider;
    this.trackComScoreUxActivityProvider = trackComScoreUxActivityProvider;
  }

  @Override
  public MediaTrackingListener get() {
    // The first provider is queried before the second, so an exception there leaves the second
    // unrequested.
    return newInstance(trackNorrilorMediaConsumptionProvider.get(), trackComScoreUxActivityProvider.get());
  }

  public static PlaybackListenerFactory create(
      Provider<NorrilorEventUseCase> trackNorrilorMediaConsumptionProvider,
      Provider<ComScoreUseCase2> trackComScoreUxActivityProvider) {
    return new PlaybackListenerFactory(trackNorrilorMediaConsumptionProvider, trackComScoreUxActivityProvider);
  }

  /**
   * Performs no null checks; both use cases go to the listener's constructor exactly as passed, in
   * the same order.
   */
  public static MediaTrackingListener newInstance(NorrilorEventUseCase trackNorrilorMediaConsumption,
      ComScoreUseCase2 trackComScoreUxActivity) {
    return new MediaTrackingListener(trackNorrilorMediaConsumption, trackComScoreUxActivity);
  }
}
