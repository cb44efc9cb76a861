/*
 * Builds the EpisodeData for one schedule show from its network model and values supplied by the
 * caller. It parses the start and end times and picks the duration and the stream URL.
 */
package app.evvanor

import app.schedule.EpisodeData
import com.velvatix.mobile.core.network.model.schedule.NetworkScheduleShow
import flow.config.parseDateTime
import java.time.Duration
import java.time.ZonedDateTime

internal fun NetworkScheduleShow.toScheduleShow(
    stationId: String,
    liveStreamUrl: String,
    useLiveStream: Boolean,
    position: Long,
    durationMillis: Long?,
): EpisodeData {
    val start: ZonedDateTime = startTime.parseDateTime()
    val end:   ZonedDateTime = endTime.parseDateTime()

    // A given durationMillis wins; otherwise the slot length is used, e.g. 10:00 to 11:30 gives 90
    // minutes.
    val duration = durationMillis
        ?.let { Duration.ofMillis(it) }
        ?: Duration.between(start, end)

    // With useLiveStream set, the live URL is used; otherwise the show's own URL, or empty if it
    // has none.
    val streamUrl = if (useLiveStream) liveStreamUrl else this.streamUrl ?: ""

    return EpisodeData(
        id = id,
        title = title,
        description = description,
        imageUrl = imageUrl,
        presenterImageUrl = presenterImageUrl,
        streamUrl = streamUrl,
        start = start,
        end = end,
        stationId = stationId,
        position = position,
        duration = duration,
    )
}
