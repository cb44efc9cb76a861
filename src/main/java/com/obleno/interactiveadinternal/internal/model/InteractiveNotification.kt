/*
 * Holds a notification's text, title and big icon URL, all required non-null strings read from the
 * matching JSON keys.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractiveNotification(
    @Json(name = "text")
    val text: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "bigIconURL")
    val bigIconURL: String
)
