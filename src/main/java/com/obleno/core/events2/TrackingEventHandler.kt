/*
 * Moves the target ad of a prepared playlist to PreparingForPlay, first pausing the playback timer
 * when that ad is current and still Initialized.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import com.ad.core.adBaseManager.AdEvent

class TrackingEventHandler(
    private val session: AdPlaylist,
    private val index: Int?
) {
    suspend operator fun invoke() {

        if(!session.prepared) {
            return
        }

        // A null index targets the current ad, which may be -1.
        val internalIndex = index ?: session.currentIndex

        val localIndex = session.currentIndex
        if(localIndex != -1 && localIndex == internalIndex && session.adTypes[localIndex] == AdEvent.AdEventKind.PlaybackEvent.Initialized) {
            session.playbackTimer?.pause()
        }

        // This runs whether or not the timer was paused, and its result is not used.
        session.transitionToEvent(internalIndex, AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay)

    }
}
