/*
 * Builds the analytics parameter map for an audio media event. buildParams fetches the shared page
 * data, clamps the offset to zero or more and passes both to buildMediaAttributes. That method
 * fills fixed keys from the media item and derives labels, durations and a progress segment
 * through small helpers. Live media is measured by wall-clock time since its start. The segment
 * and heartbeat entries are left out rather than sent empty.
 */
package com.velvatix.mobile.core.domain.usecase

import app.keys.MediaLibraryVersionProvider
import app.media.MediaType
import app.media.NbMedia
import app.media.isLive
import com.velvatix.mobile.core.analytics.model.MediaAction
import settings.AnalyticsHelper
import java.time.Duration
import java.time.ZonedDateTime
import javax.inject.Inject

class BuildMediaAnalytics @Inject constructor(
    private val analyticsRepository: AnalyticsHelper,
    private val mediaLibraryVersionProvider: MediaLibraryVersionProvider,
) {

    fun buildParams(
        input: NbMedia,
        offset: Long,
        action: MediaAction,
        heartbeatMinutes: Long? = null,
    ): Map<String, String> = mutableMapOf<String, String>().apply {
        putAll(
            buildMediaAttributes(
                media = input,
                commonParams = analyticsRepository.getPageDataOrEmpty(),
                offset = offset.coerceAtLeast(0),
                action = action,
                heartbeatMinutes = heartbeatMinutes,
            )
        )
    }

    private fun buildMediaAttributes(
        media: NbMedia,
        commonParams: Map<String, String>,
        offset: Long,
        action: MediaAction,
        heartbeatMinutes: Long?,
    ): Map<String, String> = mutableMapOf<String, String>().apply {
        val isFromMinibar = media.isFromMinibar
        put(KEY_EVENT_MEDIA_ACTION, actionLabel(action, media.mediaType))
        // An empty analyticsId falls back to mediaId.
        put(KEY_MEDIA_ID, media.analyticsId.takeIf { it != "" } ?: media.mediaId)
        put(KEY_MEDIA_NAME, media.title)
        put(KEY_MEDIA_PLAYER, mediaLibraryVersionProvider.version)
        // media_type is always "audio", whatever the MediaType.
        put(KEY_MEDIA_TYPE, VALUE_MEDIA_TYPE_AUDIO)
        put(KEY_MEDIA_DURATION, formatMediaDuration(media))
        put(KEY_MEDIA_OFFSET, formatMediaOffset(media, offset))
        mediaSegment(media, offset)?.let { put(KEY_MEDIA_SEGMENT, it) }
        // Only page_name is read from the shared page data; a missing entry gives an empty string,
        // which positionLabel turns into " page".
        val pageName = commonParams[PARAM_PAGE_NAME].orEmpty()
        put(KEY_PAGE_NAME, pageName)
        put(KEY_MEDIA_POSITION, positionLabel(isFromMinibar, pageName))
        put(KEY_MEDIA_SHOW, showLabel(media.mediaType))
        heartbeatMinutes?.let {
            // Example: heartbeatMinutes 5 gives "5 minutes"; null leaves the key out.
            put(KEY_HEARTBEAT_DURATION, "$it minutes")
        }
    }

    private fun actionLabel(action: MediaAction, mediaType: MediaType): String = when (action) {
        MediaAction.PLAY -> ACTION_AUDIO_PLAY
        MediaAction.PLAY_AUTOMATED -> ACTION_AUDIO_PLAY_AUTOMATED
        MediaAction.HEART_BEAT -> ACTION_HEART_BEAT_EVENTS
        else -> if (mediaType == MediaType.CatchUp || mediaType == MediaType.Podcast) {
            ACTION_AUDIO_PAUSE
        } else {
            ACTION_AUDIO_STOP
        }
    }

    private fun formatMediaDuration(media: NbMedia): String =
        formatDuration(media.durationValue)

    private fun formatMediaOffset(media: NbMedia, offset: Long): String =
        if (media.mediaType.isLive) {
            // For live media the offset argument is ignored; the value sent is the time from the
            // media's start to now.
            formatDuration(Duration.between(media.startTimeOrNull, ZonedDateTime.now()))
        } else {
            formatDuration(Duration.ofMillis(offset))
        }

    private fun positionLabel(isFromMinibar: Boolean, page: String): String = when {
        // Example: page name "home" gives "home page".
        isFromMinibar -> VALUE_POSITION_MINIBAR
        else -> "$page page"
    }

    // Live media counts elapsed time in steps of a hundredth of the remaining duration (at least one second).
    private fun mediaSegment(media: NbMedia, offset: Long): String? {
        // Live example: a 2 h duration is 7,200,000 ms, so with offset 0 the divider is 72,000 ms;
        // 36 minutes since start is 2,160,000 ms, giving 30 units and "26-50". Non-live example:
        // 150,000 ms into a 600,000 ms item gives 25 and "0-25".
        val remainingMillis = media.durationValue.toMillis() - offset
        val segmentDivider = (remainingMillis / 100).coerceAtLeast(1000L)
        val segment = if (media.mediaType.isLive) {
            elapsedUnits(media.startTimeOrNull!!, segmentDivider)
        } else {
            percentage(media.durationValue, offset)
        }
        // Values outside 0..100 return null, and buildMediaAttributes then omits media_segment.
        return percentRange(segment)
    }

    /**
     * The when has no else, so it must cover every MediaType; a new type needs a branch here.
     */
    private fun showLabel(mediaType: MediaType): String = when (mediaType) {
        MediaType.CatchUp -> VALUE_SHOW_CATCH_UP
        MediaType.Podcast -> VALUE_SHOW_PODCAST
        MediaType.Live -> VALUE_SHOW_LIVE
    }

    private fun elapsedUnits(time: ZonedDateTime, unit: Long): Int =
        (Duration.between(time, ZonedDateTime.now()).toMillis() / unit).toInt()

    private fun percentage(duration: Duration, millis: Long): Int =
        if (millis <= 0) 0 else (millis.toDouble() * 100 / duration.toMillis()).toInt()

    private fun formatDuration(duration: Duration): String =
        String.format("%02d:%02d:%02d", duration.toHoursPart(), duration.toMinutesPart(), duration.toSecondsPart())

    private fun percentRange(percent: Int): String? = when (percent) {
        in 0..25 -> "0-25"
        in 26..50 -> "26-50"
        in 51..75 -> "51-75"
        in 76..100 -> "76-100"
        else -> null
    }

    private companion object {
        const val KEY_EVENT_MEDIA_ACTION = "event_media_action"
        const val KEY_MEDIA_ID = "media_id"
        const val KEY_MEDIA_NAME = "media_name"
        const val KEY_MEDIA_PLAYER = "media_player"
        const val KEY_MEDIA_TYPE = "media_type"
        const val KEY_MEDIA_DURATION = "media_duration"
        const val KEY_MEDIA_OFFSET = "media_offset"
        const val KEY_MEDIA_SEGMENT = "media_segment"
        const val KEY_PAGE_NAME = "page_name"
        const val KEY_MEDIA_POSITION = "media_position"
        const val KEY_MEDIA_SHOW = "media_show"
        const val KEY_HEARTBEAT_DURATION = "heartbeat_duration"

        const val PARAM_PAGE_NAME = "page_name"

        const val ACTION_AUDIO_PLAY = "audio play"
        const val ACTION_AUDIO_PLAY_AUTOMATED = "audio play automated"
        const val ACTION_HEART_BEAT_EVENTS = "heart beat events"
        const val ACTION_AUDIO_PAUSE = "audio pause"
        const val ACTION_AUDIO_STOP = "audio stop"

        const val VALUE_MEDIA_TYPE_AUDIO = "audio"
        const val VALUE_POSITION_MINIBAR = "audio minibar"

        const val VALUE_SHOW_CATCH_UP = "catch up show"
        const val VALUE_SHOW_PODCAST = "podcast show"
        const val VALUE_SHOW_LIVE = "live show"
    }
}
