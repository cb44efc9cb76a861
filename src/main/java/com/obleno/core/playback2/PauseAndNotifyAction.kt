package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import com.ad.core.streaming.OnUriFailedNotifier
import resources.SystemUtils

/**
 * Stops the timer (removes the position updater, subtracts the elapsed time from the start offset)
 * and enqueues a notification for the current URI. No-op if an ad is loaded or the player is not active.
 */
class PauseAndNotifyAction(
    private val player: BelmeFenManager
) {

    fun run() {
        if (!player.isAdLoaded && player.player.isPlaying) {
            player.positionUpdater?.let { player.mainHandler.removeCallbacks(it) }
            // Leaves the remaining wait in the offset. Example: offset 5000, last play 10000, now
            // 12000 gives 3000.
            player.startOffset = player.startOffset - (SystemUtils.getUptimeMillis() - player.lastPlayTime)
            // Enqueued only after the offset is updated, and only when a URI is set; with an ad
            // loaded or an inactive player, no notification is sent.
            player.currentUri?.let { player.eventHandler.enqueue(OnUriFailedNotifier(player, it)) }
        }
    }

}
