/*
 * Holds one schedule entry: its title, description, image and stream links, start and end times,
 * station, position and duration.
 */
package app.schedule

import java.time.Duration
import java.time.ZonedDateTime

data class ScheduleItem(
    val id: String,
    val title: String,
    val description: String,
    val thumbnailUrl: String,
    val presenterImageUrl: String,
    val streamUrl: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val stationId: String,
    val position: Long,
    val duration: Duration,
)
