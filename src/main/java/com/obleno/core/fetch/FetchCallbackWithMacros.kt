package com.obleno.core.fetch

import com.ad.core.adFetcher.AdRequestConnection
import com.ad.core.macro.MacroContext
import ad.module.ModuleManager
import ads.playlist.AdPlaylist

class FetchCallbackWithMacros(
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
        // A non-null playlist means success; error and info are then ignored.
        if (playlist != null) {
            AdPlaylist(playlist, extras, fetcher.maxRequests, fetcher.adRequest.getExtras())
                .also { manager ->
                    manager.macroContext = macroContext
                    manager.analyticsLifecycle = fetcher.adRequest.getAnalyticsLifecycle()
                    manager.adBreak = fetcher.adRequest.getAdBreak()
                    // Properties are set before the created event and module attachment, so both
                    // receive a fully configured manager.
                    AdRequestConnection.sendAdManagerCreatedEvent(fetcher, manager)
                    ModuleManager.attachToAdManager(manager)
                }.let { manager ->
                    callback(manager, null)
                }
        } else {
            // error may be null here.
            callback(null, error)
        }
    }
}
