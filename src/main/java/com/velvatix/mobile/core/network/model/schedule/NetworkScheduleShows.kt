/*
 * Wraps a schedule response: the list of shows together with the live stream URL.
 */
package com.velvatix.mobile.core.network.model.schedule

import com.google.gson.annotations.SerializedName

data class NetworkScheduleShows(
    @SerializedName("shows")
    val scheduleList: List<NetworkScheduleShow>,
    @SerializedName("streamUrl")
    val liveStream: String
)
