/*
 * Declares three playback states; there is no separate paused state.
 */
package com.ad.core.video

/** Where an ad video's playback stands. */
enum class AdVideoPlayState {
    IDLE,
    BUFFERING,
    PLAYING
}
