/*
 * Text styling model for Moshi codegen; content and alignment default to null, size to 16.0 and
 * color to #FFFFFF.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppText(
    @Json(name = "content") val content: String? = null,
    val size: Double = DEFAULT_SIZE,
    val color: String = DEFAULT_COLOR,
    val alignment: String? = null
) {
    companion object {
        const val DEFAULT_SIZE = 16.0
        const val DEFAULT_COLOR = "#FFFFFF"

    }
}
