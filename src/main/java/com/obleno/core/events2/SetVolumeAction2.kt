/*
 * Passes the volume unchanged to the playlist's onVolumeChanged.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class SetVolumeAction2(private val manager: AdPlaylist, private val volume: Float) {
    suspend operator fun invoke() {
        manager.onVolumeChanged(volume)
    }
}
