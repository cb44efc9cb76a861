/*
 * Wraps controller.refresh() as a suspend action; the given coroutine scope goes unused.
 */
package com.obleno.core.playback3

import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class AdRefreshAction(
    private val controller: AdSessionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.refresh()
    }
}
