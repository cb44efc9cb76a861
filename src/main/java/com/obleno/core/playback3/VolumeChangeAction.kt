/*
 * Applies the given volume with AdSessionController.applyVolume, then passes the same value to
 * onVolumeChanged2; the scope is unused.
 */
package com.obleno.core.playback3

import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class VolumeChangeAction(
    private val controller: AdSessionController,
    private val volume: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AdSessionController.applyVolume(controller, volume)
        controller.onVolumeChanged2(volume)
    }
}
