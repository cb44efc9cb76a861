/*
 * When run, sends every listener's onProgress the stored start and end times converted to seconds
 * as doubles, so a 1500 ms start arrives as 1.5.
 */
package com.ad.core.podcast

import kotlin.time.Duration
import kotlin.time.DurationUnit

internal class RangeNotifyAction(
    private val manager: PodcastAdManager,
    private val startTime: Duration,
    private val endTime: Duration,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener ->
            listener.onProgress(
                manager,
                startTime.toDouble(DurationUnit.SECONDS),
                endTime.toDouble(DurationUnit.SECONDS)
            )
        }
    }
}
