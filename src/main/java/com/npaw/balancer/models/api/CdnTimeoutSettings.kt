package com.npaw.balancer.models.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values are in milliseconds; decisionCallWaitTime maps to the JSON name apiWaitTimeMilliseconds.
 */
@JsonClass(generateAdapter = true)
data class CdnTimeoutSettings(
    val connectTimeoutMilliseconds: Int = 10_000,
    val readTimeoutMilliseconds: Int = 2_500,
    /**
     * The maximum time to wait for a decision call, read from "apiWaitTimeMilliseconds".
     */
    @Json(name = "apiWaitTimeMilliseconds")
    val decisionCallWaitTime: Long = 30_000,
)
