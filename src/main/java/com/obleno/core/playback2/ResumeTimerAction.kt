package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import resources.SystemUtils

/**
 * Resumes the pause/resume timer: updates the last play time, cancels any pending position-update
 * runnable, and posts the updater again delayed by the current start offset.
 * No-op if an ad is loaded or the player is not active.
 */
class ResumeTimerAction(private val player: BelmeFenManager) {

    fun run() {
        if (!player.isAdLoaded() && player.getPlayer().isActive()) {
            // Restarts the elapsed-time measure that a later pause or stop subtracts.
            BelmeFenManager.setLastPlayTime(player, SystemUtils.uptimeMillis)
            // Posted runnables carry what 0; removing the updater first keeps a single copy
            // queued.
            if (BelmeFenManager.getMainHandler(player).hasMessages(0)) {
                BelmeFenManager.getPositionUpdater(player)?.let { BelmeFenManager.getMainHandler(player).removeCallbacks(it) }
            }
            // Delay is what remained at the last pause, e.g. 3500 ms.
            BelmeFenManager.getPositionUpdater(player)?.let { BelmeFenManager.getMainHandler(player).postDelayed(it, BelmeFenManager.getStartOffset(player)) }
        }
    }

}
