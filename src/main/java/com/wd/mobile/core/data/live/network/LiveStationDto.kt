/*
 * Holds one live station entry parsed by Gson; SerializedName maps JSON keys such as originalImage
 * onto differently named properties.
 */
package com.wd.mobile.core.data.live.network

import com.google.gson.annotations.SerializedName

/**
 * Only liveVideoUrl is nullable; every other field is declared non-null.
 */
data class LiveStationDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("stationID")
    val stationId: String,

    @SerializedName("brandID")
    val brandId: String,

    val title: String,

    val streamUrl: String,

    val startTime: String,

    val endTime: String,

    @SerializedName("originalImage")
    val presenterImage: String,

    val thumbnailImage: String,

    val hasLiveGames: Boolean,

    val liveVideoType: String,

    val liveVideoUrl: String?,

    val description: String
)
