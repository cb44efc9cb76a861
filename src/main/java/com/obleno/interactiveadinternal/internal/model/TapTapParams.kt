/*
 * Holds tap-detector timing and vibration settings that override DetectorParams, with defaults for
 * any key JSON omits; Moshi generates its adapter.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TapTapParams(
    @Json(name = "extendableTimeInMillis")
    override val extendableTimeInMillis: Long = 10000L,

    @Json(name = "initialInactivityTimeInMillis")
    override val initialInactivityTimeInMillis: Long = 0L,

    @Json(name = "vibrate")
    override val vibrate: Boolean = true
) : DetectorParams()
