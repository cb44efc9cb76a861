package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import com.ad.core.streaming.NotifyStreamPausedListeners
import resources.SystemUtils

/**
 * Stops the timer (removes the position updater, subtracts the elapsed time from the start offset)
 * and enqueues a notification for the current URI. No-op if an ad is loaded or the player is not active.
 */
class PauseAndNotifyAction(
    private val player: BelmeFenManager
) {

    fun run() {
        if (!player.isAdLoaded() && player.getPlayer().isActive()) {
            BelmeFenManager.getPositionUpdater(player)?.let { BelmeFenManager.getMainHandler(player).removeCallbacks(it) }
            // Leaves the remaining wait in the offset. Example: offset 5000, last play 10000, now
            // 12000 gives 3000.
            BelmeFenManager.setStartOffset(player, BelmeFenManager.getStartOffset(player) - (SystemUtils.uptimeMillis - BelmeFenManager.getLastPlayTime(player)))
            // Enqueued only after the offset is updated, and only when a URI is set; with an ad
            // loaded or an inactive player, no notification is sent.
            player.getCurrentUri()?.let { BelmeFenManager.getEventHandler(player).enqueue(NotifyStreamPausedListeners(player, it)) }
        }
    }

}
