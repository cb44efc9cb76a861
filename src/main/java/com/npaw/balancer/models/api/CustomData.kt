/*
 * Holds the settings groups read from a JSON object, with each property mapped to a shorter JSON
 * key. Each property has a default, so absent keys still yield a complete object; only the
 * diagnostic settings may be null.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomData(
        @Json(name = "latencyProbe") val latencyProbeSettings: LatencyProbeSettings = LatencyProbeSettings(),
        @Json(name = "cdnBWEstimation") val cdnBandwidthEstimationSettings: CdnBandwidthEstimationSettings = CdnBandwidthEstimationSettings(),
        @Json(name = "bolina") val bolinaSettings: BolinaSettings = BolinaSettings(),
        @Json(name = "cdnTimeout") val cdnTimeoutSettings: CdnTimeoutSettings = CdnTimeoutSettings(),
        @Json(name = "diagnosticTool") val diagnosticConfigSettings: DiagnosticConfigSettings? = null
)
