package com.npaw.balancer.models.api

import com.squareup.moshi.JsonClass

/**
 * A set of parameters for configuring how the bandwidth is estimated
 */
@JsonClass(generateAdapter = true)
data class CdnBandwidthEstimationSettings(
    /**
     * The weight given to the last measurement when calculating the bandwidth of a CDN.
     */
    val lastMeasurementWeight: Double = 0.5,

    /**
     * The minimum duration since the CDN was last used before it is considered for a new bandwidth trial
     */
    val minimumDurationSinceLastUsedForTrialMilliseconds: Long = 30 * 1000,

    /**
     * The maximum relative delta between the current bandwidth and the best possible bandwidth
     * before the CDN is considered for a new bandwidth trial
     */
    val maximumRelativeDeltaForTrial: Double = 0.2,
)
