/*
 * Resumes the time tracker when an ad is current (index not -1); does nothing without an ad or a
 * tracker.
 */
package com.obleno.core.playback3

import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class AdStartAction(
    private val controller: AdSessionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (controller.currentIndex != -1) {
            controller.timeTracker?.resume()
        }
    }
}
