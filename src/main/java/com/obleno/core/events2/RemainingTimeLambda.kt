/*
 * Gives getCurrentDuration() minus the player position, so 30 s and 12 s give 18 s; zero when
 * there is no player.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import kotlin.time.Duration

class RemainingTimeLambda(private val manager: AdPlaylist) {
    operator fun invoke(): Duration {
        return manager.exoPlayer?.let { manager.getCurrentDuration() - it.currentPosition } ?: Duration.ZERO
    }
}
