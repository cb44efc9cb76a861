/*
 * Returns the player's current position as elapsed time, or zero when there is no player.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import kotlin.time.Duration

class ElapsedTimeLambda(private val manager: AdPlaylist) {
    operator fun invoke(): Duration {
        return manager.exoPlayer?.currentPosition ?: Duration.ZERO
    }
}
