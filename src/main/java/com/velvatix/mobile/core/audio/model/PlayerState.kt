/*
 * A new constant needs a branch in every exhaustive when over these states.
 */
package com.velvatix.mobile.core.audio.model

/**
 * Playback state of the audio player, mapped from the media3 player state and playWhenReady.
 */
enum class PlayerState {
    Playing,
    Paused,
    Buffering,
    Stopped,
    Ended,
}
