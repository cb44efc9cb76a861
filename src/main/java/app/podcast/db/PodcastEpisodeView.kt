/*
 * Read-only Room view that gives one row per episode, with its podcast's title and its stored
 * playback time and duration. Both joins are inner joins. An episode is listed only when a
 * time_map row has an id equal to the episode's stream URL and its podcast row exists. Episodes
 * with no such time_map entry are left out.
 */
package app.podcast.db

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import java.time.LocalDateTime

/** A podcast episode joined with its podcast title, playback position and duration */
@DatabaseView(value ="""
    SELECT e.id as episode_id, p.id as podcast_id, p.podcast_title,
            e.image_url, e.episode_title, e.episode_description,
            e.episode_date, e.stream_url, t.time as position, t.duration as duration 
    FROM episodes e
    INNER JOIN time_map t ON t.id = e.stream_url
    INNER JOIN podcasts p ON p.id = e.podcast_id
""", viewName = "PodcastEpisodeView")
/**
 * Each column name must match an alias in the view query, such as episode_id or position. Room
 * needs a type converter to read episode_date into LocalDateTime.
 */
data class PodcastEpisodeView(
    @ColumnInfo(name = "episode_id")
    val id: String,
    @ColumnInfo(name = "podcast_id")
    val podcastId: String,
    @ColumnInfo(name="podcast_title")
    val podcastTitle: String,
    @ColumnInfo(name="image_url")
    val imageUrl: String,
    @ColumnInfo(name="episode_title")
    val title: String,
    @ColumnInfo(name = "episode_description")
    val description: String,
    @ColumnInfo(name = "episode_date")
    val date: LocalDateTime,
    @ColumnInfo(name = "stream_url")
    val url: String,
    @ColumnInfo(name = "position")
    val position: Long,
    @ColumnInfo(name = "duration")
    val duration: Long
) {
    override fun toString() = "PodcastEpisode(id=$id, " +
            "podcastId=$podcastId, " +
            "podcastTitle=${podcastTitle}, " +
            "imageUrl=$imageUrl, title=$title, " +
            "description=$description, " +
            "date=$date, " +
            "url=$url, position=$position, " +
            "duration=$duration)"
}
