/*
 * Defines the Room table live_stations, with one row per station keyed by station_id. Each row
 * describes a broadcast slot: its start and end times, stream and media links, and a last_updated
 * stamp. Most columns get explicit snake_case names, while the last five keep their property
 * names.
 */
package com.velvatix.mobile.core.database.model.live_stations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import java.time.LocalDateTime

/**
 * Room does not store LocalDateTime natively, so start_time, end_time and last_updated depend on a
 * type converter registered on the database. The three nullable strings may hold NULL, while
 * appShortTitle and isVideoStation default to an empty string and false.
 */
@Entity(tableName = "live_stations")
data class LiveStationEntity(
    @PrimaryKey @ColumnInfo(name = "station_id") val stationId: String,
    @ColumnInfo(name = "analytics_id") val analyticsId: String,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "brand_id") val brandId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "start_time") val startTime: LocalDateTime,
    @ColumnInfo(name = "end_time") val endTime: LocalDateTime,
    @ColumnInfo(name = "presenter_url") val presenterUrl: String,
    @ColumnInfo(name = "thumbnail_url") val thumbnailUrl: String,
    @ColumnInfo(name = "has_live_games") val hasLiveGames: Boolean,
    @ColumnInfo(name = "live_video_type") val liveVideoType: LiveVideoType,
    @ColumnInfo(name = "video_id") val videoId: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "last_updated") val lastUpdated: LocalDateTime,
    @ColumnInfo(defaultValue = "", name = "appShortTitle") val appShortTitle: String,
    val appSubTitle: String?,
    val sponsorshipText: String?,
    val liveVideoThumbnail: String?,
    @ColumnInfo(defaultValue = "false") val isVideoStation: Boolean,
)
