/*
 * Turns playback state into flat string maps of media analytics attributes. map serves video using
 * numbers the caller supplies, while mapMediaItem reads an audio MediaItem through extension
 * properties and hands progress to PlaybackProgressCalculator. Live shows are measured against the
 * wall clock, and other shows against the playback position. Both paths share formatTime for
 * hh:mm:ss strings and formatSegment for quarter buckets, and mapMediaItem also copies the page
 * name from the caller's page tracking map.
 */
package com.wd.mobile.core.domain.analytics.mapper

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import com.wd.mobile.core.domain.analytics.model.Action
import com.wd.mobile.core.ext.analyticsId
import com.wd.mobile.core.ext.durationShow
import com.wd.mobile.core.ext.isFromMinibar
import com.wd.mobile.core.ext.mediaType
import com.wd.mobile.core.ext.startTimeShow
import com.wd.mobile.core.model.MediaType
import com.wd.mobile.core.util.PlaybackProgressCalculator
import javax.inject.Inject

@OptIn(UnstableApi::class)
class MediaAnalyticsMapper @Inject constructor(
    private val playbackProgressCalculator: PlaybackProgressCalculator
) {
    /**
     * Labels for the quarter of the media that has been played; formatSegment picks one from a
     * percentage between 0 and 100.
     */
    companion object {
        // Media segment
        private const val MEDIA_SEGMENT_0_25 = "0-25"
        private const val MEDIA_SEGMENT_26_50 = "26-50"
        private const val MEDIA_SEGMENT_51_75 = "51-75"
        private const val MEDIA_SEGMENT_76_100 = "76-100"
    }

    /**
     * Times are in milliseconds and cut to whole seconds. Example: duration 120000 and position
     * 30000 give media_duration 00:02:00, media_offset 00:00:30 and 25 percent, so the segment is
     * 0-25. With duration 0 and a positive position the division yields Infinity, toInt turns that
     * into Int.MAX_VALUE, and the segment becomes an empty string.
     */
    fun map(action: String, videoId: String, videoName: String, duration: Long, playbackPosition: Long): Map<String, String> {
        val map = mapOf(
            "event_media_action" to action,
            "media_player" to "ExoPlayerLib/2.19.1",
            "media_id" to videoId,
            "media_name" to videoName,
            "media_type" to "video",
            "media_duration" to formatTime(duration / 1000L),
            "media_segment" to formatSegment((playbackPosition.toDouble() / duration.toDouble() * 100).toInt()).orEmpty(),
            "media_offset" to formatTime(playbackPosition / 1000L),
        )
        return map
    }

    fun mapMediaItem(
        mediaItem: MediaItem,
        pageTrackingInfo: Map<String, String>,
        playbackPosition: Long,
        action: Action
    ): Map<String, String> {
        // media_segment is left out when progress falls outside 0..100, whereas map writes an
        // empty string in that case.
        return buildMap {
            val isFromMinibar = mediaItem.isFromMinibar
            put("event_media_action", getMediaAction(action, mediaItem.mediaType))
            // An empty analyticsId falls back to the Media3 mediaId.
            put("media_id", mediaItem.analyticsId.takeUnless { it == "" } ?: mediaItem.mediaId)
            put("media_name", mediaItem.mediaMetadata.title.toString())
            put("media_player", "AndroidXMedia3/1.4.0")
            put("media_type", "audio")
            put("media_duration", getMediaDuration(mediaItem))
            put("media_offset", getMediaOffset(mediaItem, playbackPosition))
            getMediaSegment(mediaItem, playbackPosition)?.let {
                put("media_segment", it)
            }
            put("page_name", pageTrackingInfo["page_name"].orEmpty())
            put("media_position", getMediaPosition(isFromMinibar, pageTrackingInfo["page_name"].orEmpty()))
            put("media_show", getMediaShowType(mediaItem.mediaType))
        }
    }

    /**
     * Every action other than PLAY and PLAY_AUTOMATED, which in Action means only STOP, reports
     * pause for CatchUp and Podcast and stop for Live.
     */
    private fun getMediaAction(action: Action, type: MediaType): String {
        return when (action) {
            Action.PLAY -> "audio play"
            Action.PLAY_AUTOMATED -> "audio play automated"
            else -> {
                if (type == MediaType.CatchUp || type == MediaType.Podcast) {
                    "audio pause"
                } else {
                    "audio stop"
                }
            }
        }
    }

    private fun getMediaDuration(media: MediaItem): String {
        return formatTime(media.durationShow / 1000L)
    }

    /**
     * startTimeShow is added and then subtracted, so the offset equals the playback position:
     * 90500 ms becomes 00:01:30.
     */
    private fun getMediaOffset(media: MediaItem, playbackPosition: Long): String {
        val startTimeShow = media.startTimeShow
        val currentTime = playbackPosition + startTimeShow
        val mediaOffset = currentTime - startTimeShow
        return formatTime(mediaOffset / 1000L)
    }

    private fun getMediaPosition(fromMiniBar: Boolean, pageName: String): String {
        return if (fromMiniBar) "audio minibar" else "${pageName} page"
    }

    /**
     * The update interval is only used for Live, whose progress comes from the show start time and
     * the current clock. CatchUp and Podcast use the duration and the playback position.
     */
    private fun getMediaSegment(media: MediaItem, playbackPosition: Long): String? {
        val duration = media.durationShow
        val interval =
            playbackProgressCalculator.calculateUpdateInterval(duration, playbackPosition)
        val progress = if (media.mediaType == MediaType.Live) {
            getLiveShowProgress(media.startTimeShow, interval.toLong())
        } else {
            getCatchupShowProgress(duration, playbackPosition)
        }
        return formatSegment(progress)
    }

    /**
     * The when has no else branch, so any new MediaType value must be handled here before the code
     * compiles.
     */
    private fun getMediaShowType(mediaType: MediaType): String {
        return when (mediaType) {
            MediaType.Live -> "live show"
            MediaType.CatchUp -> "catch up show"
            MediaType.Podcast -> "podcast show"
        }
    }

    private fun getCatchupShowProgress(duration: Long, currentPosition: Long): Int {
        return playbackProgressCalculator.calculateCatchupShowProgress(duration, currentPosition)
    }

    private fun getLiveShowProgress(startTime: Long, interval: Long): Int {
        return playbackProgressCalculator.calculateLiveShowProgress(startTime, System.currentTimeMillis(), interval)
    }

    private fun formatSegment(playbackPercentage: Int): String? {
        return when (playbackPercentage) {
            in 0..25 -> MEDIA_SEGMENT_0_25
            in 26..50 -> MEDIA_SEGMENT_26_50
            in 51..75 -> MEDIA_SEGMENT_51_75
            in 76..100 -> MEDIA_SEGMENT_76_100
            else -> null
        }
    }

    /**
     * Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, printed as 01:02:05. Hours
     * above 99 print with more digits and are not wrapped into days.
     */
    private fun formatTime(timeInSeconds: Long): String {
        val hours = timeInSeconds / 3600
        val minutes = (timeInSeconds % 3600) / 60
        val seconds = timeInSeconds % 60

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

}
