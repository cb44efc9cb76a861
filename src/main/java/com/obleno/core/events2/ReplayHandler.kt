/*
 * Reports the current ad as completed, then sends a play event for it. This happens when play was
 * already requested or the playlist can be made ready.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class ReplayHandler(
    private val session: AdPlaylist
) {
    suspend operator fun invoke() {

        if(session.playRequested || session.ensureReadyToPlay()) {
            AdPlaylist.onAdCompleted(session)

            // getOrNull passes null when currentIndex is out of range, such as -1.
            AdPlaylist.sendPlayEvent(session, session.ads.getOrNull(session.currentIndex))
        }
    }
}
