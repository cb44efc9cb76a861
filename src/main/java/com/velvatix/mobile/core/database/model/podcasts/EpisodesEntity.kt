/*
 * Defines the Room row for one podcast episode, keyed by its own id and linked to its podcast
 * through podcastId, with text, artwork, stream address and length.
 */
package com.velvatix.mobile.core.database.model.podcasts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * Room can only store the LocalDateTime date through a TypeConverter registered on the database.
 */
@Entity("Episodes")
data class EpisodesEntity (
    @PrimaryKey
    val id: String,
    @ColumnInfo("podcast_id")
    val podcastId: String,
    @ColumnInfo("image_url")
    val imageUrl: String,
    @ColumnInfo("episode_title")
    val title: String,
    @ColumnInfo("episode_description")
    val description: String,
    @ColumnInfo("episode_date")
    val date: LocalDateTime,
    @ColumnInfo("stream_url")
    val url: String,
    @ColumnInfo("stream_duration")
    val duration: Long
)
