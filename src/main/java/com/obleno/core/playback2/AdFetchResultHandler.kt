/*
 * Turns the outcome of a VAST ad request into one ad reported to the current ad break, if any,
 * through onAdInfoAvailable. On success, the first ad gets the source URL as its id, and its
 * inline, first creative and companion list are filled in where absent. A parsing error that still
 * carries the XML may yield a new ad built from verification data in the extension. Every other
 * outcome reports the ad given at construction.
 */
package com.obleno.core.playback2

import com.ad.core.adFetcher.internal.parser.parseHelpers.VastExtensionParseHelper
import com.ad.core.adFetcher.model.Ad
import com.ad.core.streaming.BelmeFenManager
import com.ad.core.utils.common.extension.getExtensionStringForAdVerifications
import com.obleno.common.SDKError
import com.obleno.core.vast.VastXmlParser
import ad.data.AdDataImpl
import vast.model.CompanionAds
import vast.model.Creative2 as Creative
import vast.model.InLine2 as InLine
import vast.model.Linear2 as Linear
import ad.module.AdDataForModules

/**
 * Callback for [AdRequestConnection.requestAdsWithCallback]. When VAST parse succeeds and returns ads,
 * uses the first ad, making sure it has an inline creative with a companion list. On parse error,
 * optionally salvages AdVerifications from the extension and builds an [InLine] wrapper. Then passes
 * the result to onAdInfoAvailable of the current ad break; otherwise the original ad is passed.
 */
class AdFetchResultHandler(
    private val ad: AdDataImpl,
    private val sourceUrl: String?,
    private val player: BelmeFenManager,
    private val durationSeconds: Double,
    private val requestTimeMillis: Long
) : (List<AdDataForModules>?, Map<*, *>?, Error?, String?) -> Unit {

    /**
     * At most one onAdInfoAvailable call is made per invocation: both recovery branches return
     * after reporting, and any path that does not return reaches the fallback at the end.
     */
    override fun invoke(
        ads: List<AdDataForModules>?,
        metadata: Map<*, *>?,
        error: Error?,
        xml: String?
    ) {
        when {
            // An empty list also matches here, but firstOrNull yields null, so nothing returns and
            // the constructed ad is reported instead.
            ads != null && error == null ->
                ads.firstOrNull()?.let { firstAd ->
                    (firstAd as? AdDataImpl)?.let { firstAdImpl ->
                        firstAdImpl.setAdId(sourceUrl)
                        // Make sure the ad has an inline, a first creative, its companion ads and their list
                        if (firstAdImpl.ad?.inLine == null) {
                            // Only the first missing level is repaired, and a fresh inline built
                            // here already holds a creative with an empty companion list. For
                            // example, an inline whose first creative lacks companionAds gets a
                            // new CompanionAds with an empty list and nothing else.
                            firstAdImpl.ad?.inLine = InLine(creatives = mutableListOf(newCreative()))
                        } else if (firstAdImpl.ad?.inLine?.creatives?.firstOrNull() == null) {
                            firstAdImpl.ad?.inLine?.creatives?.add(newCreative())
                        } else if (firstAdImpl.ad?.inLine?.creatives?.firstOrNull()?.companionAds == null) {
                            firstAdImpl.ad?.inLine?.creatives?.firstOrNull()
                                ?.companionAds = CompanionAds(companionList = ArrayList())
                        } else if (firstAdImpl.ad?.inLine?.creatives?.firstOrNull()?.companionAds
                                ?.companionList == null
                        ) {
                            firstAdImpl.ad?.inLine?.creatives?.firstOrNull()?.companionAds
                                ?.companionList = ArrayList()
                        }
                        // When the first ad is not an AdDataImpl, the elvis below reports it
                        // unchanged, without the source URL as its id.
                        player.currentAdBreak
                            ?.onAdInfoAvailable(firstAdImpl, durationSeconds, requestTimeMillis, false)
                    } ?: player.currentAdBreak
                        ?.onAdInfoAvailable(firstAd, durationSeconds, requestTimeMillis, false)
                    return@invoke
                }
            // Only a parsing error with raw XML is salvaged. Other errors, or XML without an
            // extension string, go on to the fallback.
            error is SDKError && error.sdkErrorCode == SDKError.SDKErrorCode.PARSING_ERROR && xml != null ->
                xml.getExtensionStringForAdVerifications()?.let { extensionStr ->
                    try {
                        val parser = VastXmlParser(extensionStr, false)
                        // The extension fragment is parsed with the extension helper under the
                        // "Extension" tag. Any exception here lands in the catch, and the fallback
                        // runs.
                        val vast = parser.parse(VastExtensionParseHelper::class.java, "Extension")
                        // Null entries are dropped. If the extension holds no verifications, the
                        // inline gets a null list.
                        val adVerifications = vast.getEncapsulatedValue()?.adVerifications?.filterNotNull()?.toMutableList()
                        val inLine = InLine(
                            adVerifications = adVerifications,
                            creatives = mutableListOf(newCreative())
                        )
                        // The source URL serves both as the Ad id and as the id passed to
                        // AdDataImpl.
                        val ad = Ad(id = sourceUrl, inLine = inLine)
                        player.currentAdBreak?.onAdInfoAvailable(
                            AdDataImpl(ad.id, ad, ArrayList()),
                            durationSeconds,
                            requestTimeMillis,
                            false
                        )
                        return@invoke
                    } catch (ignored: Exception) {
                        // Fall through to ad.setAdId(sourceUrl) below
                    }
                }
        }
        // Fallback: the ad handed in at construction gets the source URL as its id and is
        // otherwise reported unchanged.
        ad.setAdId(sourceUrl)
        player.currentAdBreak?.onAdInfoAvailable(ad, durationSeconds, requestTimeMillis, false)
    }

    /**
     * Each call builds a separate creative with an empty Linear and an empty companion list, so
     * repaired ads never share one instance.
     */
    private fun newCreative() = Creative(
        linear = Linear(),
        companionAds = CompanionAds(companionList = ArrayList())
    )

}
