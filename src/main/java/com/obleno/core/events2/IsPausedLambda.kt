/*
 * True only when a player exists and is not playing; no player gives false.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class IsPausedLambda(private val manager: AdPlaylist) {
    operator fun invoke(): Boolean {
        return manager.exoPlayer?.isPlaying?.not() ?: false
    }
}
