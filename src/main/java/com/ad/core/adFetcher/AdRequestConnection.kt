/*
 * Checks an ad request's URL against a host allow-list, fetches its VAST response, and follows
 * wrapper ad-tag URIs, each through its own AdRequestConfig. Every fetch registers a party on a
 * shared Phaser, and the completion callback starts through that phaser. When no fetch was ever
 * registered, requestAds calls the callback itself. processWrapperChain then walks the config
 * chain, collecting inline ads and error URLs, and passes them to AdsCompletionCoroutine.
 * reportError and the event senders read the shared responseTime field and the request lifecycle
 * to build analytics events.
 */
package com.ad.core.adFetcher

import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.MacroContext
import com.ad.core.macro.internal.replaceMacros
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.fetch.AdsCompletionCoroutine
import com.obleno.core.fetch.ForwardResultCallback
import com.obleno.core.fetch.LaunchFetchCoroutine
import com.obleno.core.fetch.SetAdvertisingIdLambda
import com.obleno.core.format.MacroPlaceholder
import adrequest.AdRequestConfig
import ad.config.CompletionPhaser
import ad.data.AdDataImpl
import vast.model.Wrapper
import ad.module.AdDataForModules
import ad.playback.AdPlayback
import ad.request.AdRequest
import ad.sdk.AdSdkManager
import ads.playlist.AdPlaylist
import app.request2.RequestQueue
import app.request2.RequestQueueImpl
import resources.SystemUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL
import java.util.UUID
import java.util.concurrent.Phaser
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Owns one AdRequest, and its fetches all go through the replaceable httpClient.
 */
internal class AdRequestConnection(val adRequest: AdRequest) {
    /**
     * When null, the responseTime entry is left out of the error and ad-manager-created events
     * instead of being sent empty.
     */
    var responseTime: Long? = null
    var timeout = 3.0.toDuration(DurationUnit.SECONDS)
        set(value) {
            // Timeouts have a floor of three seconds: setting 1.5 s stores 3 s, while 5 s is
            // stored unchanged.
            field = if (value < 3.toDuration(DurationUnit.SECONDS)) {
                3.toDuration(DurationUnit.SECONDS)
            } else {
                value
            }
        }
    /**
     * Read once from adRequest.retries when the connection is built.
     */
    val maxRequests = adRequest.retries
    /**
     * Every fetch, error-URL ping and cancelAll goes through this queue, so replacing it redirects
     * all network traffic of this connection.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var httpClient: RequestQueue = RequestQueueImpl()
    /**
     * Bare domains only. isAllowedHost also accepts any subdomain of these, including subdomains
     * of localhost.
     */
    private val allowedHosts = listOf("obleno.com", "pandora.com", "savagebeast.com", "localhost")

    /**
     * When adRequest.url or its host is null, the allow-list check is skipped, and the request
     * goes on to fetchWrapper.
     */
    fun requestAds(
        macroContext: MacroContext,
        handler: (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit
    ) {
        // Verify host is allowed
        // Get the host from the request URL
        val host = adRequest.url?.host
        // Check if the host is one of the allowed hosts or a subdomain of one
        if (
            host != null && !isAllowedHost(host)
        ) {
            // Host is not allowed
            println("request uri = $host")

            // A rejected host is both tracked in analytics and handed to the handler, with null
            // ads, null error map and null extra data.
            val error = SDKError.create(SDKError.SDKErrorCode.UNSUPPORTED_HOST)

            reportError(error, macroContext)

            handler.invoke(null, null, error, null)

            return
        }

        // The root config of the chain; wrapper responses link further configs to it through their
        // parent fields.
        val result = AdRequestConfig()

        // Start the fetch with main url
        val callback = LaunchFetchCoroutine(this, result, handler)

        // Registers a phase that represents the completion of the full Vast Request
        val phaser = CompletionPhaser(callback)
        // fetchWrapper registers a phaser party only right before it starts an HTTP fetch. Every
        // earlier return leaves the phaser untouched.
        fetchWrapper(result, timeout, phaser, macroContext)
        // No party and phase 0 means fetchWrapper returned before fetching (bad URL, inline
        // result, wrapper rejection). The phaser would then never advance, so the callback is run
        // directly. Otherwise completion is left to the phaser.
        if (phaser.registeredParties == 0 && phaser.phase == 0) {
            callback.invoke()
        }

    }

    private fun isAllowedHost(host: String): Boolean {
        // Lowercasing and dropping a trailing dot make "API.Obleno.com." match. The ".$it" suffix
        // requires a label boundary, so "ads.obleno.com" matches but "notadswizz.com" does not.
        val normalizedHost = host.lowercase().trimEnd('.')
        // Example: "Ads.Obleno.com." becomes "ads.obleno.com", which ends with ".obleno.com" and
        // passes.
        return allowedHosts.any { normalizedHost == it || normalizedHost.endsWith(".$it") }
    }

    /**
     * Maps the error code to one of three analytics events. Each is tracked only when
     * AdSdkManager.store is non-null; otherwise it is built and dropped.
     */
    fun reportError(error: SDKError, macroContext: MacroContext) {
        val sdkError = error
        when (sdkError.sdkErrorCode) {
            // Cancellation is sent at INFO level without the error code or response time.
            SDKError.SDKErrorCode.REQUEST_CANCELED -> {
                val params = mutableMapOf<String, Any>().apply {
                    putAll(defaultAnalyticsParams(null, null, macroContext))
                    put(
                        "adsLifecycleId",
                        adRequest.lifecycle.id
                    )
                }
                AnalyticsEvent(
                    "cancel-request-ads",
                    "ADRET",
                    AnalyticsCollector.Level.INFO,
                    params,
                    adRequest.lifecycle.customData?.params?.toMap()
                ).also {
                    AdSdkManager.store?.track(it)
                }
            }

            // Both no-ad codes share the "no-ad-manager" event, which carries the SDK error code
            // but no VAST code.
            SDKError.SDKErrorCode.NO_ADS,
            SDKError.SDKErrorCode.NO_ADS_OR_ERRORS_IN_VAST -> {
                val params = mutableMapOf<String, Any>().apply {
                    putAll(defaultAnalyticsParams(null, null, macroContext))
                    put("adsLifecycleId", adRequest.lifecycle.id)
                    put("error", sdkError.sdkErrorCode.rawValue.toString())
                    responseTime?.let { time ->
                        put(
                            "responseTime",
                            time
                        )
                    }
                }
                AnalyticsEvent(
                    "no-ad-manager",
                    "ADRET",
                    AnalyticsCollector.Level.ERROR,
                    params,
                    adRequest.lifecycle.customData?.params?.toMap()
                ).also {
                    AdSdkManager.store?.track(it)
                }
            }

            else -> {
                val params = mutableMapOf<String, Any>().apply {
                    putAll(defaultAnalyticsParams(null, null, macroContext))
                    put("adsLifecycleId", adRequest.lifecycle.id)
                    put("error", sdkError.sdkErrorCode.rawValue.toString())
                    responseTime?.let { time ->
                        put(
                            "responseTime",
                            time
                        )
                    }
                    // Only this branch adds the numeric VAST error code, converted to an Int and
                    // then to a string.
                    put(
                        "vastError",
                        sdkError.sdkErrorCode.vastErrorCode().toInt().toString()
                    )
                }
                AnalyticsEvent(
                    "request-ads-error",
                    "ADRET",
                    AnalyticsCollector.Level.ERROR,
                    params,
                    adRequest.lifecycle.customData?.params?.toMap()
                ).also {
                    AdSdkManager.store?.track(it)
                }
            }
        }
    }

    /**
     * timeoutMillis is a Duration, and it is passed unchanged to the HTTP queue and the result
     * handler.
     */
    fun fetchWrapper(
        config: AdRequestConfig,
        timeoutMillis: Duration,
        phaser: Phaser,
        macroContext: MacroContext
    ) {
        // Holds the wrapper's ad-tag URI outside the when block, so the URL-selection step below
        // can tell a wrapper URL from the request URL.
        var tempResult: String? = null
        val url = when (val result = config.result) {
            is AdOrErrorsResult.AdResult -> {
                val wrapper = result.ad?.wrapper
                tempResult =
                    wrapper?.vastAdTagUri // Temporary string passed outside of when block
                // Check if Wrapper is allowed to fetch Wrappers
                when (wrapper) {
                    null -> run { /* Do nothing */ }
                    else -> {
                        // A wrapper is rejected only when the parent config's ad is a wrapper
                        // whose followAdditionalWrappers is exactly false. Null or true allows it.
                        when (config.parent?.result) {
                            is AdOrErrorsResult.AdResult -> when ((config.parent?.result as? AdOrErrorsResult.AdResult)?.ad?.wrapper?.followAdditionalWrappers) {
                                false -> {
                                    val error = SDKError.create(SDKError.SDKErrorCode.WRAPPER_NOT_ALLOWED)
                                    config.error = error
                                    reportError(error, macroContext)
                                    return
                                }
                                else -> run { /* Do nothing */ }
                            }
                            else -> run { /* Do nothing */ }
                        }
                        // Check if maximum Wrapper number is exceeded
                        var node = config.parent
                        // Counts the ancestors above the parent. Trace: a config whose parent is
                        // the root gives depth 0, so depth 5 is a config six levels below the
                        // root.
                        var depth = 0
                        while (node?.parent != null) {
                            depth++
                            node = node.parent
                        }
                        // Only depth 5 is rejected, with WRAPPER_LIMIT, and config.error is set so
                        // processWrapperChain later pings the wrapper error URLs up the chain.
                        when (depth) {
                            5 -> {
                                val error = SDKError.create(SDKError.SDKErrorCode.WRAPPER_LIMIT)
                                config.error = error
                                reportError(error, macroContext)
                                return
                            }
                        }
                    }
                }

                // An inline ad ends this branch of the chain without a fetch or a phaser
                // registration. Otherwise the next URL is the wrapper's tag URI, which may be
                // null.
                when (result.ad?.inLine) {
                    // In case of the result containing an inLine ad, we do not want to make any further requests
                    // (if it was an empty ad or a wrapper, inLine would be null)
                    null -> result.ad?.wrapper?.vastAdTagUri
                    else -> return
                }
            }
            else -> null
        }

        // url2 is the address to validate and fetch. The error code records whether it came from a
        // wrapper (BAD_VAST_WRAPPER_URL) or from the request itself (BAD_URL).
        val url2: String
        val error: SDKError.SDKErrorCode
        when (url) {
            null -> {
                // With no wrapper URI this falls back to the request URL. A null request URL
                // becomes the text "null", which the URL check below rejects with BAD_URL.
                url2 = tempResult ?: adRequest.url.toString()
                error = when (tempResult) {
                    null -> SDKError.SDKErrorCode.BAD_URL
                    else -> SDKError.SDKErrorCode.BAD_VAST_WRAPPER_URL
                }
            }
            else -> {
                if (tempResult != null) {
                    url2 = tempResult
                    error = SDKError.SDKErrorCode.BAD_VAST_WRAPPER_URL
                } else {
                    url2 = url
                    error = SDKError.SDKErrorCode.BAD_URL
                }
            }
        }

        // Invalid URL
        try {
            // Only the syntax is checked, and macros are still unreplaced here. Any constructor
            // exception is turned into the chosen SDK error before any phaser party exists.
            URL(url2)
        } catch (exception: Exception) {
            val error = SDKError.create(error)
            config.error = error
            reportError(error, macroContext)
            return
        }

        // Both playheads take the player's current time. Without a player they are null, and the
        // capabilities and user agent come from the same possibly absent player.
        val player = AdSdkManager.mediaState?.player
        val streamPosition = player?.currentTime()
        val currentContext = MacroContext(
            contentPlayHead = streamPosition,
            mediaPlayHead = streamPosition,
            adCount = 1,
            adType = AdSdkManager.mediaState?.adType,
            clientUA = MacroPlaceholder.Companion.getClientUserAgent(
                AdSdkManager.mediaState?.player
            ),
            playerCapabilities = AdSdkManager.mediaState?.player?.capabilities()
        )
        // Merges the caller's context into the fresh one, so caller values reach the macro
        // replacement.
        currentContext.updateContext(macroContext)

        // Macros are expanded after validation, so the fetched URL can differ from the one just
        // checked.
        val replaceMacros = replaceMacros(url2, currentContext)
        // The party must exist before the fetch starts, because the handler receives this phaser
        // and completion depends on every registered party.
        phaser.register() // Registers a phase that represents the completion of fetching this ad
        // Start time in milliseconds, handed to the result handler together with the config and
        // both macro contexts.
        val time = SystemUtils.getCurrentTimeMillis()
        httpClient.fetch(
            url = replaceMacros,
            timeout = timeoutMillis,
            responseHandler = AdFetchResultHandler(
                this,
                time,
                config,
                currentContext,
                phaser,
                macroContext,
                timeoutMillis
            )
        )
    }

    /**
     * Cancels every pending fetch in httpClient, including any wrapper fetches still in flight.
     */
    fun cancelRequests() {
        httpClient.cancelAll()
    }

    /**
     * Each call gets a new random transaction id. It sends the "request-ads" event, then starts
     * the advertising-id lookup, whose lambda holds this connection, the context and the handler.
     */
    fun requestAd(responseHandler: (AdPlayback?, Error?) -> Unit) {
        val macroContext = MacroContext(transactionId = UUID.randomUUID().toString())

        AnalyticsEvent(
            "request-ads",
            "ADRET",
            AnalyticsCollector.Level.INFO,
            mutableMapOf<String, Any>().apply {
                putAll(defaultAnalyticsParams(null, null, macroContext))
                put(
                    "adsLifecycleId",
                    adRequest.lifecycle.id
                )
            },
            adRequest.lifecycle.customData?.params?.toMap()
        ).also {
            AdSdkManager.store?.track(it)
        }

        // Set AdvertisingId
        AdvertisementSettings.requestAdvertisingId(
            SetAdvertisingIdLambda(
                this,
                macroContext,
                responseHandler
            )
        )
    }

    /**
     * ForwardResultCallback adapts the typed handler to the untyped signature requestAds expects.
     */
    fun requestAdsWithCallback(
        macroContext: MacroContext,
        handler: (List<AdDataForModules>?, Map<Int, List<String>>?, Error?, String?) -> Unit
    ) {
        this.requestAds(macroContext, ForwardResultCallback(handler))
    }

    /**
     * Builds its default parameters from the playlist with no macro context, and unlike the other
     * events it adds no lifecycle id.
     */
    fun sendAdManagerCreatedEvent(
        adPlaylist: AdPlaylist
    ) {
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultAnalyticsParams(adPlaylist, null, null))
            responseTime?.let { time ->
                put(
                    "responseTime",
                    time
                )
            }
        }

        AnalyticsEvent(
            "ad-manager-created",
            "ADRET",
            AnalyticsCollector.Level.INFO,
            params,
            adRequest.lifecycle.customData?.params?.toMap()
        ).also {
            AdSdkManager.store?.track(it)
        }
    }

    /**
     * Runs in three steps: it builds the ad list and error map, fetches the wrapper error URLs of
     * failed configs, then launches AdsCompletionCoroutine in a new Default-dispatcher scope, so
     * the handler runs off the caller's thread.
     */
    fun processWrapperChain(
        config: AdRequestConfig,
        responseHandler: (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit
    ) {
        val chain = config.chain

        // Check the chain for errors
        val pair = run {
            // adIndex is the index of the last inline ad added, so errors are keyed by the index
            // the next ad will get. Trace: wrapper A with errors, inline B, wrapper C with errors,
            // inline D gives A's errors key 0 and C's key 1.
            var adIndex = -1
            val adList = mutableListOf<AdDataImpl>()
            val errorMap = mutableMapOf<Int, MutableList<String>>()
            for (adRequestConfig in chain) {
                // Error URLs get their macros replaced with the fixed
                // NO_VAST_RESPONSE_AFTER_WRAPPER code, whatever actually failed.
                adRequestConfig.result?.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
                    if (errorMap[adIndex + 1] == null) {
                        errorMap[adIndex + 1] = mutableListOf()
                    }
                    for (errorTag in errors) {
                        errorMap[adIndex + 1]?.add(
                            replaceMacros(
                                errorTag,
                                MacroContext(errorCode = VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER)
                            )
                        )
                    }
                }
                // An inline AdResult becomes an AdDataImpl. Its wrappers list holds the ancestor
                // ads, from the nearest parent up to the root.
                adRequestConfig.adData
                    ?: adRequestConfig.result?.takeIf { it is AdOrErrorsResult.AdResult && it.ad?.inLine != null }
                        ?.let {
                            adIndex++
                            AdDataImpl(
                                id = (it as AdOrErrorsResult.AdResult).ad?.id,
                                ad = it.ad,
                                wrappers = generateSequence(adRequestConfig.parent) { ancestorConfig ->
                                    ancestorConfig.parent
                                }.mapNotNull { ancestorConfig ->
                                    (ancestorConfig.result as? AdOrErrorsResult.AdResult)?.ad
                                }.toList()
                            )
                        }
                        ?.also { adList.add(it) }
            }
            adList to errorMap
        }
        val adList = pair.first
        val errorMap = pair.second

        // Verify if any errors are present
        val configs = config.configs
        // For each config with an error, every wrapper error URL on that config and on all of its
        // ancestors is fetched. The errorCode macro is set from the error's VAST code.
        for (config1 in configs) {
            config1.error?.let { error ->
                val macroContext = MacroContext(errorCode = error.sdkErrorCode.vastErrorCode())
                (listOf<AdRequestConfig>(
                    config1
                ) + generateSequence(config1.parent) { it.parent }).forEach { errorConfig ->
                    errorConfig.result
                        ?.takeIf { it is AdOrErrorsResult.AdResult }
                        ?.ad
                        ?.wrapper
                        ?.errors
                        ?.forEach { errorWithMacro ->
                            httpClient.fetchWithMacros(
                                url = errorWithMacro,
                                macroContext = macroContext,
                                null
                            )
                        }
                }
            }
        }

        // COMPLETION
        CoroutineScope(Dispatchers.Default).launch(
            block = AdsCompletionCoroutine(
                adList,
                errorMap,
                responseHandler,
                config,
                configs
            )
        )
    }

    fun updateXpaidHeader(
        bididConfigList: List<AdRequestConfig>?,
        selectAdPlaylistPair: Pair<String, Map<String?, List<String>>>?
    ) {
        try {
            // Reads the first value of the xpaid header from the selected playlist's header map.
            // Any missing entry leaves headers null.
            val headers = (selectAdPlaylistPair?.second as? Map<*, *>)?.get(XPAID_HEADER) as? List<*>
            // The header is taken only when at least one bidding config resolved to an inline ad.
            val validBiddingConfigs = bididConfigList?.filter { it.result?.ad?.inLine != null }
            if (!headers.isNullOrEmpty() && !validBiddingConfigs.isNullOrEmpty()) {
                // A non-String first value throws here. The catch below ignores it and leaves
                // appSessionId unchanged.
                AdSdkManager.appSessionId = headers[0] as String
                println("Setting new xpaid header: ${AdSdkManager.appSessionId}")
            }
        } catch (exception: Exception) {
            // No xpaid headers in response
        }
    }

    companion object {
        const val XPAID_HEADER = "aw_0_awz.xpaid"

        /**
         * Returns a copy with the wrapper's blocked categories appended. The original context
         * comes back unchanged when the wrapper or its category list is null.
         */
        @VisibleForTesting
        fun mergeBlockedCategories(
            macroContext: MacroContext,
            wrapper: Wrapper?
        ): MacroContext {
            val newMacroContext: MacroContext? = macroContext.copy()

            if (newMacroContext == null || wrapper == null) {
                return macroContext
            }

            // Each category value is split on commas, trimmed, and emptied of blanks. Example: "
            // IAB1, ,IAB2" gives ["IAB1", "IAB2"], and categories with a null value are skipped.
            val stringIterable =
                wrapper.blockedAdCategories?.mapNotNull { category -> category.value?.split(
                    ","
                )?.map { it.trim() }?.filter { it.isNotEmpty() } }

            if (stringIterable == null) {
                return macroContext
            }

            // The copy's existing categories are kept and the new ones are appended, so duplicates
            // are not removed.
            newMacroContext.blockedAdCategories =
                newMacroContext.blockedAdCategories.orEmpty().toMutableList()
                    .apply { addAll(stringIterable.flatten()) }

            return newMacroContext
        }
    }
}
