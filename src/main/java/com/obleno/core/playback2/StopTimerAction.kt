package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import resources.SystemUtils

/**
 * Stops the ad-break timer: removes the position-update runnable and subtracts the time elapsed
 * since the last play from the start offset. No-op if an ad is loaded or the player is not active.
 */
class StopTimerAction( private val player: BelmeFenManager) {

    fun run() {
        if (!player.isAdLoaded && player.player.isPlaying) {
            // Removed first so the updater cannot fire after the stop.
            player.positionUpdater?.let { player.mainHandler.removeCallbacks(it) }
            // Keeps the offset as the time still to wait. Example: offset 5000, last play at
            // 10000, now 12000 gives 3000.
            player.startOffset = player.startOffset - (SystemUtils.getUptimeMillis() - player.lastPlayTime)
        }
    }

}
