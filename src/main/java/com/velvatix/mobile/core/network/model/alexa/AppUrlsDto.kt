/*
 * Holds two URLs from JSON; the field appUrl is read into alexaUrl.
 */
package com.velvatix.mobile.core.network.model.alexa

import com.google.gson.annotations.SerializedName

data class AppUrlsDto(
    @SerializedName("appUrl")
    val alexaUrl: String,
    @SerializedName("lwaUrl")
    val lwaUrl: String,
)
