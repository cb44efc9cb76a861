/*
 * Title model for Moshi codegen: optional text and a color string defaulting to #FFFFFF.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppTitle(
    val text: String? = null,
    val color: String = DEFAULT_COLOR,
) {
    companion object {
        const val DEFAULT_COLOR = "#FFFFFF"
    }
}
