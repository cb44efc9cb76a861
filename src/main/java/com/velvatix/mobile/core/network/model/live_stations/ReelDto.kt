/*
 * One reel video, whose JSON keys name, url, thumbnail and updated_at are mapped to other property
 * names; only the video URL may be null.
 */
package com.velvatix.mobile.core.network.model.live_stations

import com.google.gson.annotations.SerializedName

data class ReelDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val title: String,
    @SerializedName("url")
    val videoUrl: String?,
    @SerializedName("thumbnail")
    val thumbnailImage: String,
    @SerializedName("updated_at")
    val dateUpdated: String,
)
