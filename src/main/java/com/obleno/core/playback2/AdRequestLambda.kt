/*
 * Starts a VAST ad request for the current ad break once custom data and a flag arrive. The reply
 * goes to AdFetchResultHandler along with the same ad, source URL, duration and request time.
 */
package com.obleno.core.playback2

import com.ad.core.adFetcher.AdRequestConnection
import com.ad.core.macro.MacroContext
import com.ad.core.streaming.BelmeFenManager
import ad.data.AdDataImpl
import ad.request.AdRequest
import java.util.UUID

/**
 * Invoked with the received custom data and ad-loaded position flag. Builds [MacroContext], sets it on
 * the current ad break, constructs [AdRequest], and starts fetching VAST.
 */
class AdRequestLambda(
    private val player: BelmeFenManager,
    private val adRequestUrl: String,
    private val ad: AdDataImpl,
    private val sourceUrl: String?,
    private val durationSeconds: Double,
    private val requestTimeMillis: Long
) : (String?, Boolean) -> Unit {

    override fun invoke(receivedCustomData: String?, receivedAdLoadedPositionFlag: Boolean) {
        // Each invocation gets a new random transaction id. The received custom data becomes ifa,
        // and the flag becomes limitAdTracking.
        val context = MacroContext(
            transactionId = UUID.randomUUID().toString(),
            ifa = receivedCustomData,
            limitAdTracking = receivedAdLoadedPositionFlag
        )
        player.currentAdBreak?.setMacroContext(context)
        // The request's lifecycle is handed to the break before fetching starts. With no current
        // break these calls are skipped, but the request is still sent.
        val adRequest = AdRequest.Builder()
            .setUrl(adRequestUrl)
            .setCustomData(player.currentAdBreak?.getCustomData())
            .build()
            .also { player.currentAdBreak?.setAnalyticsLifecycle(it.lifecycle) }
        AdRequestConnection(adRequest).requestAdsWithCallback(
            context,
            AdFetchResultHandler(ad, sourceUrl, player, durationSeconds, requestTimeMillis)
        )
    }

}
