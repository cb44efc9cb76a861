/*
 * Passes a volume level to the playlist's volume-change handler when invoked.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class SetVolumeAction(
    private val session: AdPlaylist,
    private val volume: Float
) {
    suspend operator fun invoke() {
        session.onVolumeChanged(volume)
    }
}
