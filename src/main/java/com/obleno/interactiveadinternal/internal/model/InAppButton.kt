/*
 * Holds one in-app button: its text, a color that defaults to DEFAULT_COLOR, and an optional
 * action. Its id is left out of JSON and is taken from a shared counter, so each instance built
 * with the default id gets the next number.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppButton(

    @Transient
    val id: Int = nextId(),

    @Json(name = "text")
    val text: String,

    @Json(name = "color")
    val color: String = DEFAULT_COLOR,

    @Json(name = "actionType")
    val actionType: ActionTypeData? = null
) {

    companion object {
        const val DEFAULT_COLOR = "#FFFFFF"
        // Ids start from 1
        var idCounter = 0
        fun nextId(): Int {
            idCounter++
            return idCounter
        }
    }

}
