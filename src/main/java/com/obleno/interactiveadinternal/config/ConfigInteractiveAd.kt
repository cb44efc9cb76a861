/*
 * Holds the interactive ad settings read from JSON, with a default for every field that the input
 * leaves out.
 */
package com.obleno.interactiveadinternal.config

import com.squareup.moshi.JsonClass
import ad.module.Enableable

@JsonClass(generateAdapter = true)
data class ConfigInteractiveAd(
    override val enabled: Boolean = true,
    val enableAWSTranscriber: Boolean = false,
    val maxMicOpen: Double = 10.0,
    val ignoreSilenceDuration: Boolean = true,
    val speech: Map<String, Any> = emptyMap(),
): Enableable
