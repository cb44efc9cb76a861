/*
 * Holds three strings that Gson reads from the JSON keys genre, language and year.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

data class ContentMetadata(
    @SerializedName("genre")
    val genre: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("year")
    val year: String,
)
