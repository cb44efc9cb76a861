/*
 * Holds an optional media URL and size; each defaults to null when absent.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InAppMedia(
    @Json(name = "URL") val url: String? = null,
    @Json(name = "size") val size: String? = null
)
