/*
 * Moves a prepared playlist's current ad to DidPausePlaying. Only if that is accepted does it stop
 * and pause the timer, notify the playlist and send a pause event.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import com.ad.core.adBaseManager.AdEvent

class SkipHandler(
    private val session: AdPlaylist
) {
    suspend operator fun invoke() {
        if(!session.prepared) {
            return
        }

        val localIndex = session.currentIndex
        if (localIndex > -1) {
            if(!session.tryUpdatePlaybackState(localIndex, AdEvent.AdEventKind.PlaybackEvent.DidPausePlaying)) {
                return
            }
            session.stopPlaybackTimer()
            session.playbackTimer?.pause()
            session.onPlaybackPaused()

            // currentIndex is re-read here, and getOrNull yields null instead of throwing if it is
            // out of range.
            AdPlaylist.sendPauseEvent(session, session.ads.getOrNull(session.currentIndex))
        }
    }
}
