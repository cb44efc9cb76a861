/*
 * Restarts position tracking when a non-ad stream is buffering: it stamps the play time, re-posts
 * the position updater after startOffset, and queues a completion notice.
 */
package com.obleno.core.playback2

import com.ad.core.streaming.BelmeFenManager
import com.ad.core.streaming.NotifyStreamCompletedListeners
import kotlinx.coroutines.CoroutineScope
import resources.SystemUtils

internal class StreamingRefreshTask(
    private val streamer: BelmeFenManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing while an ad is loaded or while the player is not buffering.
        if (streamer.isAdLoaded || !streamer.player.getBuffering()) return

        streamer.lastPlayTime = SystemUtils.getUptimeMillis()
        // Drop a pending position update before scheduling a fresh one
        if (streamer.mainHandler.hasMessages(0)) {
            streamer.positionUpdater?.let { streamer.mainHandler.removeCallbacks(it) }
        }
        streamer.positionUpdater?.let { streamer.mainHandler.postDelayed(it, streamer.startOffset) }
        // Skipped when no URI is set.
        streamer.currentUri?.let {
            streamer.eventHandler.enqueue(NotifyStreamCompletedListeners(streamer, it))
        }
    }
}
