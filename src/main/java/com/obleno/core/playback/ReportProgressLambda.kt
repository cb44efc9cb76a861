package com.obleno.core.playback

import com.ad.core.podcast.PodcastAdManager
import com.ad.core.podcast.RangeNotifyAction
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope

// Reports the current playback position to the ad listener and dispatches it with the total duration.
internal fun reportProgress(manager: PodcastAdManager): suspend CoroutineScope.() -> Unit = {
    val startTime: Duration = manager.playbackController.currentPosition()
    val duration = manager.playbackController.duration()
    val stopTime: Duration = duration ?: Duration.ZERO
    manager.adListener?.onProgress(startTime.toDouble(DurationUnit.SECONDS))
    manager.eventHandler.dispatch(RangeNotifyAction(manager, startTime, stopTime))
}
