/*
 * Holds flags for the balancer and three analytics features plus a report timeout, parsed by
 * Moshi; absent JSON fields take these defaults, the timeout being 300000 ms.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.time.Duration.Companion.minutes

@JsonClass(generateAdapter = true)
data class DiagnosticConfigSettings(
    val balancerEnabled: Boolean = false,
    val videoAnalyticsEnabled: Boolean = false,
    val adAnalyticsEnabled: Boolean = false,
    val appAnalyticsEnabled: Boolean = false,
    @Json(name = "timeout") val reportTriggerTimeoutMilliseconds: Long = 5.minutes.inWholeMilliseconds
)
