/*
 * Marks the current ad DidFinishBuffering, resumes its time tracker and sends listeners an
 * AdPlaybackEvent built from that kind and ad.
 */
package com.obleno.core.playback3

import com.ad.core.adBaseManager.AdEvent
import zalravio.AdPlaybackEvent
import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class AdPauseAction(
    private val controller: AdSessionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val idx = controller.currentIndex
        // An index of -1 means no current ad, so nothing is recorded or sent.
        if (idx != -1) {
            controller.adTypes[idx] = AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering
            controller.timeTracker?.resume()
            // The ad and its kind are looked up by the same index.
            val ad = controller.ads[controller.currentIndex]
            val adEvent = controller.adTypes[controller.currentIndex]
            controller.notifyEvent(AdPlaybackEvent(adEvent, ad))
        }
    }
}
