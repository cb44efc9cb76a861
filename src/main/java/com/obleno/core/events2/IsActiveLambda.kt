/*
 * True only when a player exists and is playing.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class IsActiveLambda(private val manager: AdPlaylist) {
    operator fun invoke(): Boolean {
        return manager.exoPlayer?.isPlaying ?: false
    }
}
