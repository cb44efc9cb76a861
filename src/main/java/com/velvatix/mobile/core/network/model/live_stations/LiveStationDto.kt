/*
 * One live station entry read by Gson, where SerializedName maps JSON keys such as stationID,
 * brandID, originalImage and imageTv onto differently named properties.
 */
package com.velvatix.mobile.core.network.model.live_stations

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields take their JSON keys from the property names; only the video URL,
 * description, subtitle, sponsorship text and video thumbnail are nullable.
 */
data class LiveStationDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("stationID")
    val stationId: String,
    @SerializedName("brandID")
    val brandId: String,
    val title: String,
    val startTime: String,
    val endTime: String,
    // Live Presenter
    @SerializedName("originalImage")
    val presenterImage: String,
    val thumbnailImage: String,
    val hasLiveGames: Boolean,
    val liveVideoType: String,
    val liveVideoUrl: String?,
    val description: String?,
    val appShortTitle: String,
    val appSubTitle: String?,
    val sponsorshipText: String?,
    @SerializedName("imageTv")
    val liveVideoThumbnail: String?
)
