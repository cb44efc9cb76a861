/*
 * Carries the values of one request's VAST macros in a single mutable object in which every field
 * is optional. updateContext merges a second context into this one field by field, so values can
 * be layered onto an existing context. JvmOverloads gives Java callers constructors that take any
 * leading run of the fields, and the JvmName annotations give the three play-head getters fixed
 * Java names.
 */
package com.ad.core.macro

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import java.util.Date
import kotlin.time.Duration

/**
 * Values for the VAST macros of one request or tracking call (read by MacroPlaceholder); a null
 * field falls back to SDK-wide state or the macro's default.
 */
data class MacroContext @JvmOverloads constructor(
    var timestamp: Date? = null,
    var cacheBusting: Int? = null,
    @get:JvmName("getContentPlayHead_FghU774") var contentPlayHead: Duration? = null,
    @get:JvmName("getMediaPlayHead_FghU774") var mediaPlayHead: Duration? = null,
    @get:JvmName("getAdPlayHead_FghU774") var adPlayHead: Duration? = null,
    var breakPosition: BreakPosition? = null,
    var blockedAdCategories: List<String>? = null,
    var adCount: Int? = null,
    var transactionId: String? = null,
    var adType: Ad.AdType? = null,
    var ifa: String? = null,
    var ifaType: String? = null,
    var limitAdTracking: Boolean? = null,
    var clientUA: String? = null,
    var deviceUA: String? = null,
    var serverSide: ServerSide? = null,
    var appBundle: String? = null,
    var storeId: String? = null,
    var vastVersions: List<VASTVersion>? = null,
    var playerCapabilities: List<PlayerCapabilities>? = null,
    var playerState: List<PlayerState>? = null,
    var assetUri: String? = null,
    var adServingId: String? = null,
    var errorCode: VASTErrorCode? = null
) {
    /** Takes every value [other] holds; the ones it lacks stay as they are. */
    fun updateContext(other: MacroContext) {
        // A null in other never clears a field. For example, this with adCount 2, merged with an
        // other holding adCount null and breakPosition MIDROLL, ends with adCount 2 and MIDROLL.
        // other itself is not changed.
        other.timestamp?.let { timestamp = it }
        other.cacheBusting?.let { cacheBusting = it }
        other.contentPlayHead?.let { contentPlayHead = it }
        other.mediaPlayHead?.let { mediaPlayHead = it }
        other.adPlayHead?.let { adPlayHead = it }
        other.breakPosition?.let { breakPosition = it }
        // A merged list replaces the existing one whole; for example, blocked categories are not
        // combined.
        other.blockedAdCategories?.let { blockedAdCategories = it }
        other.adCount?.let { adCount = it }
        other.transactionId?.let { transactionId = it }
        other.adType?.let { adType = it }
        other.ifa?.let { ifa = it }
        other.ifaType?.let { ifaType = it }
        other.limitAdTracking?.let { limitAdTracking = it }
        other.clientUA?.let { clientUA = it }
        other.deviceUA?.let { deviceUA = it }
        other.serverSide?.let { serverSide = it }
        other.appBundle?.let { appBundle = it }
        other.storeId?.let { storeId = it }
        other.vastVersions?.let { vastVersions = it }
        other.playerCapabilities?.let { playerCapabilities = it }
        other.playerState?.let { playerState = it }
        other.assetUri?.let { assetUri = it }
        other.adServingId?.let { adServingId = it }
        other.errorCode?.let { errorCode = it }
    }
}
