/*
 * Describes how an in-app layout looks: colors as strings, alpha values, corner rounding and an
 * optional border width. Every field except borderWidth defaults to a companion constant, and
 * borderWidth defaults to null. The class is marked for a Moshi adapter, and each JSON key matches
 * its property name.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppLayout(

    @Json(name = "backdropColor")
    val backdropColor: String = DEFAULT_ALPHA_VALUE_COLOR,

    @Json(name = "backdropAlpha")
    val backdropAlpha: Double = DEFAULT_BACKDROP_ALPHA,

    @Json(name = "backgroundColor")
    val backgroundColor: String = DEFAULT_BACKGROUND_COLOR,

    @Json(name = "borderColor")
    val borderColor: String = DEFAULT_BORDER_COLOR,

    @Json(name = "borderWidth")
    val borderWidth: Double? = null,

    @Json(name = "roundCorners")
    val roundCorners: Double = DEFAULT_ROUND_CORNERS,

    @Json(name = "alpha")
    val alpha: Double = DEFAULT_ALPHA
) {
    /**
     * DEFAULT_ALPHA_VALUE_COLOR is the default for backdropColor, not for alpha.
     * DEFAULT_BACKDROP_ALPHA and DEFAULT_ALPHA are separate defaults, one for the backdrop and one
     * for the layout itself.
     */
    companion object {
        const val DEFAULT_ALPHA_VALUE_COLOR = "#000000"
        const val DEFAULT_BACKGROUND_COLOR = "#3E80A4"
        const val DEFAULT_BORDER_COLOR = "#4C91B8"
        const val DEFAULT_ROUND_CORNERS = 4.0
        const val DEFAULT_ALPHA = 0.96
        const val DEFAULT_BACKDROP_ALPHA = 0.254
    }
}
