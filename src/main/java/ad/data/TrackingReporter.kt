/*
 * Sends ad tracking pings and logs matching analytics events for ad playback. Most report methods
 * follow one order: when the module flag is set they fire the URLs carried by the ad itself and
 * log an event for each one, then log a summary event, then fire whatever URLs the playback's
 * adapter supplies. URLs go through UrlEventDispatcher, either with the playback as macro context
 * or with a MacroContext holding a VAST error code. Analytics events go to AdSdkManager.store. The
 * ads list is shared state that lets an ad's impression be reported once until clear is called.
 */
package ad.data

import androidx.annotation.VisibleForTesting
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.MacroContext
import com.ad.core.macro.UrlEventDispatcher
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.macro.VASTErrorCode
import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.sdk.AdSdkManager

class TrackingReporter {
    /**
     * Ads whose impression has already been reported; membership is decided by the equality of
     * AdDataForModules.
     */
    val ads = ArrayList<AdDataForModules>()

    /**
     * After clearing, an ad already in the list can report its impression again.
     */
    fun clear() = ads.clear()

    fun reportImpression(adBaseManagerForModules: AdPlayback, ad: AdDataForModules, withModuleUrls: Boolean) {
        // A second call for an ad already in the list does nothing at all, including the adapter
        // URLs.
        if (!ads.contains(ad)) {
            ads.add(ad)
            if (withModuleUrls) {
                // Each source URL is fired and gets its own fire-impression event, built from
                // fresh parameters.
                ad.sources.forEach { impression ->
                    fireUrl(adBaseManagerForModules, impression.value)
                    val params = mutableMapOf<String, Any>()
                    params += defaultAnalyticsParams(adBaseManagerForModules, ad, null)
                    track(AnalyticsEvent("fire-impression", "ADREP", AnalyticsCollector.Level.INFO, params, adBaseManagerForModules.analyticsLifecycle?.customData?.params?.toMap()))
                }
            }
            // The trigger-impression event is logged once per new ad, whether or not module URLs
            // were fired.
            val params = mutableMapOf<String, Any>()
            params += defaultAnalyticsParams(adBaseManagerForModules, ad, null)
            track(AnalyticsEvent("trigger-impression", "ADREP", AnalyticsCollector.Level.INFO, params, adBaseManagerForModules.analyticsLifecycle?.customData?.params?.toMap()))
            // With no adapter, or no URLs from it, only the ad's own sources and the analytics are
            // used.
            adBaseManagerForModules.adapter?.getImpressionUrls(adBaseManagerForModules, ad)
                ?.forEach { url ->
                    fireUrl(adBaseManagerForModules, url)
                }
        }
    }

    /**
     * The URL is fetched without a macro context, and the no-ad event is then logged at ERROR
     * level.
     */
    fun reportNoAdUrl(adBaseManagerForModules: AdPlayback, urlString: String) {
        UrlEventDispatcher.fetchUrl(urlString, null)
        reportNoAd(adBaseManagerForModules, urlString)
    }


    fun reportUrlWithMacros(adBaseManagerForModules: AdPlayback, urlString: String, withModuleUrls: Boolean) {
        if (withModuleUrls) {
            UrlEventDispatcher.fetchUrl(urlString, null)
            reportNoAd(adBaseManagerForModules, urlString)
        }
        // Adapter no-ad URLs are dispatched with the no-VAST-response error code, so their error
        // macros are filled with that code.
        adBaseManagerForModules.adapter?.getNoAdUrls(adBaseManagerForModules, urlString)?.forEach { urlWithMacros ->
            UrlEventDispatcher.dispatch(
                urlWithMacros,
                MacroContext(errorCode = VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER),
                null
            )
        }
    }

    fun reportCreativeEvent(
        adBaseManagerForModules: AdPlayback,
        ad: AdDataForModules,
        adDuration: Double,
        position: AdEvent.AdEventKind.ProgressEvent,
        withModuleUrls: Boolean
    ) {
        // The same event type selects both the ad's own trackings and the adapter URLs.
        val trackingEventType = position.getTrackingEventType()
        if (withModuleUrls) {
            // Positions other than Progress pass the filter and fire every tracking of their
            // event type.
            ad.getTrackingEvents(trackingEventType, Tracking.MetricType.LINEAR_AD_METRIC)
                .filter {
                    // Progress positions only fire the trackings whose offset matches the reached position.
                    position !is AdEvent.AdEventKind.ProgressEvent.Progress || when (val offset = it.resolveOffset()) {
                        is Tracking.Offset.DurationOffset -> {
                            // A zero or negative duration matches no time offset, which also
                            // avoids dividing by zero. For example, offset 15.0 on a 60.0 duration
                            // gives 0.25 and fires only when the position fraction is exactly 0.25.
                            if (adDuration > 0.0) {
                                offset.value / adDuration == position.getQuartileFraction()
                            } else {
                                false
                            }
                        }
                        is Tracking.Offset.PercentOffset -> {
                            // A percent offset is scaled to a fraction before comparing; for
                            // example, 50.0 gives 0.5 and fires when the position fraction is 0.5.
                            offset.value / 100.0 == position.getQuartileFraction()
                        }
                        else -> false
                    }
                }.forEach {
                    // The URL is fired first, then a fire-tracking event is logged under the
                    // tracking's own event name.
                    fireUrl(adBaseManagerForModules, it.value)
                    fireTracking(adBaseManagerForModules, ad, it.event)
                }

        }

        // The trigger-vast-event summary is logged even when module URLs are skipped.
        reportVastEvent(adBaseManagerForModules, ad, event = trackingEventType,
            Tracking.MetricType.LINEAR_AD_METRIC)
        adBaseManagerForModules.adapter?.getTrackingUrls(
            trackingEventType,
            adBaseManagerForModules,
            ad,
        )?.forEach { url ->
            fireUrl(adBaseManagerForModules, url)
        }
    }

    fun reportAdState(adBaseManagerForModules: AdPlayback, ad: AdDataForModules, state: AdEvent.AdEventKind.PlaybackEvent, withModuleUrls: Boolean) {
        // A state that maps to no tracking event type yields null, and then nothing is fired or
        // logged.
        val trackingEventType = state.shouldTrack()
        if (trackingEventType != null) {
            if (withModuleUrls) {
                ad.getTrackingEvents(trackingEventType, Tracking.MetricType.LINEAR_AD_METRIC).forEach {
                    fireUrl(adBaseManagerForModules, it.value)
                    fireTracking(adBaseManagerForModules, ad, it.event)
                }
            }
            reportVastEvent(adBaseManagerForModules, ad, event = trackingEventType,
                Tracking.MetricType.LINEAR_AD_METRIC)
            adBaseManagerForModules.adapter?.getTrackingUrls(
                trackingEventType,
                adBaseManagerForModules,
                ad,
            )?.forEach { url ->
                fireUrl(adBaseManagerForModules, url)
            }
        }
    }

    /**
     * Follows the same order as reportAdState, but the caller chooses both the event type and the
     * metric type.
     */
    fun reportTrackingEvent(
        adBaseManagerForModules: AdPlayback,
        ad: AdDataForModules,
        eventType: Tracking.EventType,
        metricType: Tracking.MetricType,
        withModuleUrls: Boolean
    ) {
        if (withModuleUrls) {
            ad.getTrackingEvents(eventType, metricType).forEach {
                fireUrl(adBaseManagerForModules, it.value)
                fireTracking(adBaseManagerForModules, ad, it.event)
            }
        }
        reportVastEvent(adBaseManagerForModules, ad, event = eventType, metricType)
        adBaseManagerForModules.adapter?.getTrackingUrls(
            eventType,
            adBaseManagerForModules,
            ad,
        )?.forEach { url ->
            fireUrl(adBaseManagerForModules, url)
        }
    }

    /**
     * Fires only the adapter's companion URLs, with no analytics event.
     */
    fun fireAdEvent(adBaseManagerForModules: AdPlayback, ad: AdDataForModules) {
        adBaseManagerForModules.adapter?.getCompanionUrls(adBaseManagerForModules, ad)?.forEach { url ->
            fireUrl(adBaseManagerForModules, url)
        }
    }

    /**
     * Fires only the adapter's click URLs, with no analytics event.
     */
    fun fireAdUrls(adBaseManagerForModules: AdPlayback, ad: AdDataForModules) {
        adBaseManagerForModules.adapter?.getClickUrls(adBaseManagerForModules, ad)?.forEach { url ->
            fireUrl(adBaseManagerForModules, url)
        }
    }

    /**
     * Dispatches the adapter's no-ad URLs with the no-VAST-response error code, without ad data or
     * analytics.
     */
    fun fireInitUrls(adBaseManagerForModules: AdPlayback) {
        adBaseManagerForModules.adapter?.getNoAdUrls(adBaseManagerForModules, "")?.forEach { urlWithMacros ->
            UrlEventDispatcher.dispatch(
                urlWithMacros,
                MacroContext(errorCode = VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER),
                null
            )
        }
    }


    fun reportError(adBaseManagerForModules: AdPlayback, ad: AdDataForModules, vastErrorCode: VASTErrorCode?, withModules: Boolean) {
        // A null code falls back to GENERAL_LINEAR_ERROR, and one context is shared so that module
        // URLs and adapter URLs report the same code.
        val code = vastErrorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR
        val context =  MacroContext(errorCode = code)
        if (withModules) {
            // Each static resource is dispatched with the error context and gets its own
            // fire-error event.
            ad.staticResources.forEach { url ->
                UrlEventDispatcher.dispatch(
                    url,
                    context,
                    null
                )
                val params = mutableMapOf<String, Any>()
                params += defaultAnalyticsParams(adBaseManagerForModules, ad, null)
                track(
                    AnalyticsEvent("fire-error", "ADREP", AnalyticsCollector.Level.INFO, params, adBaseManagerForModules.analyticsLifecycle?.customData?.params?.toMap())
                )
            }
        }
        // The adapter receives the resolved code, never null, when it chooses its error URLs.
        adBaseManagerForModules.adapter?.getErrorUrls(code, adBaseManagerForModules, ad)
            ?.forEach { url ->
                UrlEventDispatcher.dispatch(
                    url,
                    context,
                    null
                )
            }
    }

    companion object {

        /**
         * Adds the event's string value and the metric's raw value to the default parameters.
         */
        @JvmStatic
        fun reportVastEvent(
            adBaseManagerForModules: AdPlayback,
            ad: AdDataForModules,
            event: Tracking.EventType,
            metricType: Tracking.MetricType
        ) {
            val params = mutableMapOf<String, Any>()
            params += defaultAnalyticsParams(adBaseManagerForModules, ad, null)
            params["event"] = event.toStringValue()
            params["metricType"] = metricType.rawValue
            track(AnalyticsEvent("trigger-vast-event", "ADREP", AnalyticsCollector.Level.INFO, params, adBaseManagerForModules.analyticsLifecycle?.customData?.params?.toMap()))
        }

        /**
         * The playback is passed as the dispatch context, unlike the error and no-ad paths, which
         * pass a MacroContext.
         */
        @JvmStatic
        fun fireUrl(adBaseManagerForModules: AdPlayback, url: String) {
            UrlEventDispatcher.dispatchWithContext(url, adBaseManagerForModules, null)
        }

        @JvmStatic
        fun fireTracking(adBaseManagerForModules: AdPlayback, ad: AdDataForModules, event: String?) {
            val params = mutableMapOf<String, Any>()
            params += defaultAnalyticsParams(adBaseManagerForModules, ad, null)
            // When the event name is null, the key is left out instead of being stored as null.
            event?.let { params["event"] = event }
            track(AnalyticsEvent("fire-tracking", "ADREP", AnalyticsCollector.Level.INFO, params, adBaseManagerForModules.analyticsLifecycle?.customData?.params?.toMap()))
        }

        @JvmStatic
        fun reportNoAd(adBaseManagerForModules: AdPlayback, url: String) {
            val params = mutableMapOf<String, Any>()
            // No ad is passed, so only playback-level default parameters are included.
            params += defaultAnalyticsParams(adBaseManagerForModules, null, null)
            params["noAdUrl"] = url
            track(AnalyticsEvent("fire-no-ad", "ADREP", AnalyticsCollector.Level.ERROR, params, adBaseManagerForModules.analyticsLifecycle?.customData?.params?.toMap()))
        }

        // Hands the event to the SDK's analytics, if one is set.
        private fun track(event: AnalyticsEvent) {
            AdSdkManager.store?.log(event)
        }

        @VisibleForTesting
        @JvmStatic
        fun resetForTesting() = Unit
    }
}
