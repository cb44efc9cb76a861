/*
 * Room row for the stations_config table, keyed by stationId, holding one station's stream URLs,
 * display text and feature flags; the defaultValue annotations set the SQL column defaults for
 * mobileStreamUrl, both video flags and brandId.
 */
package app.stations.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stations_config")
data class StationConfigEntity(
    @PrimaryKey
    val stationId: String,
    val streamUrl: String,
    @ColumnInfo(defaultValue = "")
    val mobileStreamUrl: String,
    val description: String,
    val logoUrl: String,
    val isEnabled: Boolean,
    val isScheduleEnabled: Boolean,
    val displayName: String,
    val hasRecentlyPlayed: Boolean,
    val hasLiveGames: Boolean,
    @ColumnInfo(defaultValue = "false")
    val isVideoRailEnabled: Boolean,
    @ColumnInfo(defaultValue = "false")
    val isVideoStation: Boolean,
    @ColumnInfo(defaultValue = "")
    val brandId: String
)
