/*
 * Room row for a video reel, recording its station and the page it came from.
 */
package com.velvatix.mobile.core.database.model.reels

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * dateUpdated is plain text, so it needs no converter.
 */
@Entity(tableName = "reels")
data class ReelEntity(
    @PrimaryKey val id: String,
    val title: String,
    val videoUrl: String,
    val thumbnailImage: String,
    val dateUpdated: String,
    val stationId: String,
    val pageFetchedFrom: Int,
)
