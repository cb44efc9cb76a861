package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import resources.SystemUtils

/**
 * Stops the ad-break timer: removes the position-update runnable and subtracts the time elapsed
 * since the last play from the start offset. No-op if an ad is loaded or the player is not active.
 */
class StopTimerAction( private val player: BelmeFenManager) {

    fun run() {
        if (!player.isAdLoaded() && player.getPlayer().isActive()) {
            // Removed first so the updater cannot fire after the stop.
            BelmeFenManager.getPositionUpdater(player)?.let { BelmeFenManager.getMainHandler(player).removeCallbacks(it) }
            // Keeps the offset as the time still to wait. Example: offset 5000, last play at
            // 10000, now 12000 gives 3000.
            BelmeFenManager.setStartOffset(player, BelmeFenManager.getStartOffset(player) - (SystemUtils.uptimeMillis - BelmeFenManager.getLastPlayTime(player)))
        }
    }

}
