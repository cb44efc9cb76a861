package podcast.model

import java.time.LocalDateTime

/**
 * A podcast episode with its saved playback [position] and [duration] (milliseconds).
 */
data class Episode(
    val id: String,
    val podcastId: String,
    val podcastTitle: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val publishDate: LocalDateTime,
    val streamUrl: String,
    val position: Long,
    val duration: Long,
)
