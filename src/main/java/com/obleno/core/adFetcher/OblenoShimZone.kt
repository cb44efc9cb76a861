/*
 * Holds a shim zone identified by exactly one of zoneId or zoneAlias, with an optional maxDeadAir;
 * the init block rejects any instance with both or neither set.
 */
package com.obleno.core.adFetcher

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * Moshi code generation is off; OblenoShimZoneAdapter does the conversion.
 */
@JsonClass(generateAdapter = false)
data class OblenoShimZone @OptIn(ExperimentalTime::class) constructor(
        @Json(name = "zoneId")
        val zoneId: String? = null,
        @Json(name = "maxDeadAir")
        val maxDeadAir: Duration? = null,
        @Json(name = "zoneAlias")
        val zoneAlias: String? = null
) {
    /**
     * Because every default is null, calling the constructor with no arguments always throws here.
     */
    init {
        if (zoneId == null && zoneAlias == null) {
            throw Exception("zoneId and zoneAlias can't be both null in OblenoShimZone")
        } else if (zoneId != null && zoneAlias != null) {
            throw Exception("zoneId and zoneAlias can't be both set in OblenoShimZone")
        }
    }
}
