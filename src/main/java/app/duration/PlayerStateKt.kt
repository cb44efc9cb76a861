/*
 * Gives the default player state, Stopped, and extension checks that compare a PlayerState against
 * Playing, Paused, Buffering or Ended.
 */
package app.duration

import com.velvatix.mobile.core.audio.model.PlayerState

internal val DEFAULT_STATE = PlayerState.Stopped

inline fun PlayerState.isPlaying(): Boolean = this == PlayerState.Playing
inline fun PlayerState.isPaused(): Boolean = this == PlayerState.Paused
inline fun PlayerState.isBuffering(): Boolean = this == PlayerState.Buffering
inline fun PlayerState.isEnded(): Boolean = this == PlayerState.Ended
