/*
 * Wraps the reels response, whose list of reels sits under the videos key.
 */
package com.velvatix.mobile.core.network.model.live_stations

import com.google.gson.annotations.SerializedName

data class ReelsListDto(
    @SerializedName("videos")
    val videos: List<ReelDto>
)
