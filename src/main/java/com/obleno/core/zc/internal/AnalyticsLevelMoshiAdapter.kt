/*
 * Lets Moshi read and write analytics levels as plain text names.
 */
package com.obleno.core.zc.internal

import com.obleno.common.analytics.AnalyticsCollector
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Reads the analytics level of the ZC file ("debug", "info", ...) in any case. */
class AnalyticsLevelMoshiAdapter {
    /**
     * Matches names ignoring case; text that names no level gives null instead of an error, and
     * toJson writes the lowercase name.
     */
    @FromJson
    fun fromJson(value: String): AnalyticsCollector.Level? =
        AnalyticsCollector.Level.values().firstOrNull { it.name.equals(value, ignoreCase = true) }

    @ToJson
    fun toJson(level: AnalyticsCollector.Level?): String? = level?.name?.lowercase()
}
