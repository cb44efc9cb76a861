/*
 * Defines the Room row for a podcast, keyed by id and tied to a brand through brandId.
 */
package com.velvatix.mobile.core.database.model.podcasts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Episode rows refer here by podcast_id, but no foreign key is declared.
 */
@Entity("Podcasts")
data class PodcastsEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo("brand_id")
    val brandId: String,
    @ColumnInfo("image_url")
    val imageUrl: String,
    @ColumnInfo("podcast_title")
    val title: String,
    @ColumnInfo("podcast_description")
    val description: String
)
