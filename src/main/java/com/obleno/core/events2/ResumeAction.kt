/*
 * Marks a play as pending and, when an ad is current, reports that ad's flag entry as its playback
 * state.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class ResumeAction(
    private val session: AdPlaylist
) {
    suspend operator fun invoke() {
        session.playPending = true
        val localIndex = session.currentIndex
        if(localIndex >= 0) {
            AdPlaylist.onPlaybackStateChanged(session, session.flags[localIndex])
        }
    }
}
