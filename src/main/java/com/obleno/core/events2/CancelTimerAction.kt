/*
 * Resumes the current ad only if the playlist is prepared, the index is zero or more, and the
 * state change is accepted. It then resumes the timer, updates the playback state and sends a
 * resume event.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import com.ad.core.adBaseManager.AdEvent

class CancelTimerAction(private val manager: AdPlaylist) {
    suspend operator fun invoke() {
        if (!manager.prepared) return
        val index = manager.currentIndex
        if (index <= -1) return
        if (!manager.tryUpdateState(index, AdEvent.AdEventKind.PlaybackEvent.DidResumePlaying)) return
        manager.playbackTimer?.resume()
        manager.updatePlaybackState()
        AdPlaylist.sendResumeEvent(manager, manager.ads.getOrNull(manager.currentIndex))
    }
}
