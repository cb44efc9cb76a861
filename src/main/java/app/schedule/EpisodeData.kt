package app.schedule

import java.time.Duration
import java.time.ZonedDateTime

/**
 * A show of a station's schedule: played live while on air ([streamUrl] is then the live
 * stream), as catch-up afterwards. [position] is the saved playback position.
 */
data class EpisodeData(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val presenterImageUrl: String,
    val streamUrl: String,
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val stationId: String,
    val position: Long,
    val duration: Duration,
)
