/*
 * Builds an eight-entry analytics map for a video event from millisecond values passed in by the
 * caller. Unlike the audio builder, it takes the action label as a raw string and has no live or
 * heartbeat handling.
 */
package com.velvatix.mobile.core.domain.usecase

import app.keys.MediaLibraryVersionProvider
import java.time.Duration
import javax.inject.Inject

class VideoAnalyticsUseCase @Inject constructor(
    private val mediaLibraryVersionProvider: MediaLibraryVersionProvider,
) {
    fun buildVideoParams(
        action: String,
        videoId: String,
        videoName: String,
        durationMillis: Long,
        offsetMillis: Long,
    ): Map<String, String> {
        val duration = Duration.ofMillis(durationMillis)
        val offset = Duration.ofMillis(offsetMillis)
        // Example: 100,000 ms of 200,000 gives 50 and "26-50". No clamping is done: a negative
        // offset gives a negative percentage. A zero duration gives NaN when the offset is also 0,
        // which toInt makes 0; any other offset gives an infinity, which toInt clamps to
        // Int.MAX_VALUE or Int.MIN_VALUE.
        val percentage = ((offsetMillis.toDouble() / durationMillis) * 100).toInt()

        return mapOf(
            KEY_EVENT_MEDIA_ACTION to action,
            KEY_MEDIA_PLAYER to mediaLibraryVersionProvider.version,
            KEY_MEDIA_ID to videoId,
            KEY_MEDIA_NAME to videoName,
            KEY_MEDIA_TYPE to VALUE_MEDIA_TYPE_VIDEO,
            KEY_MEDIA_DURATION to formatDuration(duration),
            KEY_MEDIA_SEGMENT to percentRange(percentage).orEmpty(),
            KEY_MEDIA_OFFSET to formatDuration(offset)
        )
    }

    private fun percentRange(percent: Int): String? = when (percent) {
        in 0..25 -> "0-25"
        in 26..50 -> "26-50"
        in 51..75 -> "51-75"
        in 76..100 -> "76-100"
        else -> null
    }

    private fun formatDuration(duration: Duration): String =
        String.format(
            "%02d:%02d:%02d",
            duration.toHoursPart(),
            duration.toMinutesPart(),
            duration.toSecondsPart()
        )

    private companion object {
        const val KEY_EVENT_MEDIA_ACTION = "event_media_action"
        const val KEY_MEDIA_PLAYER = "media_player"
        const val KEY_MEDIA_ID = "media_id"
        const val KEY_MEDIA_NAME = "media_name"
        const val KEY_MEDIA_TYPE = "media_type"
        const val KEY_MEDIA_DURATION = "media_duration"
        const val KEY_MEDIA_SEGMENT = "media_segment"
        const val KEY_MEDIA_OFFSET = "media_offset"

        const val VALUE_MEDIA_TYPE_VIDEO = "video"
    }
}
