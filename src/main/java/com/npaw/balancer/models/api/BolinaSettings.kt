/*
 * Holds two integer thresholds, defaulting to 200 and 5000, that Moshi fills from JSON.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BolinaSettings(
    val minimumQualityRequired: Int = 200,

    val activationThreshold: Int = 5000
)
