/*
 * Gson model for one scheduled show. Several JSON keys differ from the property names, for example
 * imageUrl is read from thumbnailImage. The catch-up URL may be null, and times stay strings.
 */
package com.velvatix.mobile.core.network.model.schedule

import com.google.gson.annotations.SerializedName

data class NetworkScheduleShow(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("thumbnailImage")
    val imageUrl: String,
    @SerializedName("originalImage")
    val presenterImageUrl: String,
    @SerializedName("catchUpUrl")
    val streamUrl: String? = null,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String
)
