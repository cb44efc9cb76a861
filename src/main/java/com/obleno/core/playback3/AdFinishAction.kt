/*
 * For the current ad, marks it DidResumePlaying, resumes the time tracker and ends the ad; no
 * listener notification is sent here.
 */
package com.obleno.core.playback3

import com.ad.core.adBaseManager.AdEvent
import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class AdFinishAction(
    private val controller: AdSessionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val idx = controller.currentIndex
        // Skipped when currentIndex is -1.
        if (idx != -1) {
            controller.adTypes[idx] = AdEvent.AdEventKind.PlaybackEvent.DidResumePlaying
            controller.timeTracker?.resume()
            controller.endAd()
        }
    }
}
