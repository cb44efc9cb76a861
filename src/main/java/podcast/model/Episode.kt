package podcast.model

import java.time.ZonedDateTime

/**
 * A podcast episode as the screens and the player show it.
 */
data class Episode(
    val episodeId: String,
    val showId: String,
    val headline: String,
    val showTitle: String,
    val link: String,
    val thumbnailUrl: String,
    val length: Long,
    val publishDate: ZonedDateTime?,
    val playPosition: Long?,
)
