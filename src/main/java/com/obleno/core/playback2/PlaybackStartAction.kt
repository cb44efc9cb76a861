package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import com.ad.core.streaming.NotifyStreamUpdatedListeners

/**
 * Enqueues notify-stream-updated for the current URI when no ad is loaded; otherwise ends the ad break.
 */
class PlaybackStartAction(private val player: BelmeFenManager) {

    fun run() {
        // With no current URI, no notification is sent.
        if (!player.isAdLoaded) {
            player.currentUri?.let { player.eventHandler.enqueue(NotifyStreamUpdatedListeners(player, it)) }
        } else {
            // Playback starting while an ad is loaded ends the ad break.
            player.endAdBreak()
        }
    }

}
