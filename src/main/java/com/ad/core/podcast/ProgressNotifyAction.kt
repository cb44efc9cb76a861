/*
 * When run, calls every listener's onProgress with the content player's duration first and its
 * buffered position second, both in seconds. A null buffered position is sent as 0.0.
 */
package com.ad.core.podcast

import kotlin.time.DurationUnit

internal class ProgressNotifyAction(
    private val manager: PodcastAdManager,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener ->
            listener.onProgress(
                manager,
                manager.playbackController.duration.toDouble(DurationUnit.SECONDS),
                manager.playbackController.bufferedPosition?.toDouble(DurationUnit.SECONDS)
                    ?: 0.0
            )
        }
    }
}
