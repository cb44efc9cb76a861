/*
 * Moves a prepared playlist's current ad to the finished-buffering state, and resumes the playback
 * timer only if that transition is accepted.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import com.ad.core.adBaseManager.AdEvent

class MidpointEventHandler(
    private val session: AdPlaylist
) {
    suspend operator fun invoke() {

        if(!session.prepared) {
            return
        }

        val localIndex = session.currentIndex
        // An index of -1 means no ad is current, and nothing happens.
        if (localIndex > -1) {
            if(!session.transitionToEvent(localIndex, AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering)) {
                return
            }

            session.playbackTimer?.resume()
        }
    }
}
