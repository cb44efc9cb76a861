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
        if (!player.isAdLoaded && player.player.isPlaying) {
            // Restarts the elapsed-time measure that a later pause or stop subtracts.
            player.lastPlayTime = SystemUtils.getUptimeMillis()
            // Posted runnables carry what 0; removing the updater first keeps a single copy
            // queued.
            if (player.mainHandler.hasMessages(0)) {
                player.positionUpdater?.let { player.mainHandler.removeCallbacks(it) }
            }
            // Delay is what remained at the last pause, e.g. 3500 ms.
            player.positionUpdater?.let { player.mainHandler.postDelayed(it, player.startOffset) }
        }
    }

}
