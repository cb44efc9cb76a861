/*
 * Defines the Room table stations_config, with one row per station keyed by stationId. Column
 * names come straight from the property names, since none are renamed.
 */
package com.velvatix.mobile.core.database.model.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The four columns with a defaultValue get that default in the SQL schema, so adding such a column
 * to an existing table fills old rows with an empty string or false.
 */
@Entity(tableName = "stations_config")
data class StationConfigEntity(
    @PrimaryKey val stationId: String,
    val streamUrl: String,
    @ColumnInfo(defaultValue = "") val mobileStreamUrl: String,
    val description: String,
    val logoUrl: String,
    val isEnabled: Boolean,
    val isScheduleEnabled: Boolean,
    val displayName: String,
    val hasRecentlyPlayed: Boolean,
    val hasLiveGames: Boolean,
    @ColumnInfo(defaultValue = "false") val isVideoRailEnabled: Boolean,
    @ColumnInfo(defaultValue = "false") val isVideoStation: Boolean,
    @ColumnInfo(defaultValue = "") val brandId: String,
)
