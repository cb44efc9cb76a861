package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * number has no default, so decoding fails if it is missing or null. directCall falls back to
 * false only when the key is absent.
 */
@JsonClass(generateAdapter = true)
/**
 * The number associated with the [Action.CALL] action, and a flag determining whether
 * it should start a direct call.
 *
 * @property number The phone number with which a call should be started.
 * @property directCall Whether or not to trigger a direct call or not.
 */
data class CallParams(@Json(name = "number") val number: String,
                      @Json(name = "directCall") val directCall: Boolean = false): Params()
