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
        // Captured before the transition, so it reflects the type held before transitionToEvent
        // runs.
        val isRegisteredCreative = localIndex != -1 && session.adTypes[localIndex] == AdEvent.a_2.c_2.n

        val internalIndex = index ?: session.currentIndex

        if(!session.transitionToEvent(internalIndex, AdEvent.a_2.c_2.o)) {
            return
        }

        // currentIndex is read again after the transition. The timer resumes only if the target is
        // still the current ad.
        if(session.currentIndex != -1 && session.currentIndex == internalIndex && isRegisteredCreative) {

            session.playbackTimer?.resume()

            // Nothing is sent when the tracker has no events for this key.
            session.positionTracker.eventsFor(AdEvent.a_2.b_2.d_2)?.let {
                session.sendPositionEvents(it)
            }
        }
    }
}
