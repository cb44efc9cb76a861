/*
 * Describes a row of media_history for the last played item: its ids, display text, content and
 * image URLs, media type, station, and start and end times.
 */
package com.velvatix.mobile.core.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id defaults to a fixed value, entities built without an explicit id share one primary
 * key; each defaultValue becomes an SQL default in the schema.
 */
@Entity(tableName = "media_history")
data class LastPlayedMediaEntity(
	@PrimaryKey
	@ColumnInfo(name = "id")
	val id: String = "last_played_media",
	@ColumnInfo(name = "media_id")
	val mediaId: String,
	@ColumnInfo(name = "analytic_id", defaultValue = "")
	val analyticId: String,
	@ColumnInfo(name = "title")
	val title: String,
	@ColumnInfo(name = "sponsorText", defaultValue = "")
	val sponsorText: String,
	@ColumnInfo(name = "description")
	val description: String,
	@ColumnInfo(name = "content_url")
	val contentUrl: String,
	@ColumnInfo(name = "mediaType", defaultValue = "0")
	val mediaType: Int,
	@ColumnInfo(name = "thumbnail")
	val thumbnail: String,
	@ColumnInfo(name = "startTime")
	val startTime: Long,
	@ColumnInfo(name = "endTime")
	val endTime: Long,
	@ColumnInfo(name = "showImageUrl", defaultValue = "")
	val showImageUrl: String,
	@ColumnInfo(name = "stationId", defaultValue = "")
	val stationId: String,
)
