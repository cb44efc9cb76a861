/*
 * Keeps a saved playback position and duration for each episode URL, stored in column id as the
 * primary key; both times default to 0.
 */
package com.velvatix.mobile.core.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "time_map")
data class MediaPlaybackEntity(
	@PrimaryKey
	@ColumnInfo("id")
	val episodeUrl: String,
	@ColumnInfo("time", defaultValue = "0")
	val position: Long,
	@ColumnInfo("duration", defaultValue = "0")
	val duration: Long,
)
