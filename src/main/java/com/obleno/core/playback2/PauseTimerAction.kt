package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import resources.SystemUtils

/**
 * Stops the pause timer: removes the position-update runnable and subtracts the time elapsed since
 * the last play from the start offset. No-op if an ad is loaded or the player is not active.
 */
class PauseTimerAction(private val player: BelmeFenManager) {

    fun run() {
        if (!player.isAdLoaded && player.player.isPlaying) {
            // Removed first so the updater cannot fire while paused.
            player.positionUpdater?.let { player.mainHandler.removeCallbacks(it) }
            // Leaves the remaining wait in the offset. Example: offset 5000, last play 10000, now
            // 11500 gives 3500.
            player.startOffset = player.startOffset - (SystemUtils.getUptimeMillis() - player.lastPlayTime)
        }
    }

}
