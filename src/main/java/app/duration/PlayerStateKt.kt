package app.duration

import com.velvatix.mobile.core.audio.model.PlayerState

/**
 * Stopped is the default value of the state.
 */
internal val DEFAULT_STATE = PlayerState.Stopped

/**
 * Each check matches exactly one PlayerState value.
 */
inline val PlayerState.isPlaying: Boolean get() = this == PlayerState.Playing
inline val PlayerState.isPaused: Boolean get() = this == PlayerState.Paused
inline val PlayerState.isBuffering: Boolean get() = this == PlayerState.Buffering
inline val PlayerState.isEnded: Boolean get() = this == PlayerState.Ended
