/*
 * Assembles the query-string URL for an ad request from a server address and settings held in
 * immutable constructor properties, which are normally filled through the nested Builder. buildUrl
 * parses the server string and keeps its host, path, fragment and existing query pairs. It then
 * appends consent, targeting, device, permission, location and session parameters read from
 * SDK-wide singletons. requestUri runs buildUrl on the calling thread, then in a fresh coroutine
 * adds advertising-ID, topics and Wear watch parameters, sends the finished URI to MessageRouter
 * and passes it to the callback. buildAdvertisingUri is the synchronous variant, without the watch
 * lookup or the router message.
 */
package ad.request2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat

import com.ad.core.AdvertisementSettings
import com.ad.core.utils.common.extension.encodeB64
import com.obleno.common.SDKError
import com.obleno.core.ads.RequestParameter
import com.obleno.core.adFetcher.OblenoAdZone
import com.obleno.core.adFetcher.OblenoAdZoneAdapter
import com.obleno.core.adFetcher.OblenoShimZone
import com.obleno.core.adFetcher.OblenoShimZoneAdapter
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.router.MessageRouter
import app.util2.PermissionUtils
import app.util.PackageCompat
import app.fetch.PermissionsEncoder
import app.core.SessionManager
import app.logging.Logger2
import ad.sdk.AdSdkManager
import core.manager.CoreManager
import consent.CCPAConfig
import resources.SystemUtils
import mirenor.MireNorProxy

import java.util.Date
import java.util.Random

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.asDeferred

/**
 * Builds the ad request URL.
 */
class AdRequestBuilder(
        val scheme: String = "",
        val zoneAlias: String? = null,
        val duration: Long? = null,
        val zones: List<OblenoAdZone>? = null,
        val shimZone: OblenoShimZone? = null,
        val companionZone: String? = null,
        val companionZoneAlias: String? = null,
        val tags: String? = null,
        val referrer: String? = null,
        val server: String = "",
        val path: String? = null,
        val palNonce: String? = null,
        val userConsentV2: String? = null,
        val repoKeyEnabled: Boolean = false,
        val playLive: Boolean = false
) {

    // region Watch Node (TapTap)

    /**
     * Determines watch node availability and reachability via Wear Capability API.
     */
    suspend fun resolveWatchCapability(): Pair<Int, Boolean?> {
        // Every failure path ends in (0, null): no app context, a null capability, or any
        // exception from the Play services task or the reachability check, including the
        // cancellation exception a timeout throws.
        return try {
            val context = AdSdkManager.getAppContext() ?: return Pair(0, null)
            // asDeferred().await() suspends until the Task completes instead of blocking.
            // FILTER_REACHABLE limits the result to connected nodes that advertise watch_client.
            val capability: CapabilityInfo? =
                    Wearable.getCapabilityClient(context)
                            .getCapability("watch_client", CapabilityClient.FILTER_REACHABLE)
                            .asDeferred()
                            .await()
            if (capability == null) Pair(0, null) else queryWatchNode(context, capability)
        } catch (_: Exception) {
            Pair(0, null)
        }
    }

    /**
     * Queries capability info to determine watch node presence and reachability.
     */
    private suspend fun queryWatchNode(
            context: Context,
            capability: CapabilityInfo
    ): Pair<Int, Boolean?> {
        val nodes = capability.nodes
        // (0, false) differs from (0, null): the capability lookup succeeded but no node matched,
        // so appendWatchOpportunity still sends the reachability flag, as false.
        if (nodes.isEmpty()) return Pair(0, false)
        // Only the node the set yields first is checked; any further nodes are ignored.
        val firstNode = nodes.first()
        // Runs on the IO dispatcher; a timeout here throws out of this method and is caught in
        // resolveWatchCapability.
        val reachable = withContext(Dispatchers.IO) { isNodeReachable(context, firstNode) }
        return Pair(1, reachable)
    }

    /**
     * Checks whether the given node is reachable, giving up after 500 ms.
     */
    private suspend fun isNodeReachable(context: Context, node: Node): Boolean =
            withTimeout(500L) { node.isNearby }

    // endregion

    // region URL Builder

    /**
     * Builds the ad request URL from the given server string and adds
     * the standard query parameters (consent, permissions, location, etc.).
     */
    private fun buildUrl(url: String): Uri.Builder {
        // A missing context is only logged and building continues. Every context-dependent block
        // below is then skipped through its null-safe let, so such a URL lacks app, location and
        // permission details.
        val adSdkManager = AdSdkManager
        if (adSdkManager.getAppContext() == null) {
            Logger2.logCritical("Obleno SDK should be initialized before requesting ads")
        }

        val builder = Uri.Builder()
        val originUri =
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Uri.parse("$scheme://$url")
                } else {
                    Uri.parse(url)
                }

        // Existing query pairs are collected key by key, with repeated keys kept, and re-added
        // after the path is set. getQueryParameters yields decoded values and appendQueryParameter
        // encodes them again. SDK parameters are appended after these and never replace a key the
        // server string already carries.
        val queryValues = ArrayList<Pair<String, String>>()
        originUri
                .queryParameterNames
                .forEach {
                    val queries = originUri.getQueryParameters(it)
                    if (queries.isNotEmpty()) {
                        queries.forEach { queryDecoded -> queryValues.add(Pair(it, queryDecoded)) }
                    }
                }

        // The parsed scheme wins; the constructor scheme is used only when parsing found none.
        builder.scheme(originUri.scheme ?: this.scheme).encodedAuthority(originUri.encodedAuthority)
        originUri.encodedFragment?.let { builder.encodedFragment(it) }

        // The server's own path takes priority; this.path is used only when the parsed path is
        // empty or null. A leading slash is stripped because appendEncodedPath on an empty builder
        // path already inserts one, so /v1 would otherwise become //v1.
        originUri.encodedPath?.let {
            if (it.isEmpty()) {
                this.path?.let { builder.appendEncodedPath(this.path) }
            } else {
                builder.appendEncodedPath(if (it.startsWith("/")) it.substring(1, it.length) else it)
            }
        }
                ?: this.path?.let { builder.appendEncodedPath(this.path) }
        queryValues.forEach { builder.appendQueryParameter(it.first, it.second) }

        // GDPR is sent whenever the consent string is non-null, even if it is empty. The optional
        // string fields below are skipped when null or empty.
        CoreManager.getGdprConsent().stringValue()?.let {
            builder.appendQueryParameter(RequestParameter.GDPR.rawValue, it)
        }
        if (!this.palNonce.isNullOrEmpty()) {
            builder.appendQueryParameter(RequestParameter.PAL_NONCE.rawValue, this.palNonce)
        }

        if (!this.tags.isNullOrEmpty()) {
            builder.appendQueryParameter(RequestParameter.TAGS_ARRAY.rawValue, this.tags)
        }

        if (!this.zoneAlias.isNullOrEmpty()) {
            builder.appendQueryParameter(RequestParameter.ZONE_ALIAS.rawValue, this.zoneAlias)
        }

        // COMPANION_ADS is sent on every request with the value true.
        builder.appendQueryParameter(
                RequestParameter.COMPANION_ADS.rawValue,
                true.toString()
        )

        if (!this.referrer.isNullOrEmpty()) {
            builder.appendQueryParameter(RequestParameter.REFERRER.rawValue, this.referrer)
        }

        if (!this.companionZone.isNullOrEmpty()) {
            builder.appendQueryParameter(RequestParameter.COMPANION_ZONE.rawValue, this.companionZone)
        }

        if (!this.companionZoneAlias.isNullOrEmpty()) {
            builder.appendQueryParameter(
                    RequestParameter.COMPANION_ZONE_ALIAS.rawValue,
                    this.companionZoneAlias
            )
        }

        // If set, the shim zone is serialized after the regular zones in one JSON array, and Moshi
        // picks the registered adapter for each element. If serialization throws, the ZONES
        // parameter is left out and building continues.
        val zonesList = zones ?: emptyList()
        val allZones = zonesList + listOfNotNull(shimZone)
        if (allZones.isNotEmpty()) {
            try {
                val parameterizedType = Types.newParameterizedType(List::class.java, Any::class.java)
                val adapter =
                        Moshi.Builder()
                                .add(OblenoShimZoneAdapter())
                                .add(OblenoAdZoneAdapter())
                                .build()
                                .adapter<List<Any>>(parameterizedType)
                val zonesJson = adapter.toJson(allZones)
                builder.appendQueryParameter(RequestParameter.ZONES.rawValue, zonesJson)
            } catch (exception: Exception) {
                // swallow
            }
        }

        if (!userConsentV2.isNullOrEmpty()) {
            builder.appendQueryParameter(RequestParameter.USERCONSENT_V2.rawValue, userConsentV2)
        }

        // A non-empty config id from CoreManager is sent unchanged under the GPP_CONSENT key.
        val configId = CoreManager.getConfigId()

        if (!configId.isNullOrEmpty()) {
            val encodedGppConsent = configId
            builder.appendQueryParameter(RequestParameter.GPP_CONSENT.rawValue, encodedGppConsent)
        }

        // Only positive durations are sent. Null, 0 or a negative value omits the parameter.
        this.duration?.let {
            if (it > 0) {
                builder.appendQueryParameter(RequestParameter.DURATION.rawValue, it.toString())
            }
        }

        // Location is added only when PermissionUtils reports location permission. Across enabled
        // providers, the last known fix with the smallest accuracy radius wins; for example, fixes
        // of 20 m and 5 m give the 5 m one. Providers with no cached fix are skipped. runCatching
        // discards any exception from the lookup, leaving GPS_LAT and GPS_LONG out.
        if (adSdkManager.getAppContext()?.let { ctx -> PermissionUtils.hasLocationPermission(ctx) } ==
                        true
        ) {
            runCatching {
                val locationManager =
                        adSdkManager.getAppContext()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val providers = locationManager.getProviders(true)
                var bestLocation: Location? = null
                for (provider in providers) {
                    val currentBestLocation = locationManager.getLastKnownLocation(provider) ?: continue
                    if (bestLocation == null || currentBestLocation.accuracy < bestLocation.accuracy) {
                        bestLocation = currentBestLocation
                    }
                }

                bestLocation?.let {
                    builder.appendQueryParameter(
                            RequestParameter.GPS_LAT.rawValue,
                            it.latitude.toString()
                    )
                    builder.appendQueryParameter(
                            RequestParameter.GPS_LONG.rawValue,
                            it.longitude.toString()
                    )
                }
            }
        }

        // App version is sent as versionName:longVersionCode, for example 2.3:45; a null
        // versionName prints as null. A NameNotFoundException only prints its stack trace and
        // drops the parameter.
        adSdkManager.getAppContext()?.let { ctx ->
            if (ctx.packageManager != null) {
                try {
                    val packageManager = ctx.packageManager
                    val packageName = ctx.packageName
                    val packageInfo =
                            PackageCompat.getPackageInfoCompat(packageManager, packageName, 0)
                    val appVersionCodedValue =
                            "${packageInfo.versionName}:${PackageInfoCompat.getLongVersionCode(
                                packageInfo
                            )}"
                    builder.appendQueryParameter(
                            RequestParameter.APP_VERSION.rawValue,
                            appVersionCodedValue
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        val sdkVersion = getSdkVersion()
        builder.appendQueryParameter(RequestParameter.SDK_VERSION.rawValue, sdkVersion)

        val currentTs = SystemUtils.getCurrentTimeMillis()
        builder.appendQueryParameter(RequestParameter.TIMESTAMP.rawValue, currentTs.toString())

        builder.appendQueryParameter(
                RequestParameter.APP_PERMISSIONS.rawValue,
                PermissionsEncoder.encode()
        )

        // Calendar permission is reported whenever a context exists, as the character from
        // toPermissionCode. The speech, photo and mic parameters below are added only when their
        // permission is granted, so they only ever carry 1.
        adSdkManager.getAppContext()?.let { ctx ->
            val status =
                    PermissionUtils.checkSelfPermission(
                            ctx,
                            Manifest.permission.WRITE_CALENDAR
                    )
            builder.appendQueryParameter(
                    RequestParameter.CALENDAR_PERMISSION.rawValue,
                    toPermissionCode(status).toString()
            )
        }

        // A missing player id throws SDKError MISSING_PLAYER_ID out of buildUrl, and no URI is
        // produced. For requestUri this happens on the calling thread, before any coroutine
        // starts.
        builder.appendQueryParameter(
                RequestParameter.PLAYER_ID.rawValue,
                CoreManager.getPlayerId()
                        ?: throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_PLAYER_ID)
        )

        // The cache-buster is whole seconds, a dot, then the random long's remainder modulo
        // 111111. The remainder keeps the random value's sign, so it ranges from -111110 to
        // 111110. For example, 12,345,678 ms and a random 250000 give 12345.27778.
        val randomLong = Random().nextLong()
        val cb =
                "${(SystemUtils.getCurrentTimeMillis() / 1000)}.${(randomLong % 111111)}"
        builder.appendQueryParameter(RequestParameter.CB.rawValue, cb)
        builder.appendQueryParameter(
                RequestParameter.SESSION_ID.rawValue,
                SessionManager.getSessionId()
        )

        // Sends fg or bg from AdSdkManager's foreground flag at build time.
        builder.appendQueryParameter(
                RequestParameter.APP_STATE.rawValue,
                if (adSdkManager.isInForeground()) "fg" else "bg"
        )

        adSdkManager.getAppContext()?.let { ctx ->
            val status =
                    PermissionUtils.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO)
            if (status == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                        RequestParameter.SPEECH.rawValue,
                        toPermissionCode(status).toString()
                )
            }
        }

        // SDKIAD is sent as 1 on every request, because PERMISSION_GRANTED is passed directly and
        // no permission is checked.
        builder.appendQueryParameter(
                RequestParameter.SDKIAD.rawValue,
                toPermissionCode(PackageManager.PERMISSION_GRANTED).toString()
        )

        adSdkManager.getAppContext()?.let { ctx ->
            val status =
                    PermissionUtils.checkSelfPermission(
                            ctx,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            if (status == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                        RequestParameter.PHOTO.rawValue,
                        toPermissionCode(status).toString()
                )
            }
        }

        // CALL and PASS are both sent as 1 whenever the device reports the telephony feature; no
        // runtime permission is checked.
        adSdkManager.getAppContext()?.let { ctx ->
            if (ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                builder.appendQueryParameter(
                        RequestParameter.CALL.rawValue,
                        toPermissionCode(PackageManager.PERMISSION_GRANTED).toString()
                )
                builder.appendQueryParameter(
                        RequestParameter.PASS.rawValue,
                        toPermissionCode(PackageManager.PERMISSION_GRANTED).toString()
                )
            }
        }

        adSdkManager.getAppContext()?.let { ctx ->
            val status =
                    PermissionUtils.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO)
            if (status == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                        RequestParameter.MIC.rawValue,
                        toPermissionCode(status).toString()
                )
            }
        }

        adSdkManager.getAppContext()?.let { ctx ->
            if (ctx.packageName != null) {
                builder.appendQueryParameter(RequestParameter.BUNDLE_ID.rawValue, ctx.packageName)
            }
        }

        // CCPA is sent only when the configured CCPA string differs from the one a default
        // CCPAConfig produces, so a config left at its defaults adds nothing.
        val ccpaConsent = CoreManager.getConfig()

        val ccpaConsentDefault = CCPAConfig().toCcpaString()
        if (!(ccpaConsent.toCcpaString() == ccpaConsentDefault)) {
            builder.appendQueryParameter(
                    RequestParameter.CCPA.rawValue,
                    ccpaConsent.toCcpaString()
            )
        }

        // TAP_TAP_CAPABILITY carries true or false from SystemUtils.hasFastAccelerometer. It is
        // separate from the watch reachability flag that requestUri adds.
        adSdkManager.getAppContext()?.let { ctx ->
            builder.appendQueryParameter(
                    RequestParameter.TAP_TAP_CAPABILITY.rawValue,
                    SystemUtils.hasFastAccelerometer(ctx).toString()
            )
        }

        // When enabled, the current Unix time in seconds is XORed with a fixed constant, turned
        // into its decimal string and Base64-encoded with encodeB64, so the value changes every
        // second.
        if (this.repoKeyEnabled) {
            val repoKey =
                    encodeB64(((Date().time / 1000).xor(0xce598f0dL)).toString().encodeToByteArray())
            builder.appendQueryParameter(RequestParameter.REPOKEY.rawValue, repoKey)
        }

        if (playLive) {
            builder.appendQueryParameter(RequestParameter.PLAY_LIVE.rawValue, "true")
        }

        // The builder is returned unbuilt so callers can append advertising parameters before
        // calling build().
        return builder
    }

    /**
     * buildUrl runs synchronously first, so its exceptions, such as a missing player id, reach the
     * caller directly. The rest runs in a new, unstored scope on Dispatchers.Default for each
     * call. The empty CoroutineExceptionHandler discards any failure inside it, and
     * completionBlock is then never invoked. On success, completionBlock is called on a background
     * thread.
     */
    fun requestUri(completionBlock: (Uri) -> Unit) {
        val uriBuilder = buildUrl(server)
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(
            CoroutineExceptionHandler {
                    _, _ ->  }) {
            val advertisingSettings = AdvertisementSettings.getAdvertisingInfo()
            val advertisingID = advertisingSettings.getAdvertisingId()
            val limitAdTracking = advertisingSettings.isLimitAdTracking()
            val ifaType = advertisingSettings.getIfaType()
            // The order of these appends fixes the parameter order in the URL: listener id,
            // limit-ad-tracking 1/0, IFA type, topics, watch data, then IFA only for the Amazon
            // device IFA type.
            appendListenerId(uriBuilder, advertisingID)
            appendLimitAdTracking(uriBuilder, limitAdTracking)
            appendIfaType(uriBuilder, ifaType)

            val plugin = MireNorProxy
            if (plugin.isDelegateAvailable()) {
                appendTopics(uriBuilder, plugin.getTopicsPair())
            }

            // Suspends for the Wear capability lookup; a failure yields watch opportunity 0 and no
            // reachability parameter.
            val (watchOpportunity, watchReachable) = resolveWatchCapability()
            appendWatchOpportunity(uriBuilder, watchOpportunity, watchReachable)

            if (ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE) {
                appendIfa(uriBuilder, advertisingID)
            }

            // Building the URI, dispatching it to the data collector and notifying the caller all
            // happen in this order, inside this coroutine.
            decorateUrlAndNotify(uriBuilder, limitAdTracking, advertisingID, completionBlock)
        }
    }

    /**
     * Synchronous counterpart of requestUri. It appends the same advertising, limit-ad-tracking,
     * IFA type, topics and Amazon IFA parameters inline on the calling thread, but adds no watch
     * parameters and sends no MessageRouter message. Exceptions propagate to the caller.
     */
    fun buildAdvertisingUri(): Uri {
        val uriBuilder = buildUrl(server)
        val advertisingSettings = AdvertisementSettings.getAdvertisingInfo()
        val advertisingID = advertisingSettings.getAdvertisingId()
        val limitAdTracking = advertisingSettings.isLimitAdTracking()
        val ifaType = advertisingSettings.getIfaType()
        uriBuilder.appendQueryParameter(RequestParameter.LISTENER_ID.rawValue, advertisingID)
        uriBuilder.appendQueryParameter(
                RequestParameter.LIMIT_AD_TRACKING.rawValue,
                (limitAdTracking.let { if (it) "1" else "0" })
        )
        uriBuilder.appendQueryParameter(RequestParameter.IFA_TYPE.rawValue, ifaType.rawValue)

        val plugin = MireNorProxy
        if (plugin.isDelegateAvailable()) {
            val pair = plugin.getTopicsPair()
            appendTopics(uriBuilder, pair)
        }

        if (ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE) {
            uriBuilder.appendQueryParameter(RequestParameter.IFA.rawValue, advertisingID)
        }

        return uriBuilder.build()
    }

    // endregion

    // region Builder

    class Builder {
        /**
         * Defaults mirror the constructor's. Each with method overwrites the stored value, so a
         * second call keeps the last value, and returns this builder for chaining.
         */
        private var scheme: String = ""
        private var server: String = ""
        private var path: String? = null
        private var duration: Long? = null
        private var zones: List<OblenoAdZone>? = null
        private var shimZone: OblenoShimZone? = null
        private var companionZone: String? = null
        private var companionZoneAlias: String? = null
        private var tags: String? = null
        private var referrer: String? = null
        private var zoneAlias: String? = null
        private var palNonce: String? = null
        private var userConsentV2: String? = null
        private var repoKeyEnabled: Boolean = false
        private var playLive: Boolean = false

        fun withScheme(schemeString: String) = apply { this.scheme = schemeString }
        fun withServer(server: String) = apply { this.server = server }
        fun withPathString(pathString: String) = apply { this.path = pathString }
        fun withDuration(duration: Long?) = apply { this.duration = duration }
        fun withZones(
                zones: List<OblenoAdZone>?
        ) = apply { this.zones = zones }
        fun withShimZone(shimZone: OblenoShimZone?) = apply {
            this.shimZone = shimZone
        }
        fun withCompanionZone(companionZone: String?) = apply { this.companionZone = companionZone }
        fun withCompanionZoneAlias(companionZoneAlias: String?) = apply {
            this.companionZoneAlias =
                    companionZoneAlias
        }
        fun withTags(tags: String?) = apply { this.tags = tags }
        fun withReferrer(referrer: String?) = apply { this.referrer = referrer }
        fun withZoneAlias(zoneAlias: String?) = apply { this.zoneAlias = zoneAlias }
        fun withPalNonce(palNonce: String?) = apply { this.palNonce = palNonce }
        fun withUserConsentV2(userConsentV2: String?) = apply { this.userConsentV2 = userConsentV2 }
        /**
         * These two flags can only be switched on; the builder has no way to reset them.
         */
        fun enableRepoKey() = apply { this.repoKeyEnabled = true }
        fun enablePlayLive() = apply { this.playLive = true }

        /**
         * Server is checked before scheme, so a builder with both empty fails with
         * MISSING_AD_SERVER. Constructing AdRequestBuilder directly skips these checks, since its
         * defaults are empty strings.
         */
        fun build(): AdRequestBuilder {
            if (server.isEmpty()) throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_AD_SERVER)
            if (scheme.isEmpty()) throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_HTTP_SCHEME)
            return AdRequestBuilder(
                    scheme,
                    zoneAlias,
                    duration,
                    zones,
                    shimZone,
                    companionZone,
                    companionZoneAlias,
                    tags,
                    referrer,
                    server,
                    path,
                    palNonce,
                    userConsentV2,
                    repoKeyEnabled,
                    playLive
            )
        }
    }

    // endregion

    // region Utility

    private fun appendIfa(builder: Uri.Builder, advertisingId: String?) {
        builder.appendQueryParameter(RequestParameter.IFA.rawValue, advertisingId)
    }

    private fun appendIfaType(builder: Uri.Builder, ifaType: AdvertisementSettings.IfaType) {
        builder.appendQueryParameter(RequestParameter.IFA_TYPE.rawValue, ifaType.rawValue)
    }

    /**
     * Encodes the flag as 1 or 0, the same as the inline version in buildAdvertisingUri.
     */
    private fun appendLimitAdTracking(builder: Uri.Builder, limitAdTracking: Boolean) {
        builder.appendQueryParameter(
                RequestParameter.LIMIT_AD_TRACKING.rawValue,
                if (limitAdTracking) {
                    "1"
                } else {
                    "0"
                }
        )
    }

    private fun appendListenerId(builder: Uri.Builder, listenerId: String?) {
        builder.appendQueryParameter(RequestParameter.LISTENER_ID.rawValue, listenerId)
    }

    /**
     * Each half of the pair is optional and sent on its own: the status as a decimal integer, the
     * list as the string given.
     */
    private fun appendTopics(builder: Uri.Builder, topics: Pair<Int?, String?>) {
        topics.first?.let {
            builder.appendQueryParameter(RequestParameter.TOPICS_STATUS.rawValue, it.toString())
        }
        topics.second?.let {
            builder.appendQueryParameter(RequestParameter.TOPICS_LIST.rawValue, it.toString())
        }
    }

    /**
     * The opportunity count is always sent, and the reachability flag only when it is known. The
     * (0, null) failure result therefore adds just WATCH_OPPORTUNITY=0, while (1, true) adds both
     * parameters.
     */
    private fun appendWatchOpportunity(
            builder: Uri.Builder,
            watchOpportunity: Int,
            watchReachable: Boolean?
    ) {
        builder.appendQueryParameter(
                RequestParameter.WATCH_OPPORTUNITY.rawValue,
                watchOpportunity.toString()
        )
        if (watchReachable != null) {
            builder.appendQueryParameter(
                    RequestParameter.TAP_TAP_CAPABILITY_WATCH.rawValue,
                    watchReachable.toString()
            )
        }
    }

    private fun decorateUrlAndNotify(
            builder: Uri.Builder,
            limitAdTracking: Boolean,
            advertisingId: String?,
            onUri: (Uri) -> Unit
    ) {
        // The URI is built once; the same instance goes to the router payload as a string and to
        // the callback.
        val uri = builder.build()

        val payload =
                mutableMapOf<String, Any?>(
                        "uriString" to uri.toString(),
                        "isLimitAdTrackingEnabled" to limitAdTracking
                )
        // The advertisingID key is left out of the payload, rather than set to null, when no id is
        // available.
        advertisingId?.let { payload["advertisingID"] = it }
        // Dispatch happens before onUri, so an exception thrown here skips the callback.
        MessageRouter.dispatch(
                recipients = listOf("obleno-data-collector"),
                sender = "obleno-core",
                action = "urlDecorate",
                payload = payload
        )

        onUri(uri)
    }

    /**
     * Maps a PackageManager status to the single character sent in permission parameters: granted
     * gives 1, denied 0, 10001 N, and any other value C.
     */
    private fun toPermissionCode(permissionStatus: Int): Char {
        return when (permissionStatus) {
            PackageManager.PERMISSION_GRANTED -> '1'
            PackageManager.PERMISSION_DENIED -> '0'
            10001 -> 'N'
            else -> 'C'
        }
    }

    companion object {
        /**
         * For example, 8.0.1:android33 on a device at API level 33. It sits in the companion
         * object, so it needs no instance.
         */
        fun getSdkVersion(): String = "8.0.1:android${Build.VERSION.SDK_INT}"
    }

    // endregion
}
