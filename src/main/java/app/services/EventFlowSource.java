package app.services;

import org.jetbrains.annotations.NotNull;

import playback.PlayerState;

/**
 * Two separate PlayerState streams, one from getEventFlow and one from getStateFlow.
 */
public interface EventFlowSource {
  @NotNull
  kotlinx.coroutines.flow.e_2<PlayerState> getEventFlow();

  @NotNull
  kotlinx.coroutines.flow.e_2<PlayerState> getStateFlow();
}
