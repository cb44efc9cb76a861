/*
 * Receives an advertising ID and limit-tracking flag, stores both in the macro context, then
 * requests ads with a callback that turns the result into a playlist.
 */
package com.obleno.core.fetch

import com.ad.core.adFetcher.AdRequestConnection
import com.ad.core.macro.MacroContext
import ads.playlist.AdPlaylist

internal class SetAdvertisingIdLambda(
    private val fetcher: AdRequestConnection,
    private val macroContext: MacroContext,
    private val callback: (AdPlaylist?, Error?) -> Unit
) : (String?, Boolean) -> Unit {
    override fun invoke(
        advertisingId: String?,
        limitAdTracking: Boolean
    ) {
        // Both values are written before the request so that work done during it sees them; a null
        // ID is stored as null.
        macroContext.ifa = advertisingId
        macroContext.limitAdTracking = limitAdTracking
        fetcher.requestAds(
            macroContext,
            FetchCallbackWithMacros(fetcher, macroContext, callback)
        )
    }
}
