/*
 * Defines the Room row for a live station and builds one from a network LiveStationDto. The row is
 * keyed by the stream URL passed in. The DTO's times and video-type string become typed values, a
 * video id is pulled from its live video URL, and lastUpdated records the conversion time.
 */
package com.wd.mobile.core.data.live.local

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.wd.mobile.core.data.live.network.LiveStationDto
import com.wd.mobile.core.ext.toUri
import com.wd.mobile.core.util.toLocalDateTime
import java.time.LocalDateTime

@Entity(tableName = "live_stations")
data class LiveStationEntity(
    @PrimaryKey val streamUrl: String,
    @ColumnInfo(name = "analytics_Id", defaultValue = "") val analyticsId: String,
    val stationId: String,
    val brandId: String,
    val title: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val presenterUrl: String,
    val thumbnailUrl: String,
    val hasLiveGames: Boolean,
    val liveVideoType: LiveVideoType,
    val videoId: String,
    val description: String,
    val lastUpdated: LocalDateTime,
)

fun LiveStationDto.asEntity(url: String): LiveStationEntity {
    // Video id comes from the "v" query parameter, a ".../live/<id>" path or a youtu.be short link
    val videoUrl = liveVideoUrl
    /**
     * A null or empty URL, or one that no branch matches, gives an empty id.
     */
    val videoId = if (videoUrl.isNullOrEmpty()) {
        ""
    } else {
        val uri: Uri = videoUrl.toUri()
        // Branches run in order, so a "v" parameter wins even if the path contains "live". For
        // example, watch?v=abc gives abc, and youtu.be/abc gives abc only because it has exactly
        // one path segment.
        when {
            uri.queryParameterNames.contains("v") -> uri.getQueryParameter("v") ?: ""
            uri.pathSegments.contains("live") -> uri.lastPathSegment ?: ""
            uri.host?.contains("youtu.be") == true && uri.pathSegments.size == 1 -> uri.lastPathSegment ?: ""
            else -> ""
        }
    }
    return LiveStationEntity(
        streamUrl = url,
        analyticsId = id,
        stationId = stationId,
        brandId = brandId,
        title = title,
        startTime = startTime.toLocalDateTime(),
        endTime = endTime.toLocalDateTime(),
        presenterUrl = presenterImage,
        thumbnailUrl = thumbnailImage,
        hasLiveGames = hasLiveGames,
        liveVideoType = liveVideoType.toLiveVideoType(),
        videoId = videoId,
        description = description,
        lastUpdated = LocalDateTime.now(),
    )
}

/**
 * Matching is exact and case-sensitive, so "YouTube" or any unknown value maps to NONE.
 */
fun String.toLiveVideoType(): LiveVideoType =
    when (this) {
        "none" -> LiveVideoType.NONE
        "youtube" -> LiveVideoType.YOUTUBE
        "simpleStream" -> LiveVideoType.SIMPLE_STREAM
        else -> LiveVideoType.NONE
    }
