package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.domain.usecase.NorrilorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No qualifiers are recorded, so both use cases come from their plain bindings.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackListenerFactory implements Factory<MediaTrackingListener> {
  /**
   * The names do not follow the types. This field holds NorrilorEventUseCase and the next holds
   * ComScoreUseCase2, and argument order follows the types.
   */
  public final Provider<NorrilorEventUseCase> sessionUseCaseProvider;

  public final Provider<ComScoreUseCase2> playbackStateUseCaseProvider;

  public PlaybackListenerFactory(Provider<NorrilorEventUseCase> sessionUseCaseProvider,
      Provider<ComScoreUseCase2> playbackStateUseCaseProvider) {
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.playbackStateUseCaseProvider = playbackStateUseCaseProvider;
  }

  @Override
  public MediaTrackingListener get() {
    // Each call builds a new MediaTrackingListener. This factory keeps no instance.
    return newInstance(sessionUseCaseProvider.get(), playbackStateUseCaseProvider.get());
  }

  public static PlaybackListenerFactory create(
      Provider<NorrilorEventUseCase> sessionUseCaseProvider,
      Provider<ComScoreUseCase2> playbackStateUseCaseProvider) {
    return new PlaybackListenerFactory(sessionUseCaseProvider, playbackStateUseCaseProvider);
  }

  public static MediaTrackingListener newInstance(NorrilorEventUseCase sessionUseCase,
      ComScoreUseCase2 playbackStateUseCase) {
    return new MediaTrackingListener(sessionUseCase, playbackStateUseCase);
  }
}
