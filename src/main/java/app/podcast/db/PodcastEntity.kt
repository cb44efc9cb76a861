/*
 * Room entity for the Podcasts table, one row per podcast keyed by id. It holds the image URL,
 * title and description that toPodcast copies into the domain Podcast.
 */
package app.podcast.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Podcasts")
data class PodcastEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo(name = "podcast_title")
    val title: String,
    @ColumnInfo(name = "podcast_description")
    val description: String
) {
    override fun toString(): String {
        return "PodcastsEntity(id=$id, imageUrl=$imageUrl, title=$title, description=$description)"
    }
}
