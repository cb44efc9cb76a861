/*
 * For the current ad, records DidSkip, syncs from the time tracker, pauses it and ends the ad,
 * without notifying listeners here.
 */
package com.obleno.core.playback3

import com.ad.core.adBaseManager.AdEvent
import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class AdSkipAction(
    private val controller: AdSessionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val index = controller.currentIndex
        // No effect when currentIndex is -1.
        if (index != -1) {
            controller.adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.DidSkip
            controller.updateFromTimeTracker()
            controller.timeTracker?.pause()
            controller.endAd()
        }
    }
}
