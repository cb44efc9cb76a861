/*
 * Asks the controller to load the fixed source URL, passing null as the second argument; the scope
 * is unused.
 */
package com.obleno.core.playback3

import kotlinx.coroutines.CoroutineScope
import adsession.AdSessionController

internal class SourceLoadAction(
    private val controller: AdSessionController,
    private val sourceUrl: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.loadSource(sourceUrl, null)
    }
}
