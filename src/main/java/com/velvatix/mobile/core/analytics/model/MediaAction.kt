/*
 * Four playback actions used to tag analytics events; PLAY_AUTOMATED is kept distinct from PLAY.
 */
package com.velvatix.mobile.core.analytics.model

/**
 * PLAY and PLAY_AUTOMATED are the play kinds, STOP every other state; HEART_BEAT marks the
 * periodic event sent while playing.
 */
enum class MediaAction {
    PLAY, STOP, PLAY_AUTOMATED, HEART_BEAT
}
