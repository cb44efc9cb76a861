/*
 * Builds the parameter map for an analytics event, starting from the app state parameters and
 * adding playback, transaction and ad fields. Each field is added only when its source value is
 * non-null, so missing data leaves the key out rather than storing null.
 */
package com.ad.core.analytics

import androidx.annotation.Keep
import app.analytics2.AnalyticsState
import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.MacroContext
import ad.module.AdDataForModules
import ad.module.AdPlayback
import kotlin.time.DurationUnit

@Keep
fun defaultAnalyticsParams(
    playback: AdPlayback?, adData: AdDataForModules?,
    macroContext: MacroContext?
): Map<String, Any> {
    val params = AnalyticsState.appStateParams()

    playback?.let { pbOrNull ->
        pbOrNull.analyticsLifecycle?.let {
            params["adsLifecycleId"] = it.id
        }
        // adCount is written whenever playback is non-null, so an empty ads list gives 0.
        params["adCount"] = pbOrNull.ads.size
        pbOrNull.player?.let { params["volume"] = it.getVolume() }
    }
    (playback?.macroContext ?: macroContext)?.let { context ->
        context.transactionId?.let { params["transactionId"] = it }
    }
    adData?.let { adDataOrNull ->
        adDataOrNull.id?.let { params["adId"] = it }
        adDataOrNull.skipOffset?.let {
            // The skip offset is sent as seconds in a Double, so a 5.5-second offset becomes 5.5.
            params["skipOffset"] = it.toDouble(DurationUnit.SECONDS)
        }
        // adType is always written when adData is present, unlike the optional fields around it.
        params["adType"] = adDataOrNull.adType.rawValue
        adDataOrNull.ad?.let { ad ->
            ad.inLine?.adSystem?.value?.let { params["adSystem"] = it}
            ad.sequence?.let { params["adSequence"] = it }
        }
        adDataOrNull.creative2?.creativeId?.let { params["creativeId"] = it}
        // Audio ads take width and height from the placement, and every other type takes them from
        // the media file. toInt truncates a fractional size toward zero, so 300.9 becomes 300.
        if (adDataOrNull.adType == Ad.AdType.AUDIO) {
            adDataOrNull.placement?.width?.let { params["width"] = it.toInt() }
            adDataOrNull.placement?.height?.let { params["height"] = it.toInt() }
        } else {
            adDataOrNull.mediaFile?.width?.let { params["width"] = it.toInt() }
            adDataOrNull.mediaFile?.height?.let { params["height"] = it.toInt() }
        }
    }
    return params
}
