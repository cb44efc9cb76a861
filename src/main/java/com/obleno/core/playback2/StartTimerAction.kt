package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import resources.SystemUtils

/**
 * Starts the ad-break timer: records the last play time, cancels any pending position-update
 * runnable, and posts the runnable delayed by the start offset. No-op if an ad is loaded or the
 * player is not active.
 */
class StartTimerAction(  private val player: BelmeFenManager) {

    fun run() {
        if (!player.isAdLoaded && player.player.isPlaying) {
            // Recorded before posting so a later stop or pause can work out the elapsed time.
            player.lastPlayTime = SystemUtils.getUptimeMillis()
            // Posted runnables carry what 0, so this is true while one is pending; removing the
            // updater avoids queuing it twice.
            if (player.mainHandler.hasMessages(0)) {
                player.positionUpdater?.let { player.mainHandler.removeCallbacks(it) }
            }
            // Fires after the remaining offset, e.g. 3000 ms.
            player.positionUpdater?.let { player.mainHandler.postDelayed(it, player.startOffset) }
        }
    }

}
