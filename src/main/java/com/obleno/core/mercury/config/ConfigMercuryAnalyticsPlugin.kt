/*
 * Holds plugin settings parsed by Moshi, each falling back to its default when absent.
 */
package com.obleno.core.mercury.config

import com.squareup.moshi.JsonClass
import ad.module.Enableable

@JsonClass(generateAdapter = true)
internal data class ConfigMercuryAnalyticsPlugin(
    override val enabled: Boolean = false,
    val mercuryEndpoint: String = "",
    val eventBatchSize: Int = 25,
) : Enableable
