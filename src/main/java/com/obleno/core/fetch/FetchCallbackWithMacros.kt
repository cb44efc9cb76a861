/*
 * Adapts the raw four-argument fetch result into an AdPlaylist or an error for a two-argument
 * callback. On success it builds the playlist from the ads, extras and the fetcher's request limit
 * and verbose flag. It then sets the macro context, analytics lifecycle and ad tracker, announces
 * the playlist, attaches modules and only then hands it over. Otherwise the error is forwarded as
 * is.
 */
package com.obleno.core.fetch

import com.ad.core.adFetcher.AdRequestConnection
import com.ad.core.macro.MacroContext
import ad.module.AdDataForModules
import ad.module.ModuleManager
import ads.playlist.AdPlaylist

internal class FetchCallbackWithMacros(
    private val fetcher: AdRequestConnection,
    private val macroContext: MacroContext,
    private val callback: (AdPlaylist?, Error?) -> Unit
) : (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit {
    override fun invoke(
        playlist: List<*>?,
        extras: Map<*, *>?,
        error: Error?,
        info: Pair<String, *>?
    ) {
        if (playlist != null) {
            @Suppress("UNCHECKED_CAST")
            AdPlaylist(playlist as List<AdDataForModules>, extras as Map<Int, List<String>>?, fetcher.maxRequests, fetcher.adRequest.verbose)
                .also { manager ->
                    manager.setMacroContext(macroContext)
                    manager.setAnalyticsLifecycle(fetcher.adRequest.lifecycle)
                    manager.setAdTracker(fetcher.adRequest.palNonceHandler)
                    // All setup happens before the created event, so receivers of that event see a
                    // fully configured playlist.
                    fetcher.sendAdManagerCreatedEvent(manager)
                    ModuleManager.attachToAdManager(manager)
                }.let { manager ->
                    callback(manager, null)
                }
        } else {
            // The info argument is ignored on both paths, and any extras are dropped on failure.
            callback(null, error)
        }
    }
}
