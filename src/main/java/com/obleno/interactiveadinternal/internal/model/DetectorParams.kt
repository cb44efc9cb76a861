package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The class and its properties are open, so subclasses can override them. When their keys are
 * absent, both times default to 0 and vibrate defaults to true.
 */
@JsonClass(generateAdapter = true)
/**
 * The optional parameters of the [Action.DETECTOR] when creating a new instance.
 *
 * @property extendableTimeInMillis The time an action can be extended (in millis).
 * @property initialInactivityTimeInMillis The inactivity time between interaction before an action is considered as inactive (in millis).
 * @property vibrate Whether a device should vibrate upon a successful detection or not.
 *
 */
open class DetectorParams(
    @Json(name = "extendableTimeInMillis") open val extendableTimeInMillis: Long = 0L,
    @Json(name = "initialInactivityTimeInMillis") open val initialInactivityTimeInMillis: Long = 0L,
    @Json(name = "vibrate") open val vibrate: Boolean = true) : Params()
