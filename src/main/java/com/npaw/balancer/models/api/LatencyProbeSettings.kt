/*
 * Latency probe timings in milliseconds, parsed by Moshi; absent JSON fields take these defaults.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatencyProbeSettings(
    val callTimeoutMilliseconds: Long = 500L,
    val timeBetweenCallsMilliseconds: Long = 1000L,
    val timeBetweenBurstsMilliseconds: Long = 5_000L,
    val chunkExpirationProbingMs: Int? = null
)
