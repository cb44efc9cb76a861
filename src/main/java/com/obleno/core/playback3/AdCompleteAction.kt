/*
 * For the current ad, records WillStartBuffering as its event kind, syncs from the time tracker,
 * notifies listeners with that kind and ad, then pauses the tracker.
 */
package com.obleno.core.playback3

import com.ad.core.adBaseManager.AdEvent
import zalravio.AdPlaybackEvent
import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class AdCompleteAction(
    private val controller: AdSessionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bounds = controller.currentIndex
        // An index of -1 means there is no current ad, so nothing happens.
        if (bounds != -1) {
            controller.adTypes[bounds] = AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering
            controller.updateFromTimeTracker()
            val ad = controller.ads[controller.currentIndex]
            val eventKind = controller.adTypes[controller.currentIndex]
            controller.notifyEvent(AdPlaybackEvent(eventKind, ad))
            controller.timeTracker?.pause()
        }
    }
}
