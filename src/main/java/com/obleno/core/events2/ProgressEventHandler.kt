/*
 * Moves a prepared playlist's current ad to the will-start-buffering state and, only if that is
 * accepted, stops and pauses the playback timer.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import com.ad.core.adBaseManager.AdEvent

class ProgressEventHandler(
    private val session: AdPlaylist
) {
    suspend operator fun invoke() {

        if(!session.prepared) {
            return
        }

        val localIndex = session.currentIndex
        // With no current ad, nothing happens.
        if(localIndex > -1) {
            if(!session.transitionToEvent(localIndex, AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering)) {
                return
            }

            session.stopPlaybackTimer()
            session.playbackTimer?.pause()
        }
    }
}
