/*
 * Gson model for one recently played track: artist, title and its end time as unparsed text.
 */
package com.velvatix.mobile.core.network.model.recently_played

import com.google.gson.annotations.SerializedName

data class RecentlyPlayedDto(
    @SerializedName("artist")
    val artist: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("endTime")
    val endTime: String,
)
