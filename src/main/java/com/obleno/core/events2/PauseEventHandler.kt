/*
 * Moves an ad to ReadyForPlay on a prepared playlist, then resumes timing and position tracking if
 * that ad is the current one.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import com.ad.core.adBaseManager.AdEvent

class PauseEventHandler(
    private val session: AdPlaylist,
    private val index: Int?
) {
    suspend operator fun invoke() {

        if(!session.prepared) {
            return
        }

        val localIndex = session.currentIndex
        // This reads the ad's type before the transition below, so it reflects the earlier state.
        val isRegisteredCreative = localIndex != -1 && session.adTypes[localIndex] == AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay

        // A null index targets the current ad.
        val internalIndex = index ?: session.currentIndex

        if(!session.transitionToEvent(internalIndex, AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay)) {
            return
        }

        // The timer resumes and Loaded position events are sent only when the target is the
        // current ad and it was PreparingForPlay beforehand.
        if(session.currentIndex != -1 && session.currentIndex == internalIndex && isRegisteredCreative) {

            session.playbackTimer?.resume()

            session.positionTracker.eventsFor(AdEvent.AdEventKind.ProgressEvent.Loaded)?.let {
                session.sendPositionEvents(it)
            }
        }
    }
}
