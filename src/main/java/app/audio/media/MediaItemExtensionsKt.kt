package app.audio.media

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import app.media.MediaType

/**
 * Playback position stored in the extras, or [C.TIME_UNSET] when there is none.
 */
val MediaItem.position: Long
    get() = mediaMetadata.extras?.getLong("position", C.TIME_UNSET) ?: C.TIME_UNSET

val MediaItem.liveShowStartTime: Long
    get() {
        // Live items without a stored start time report it as unset, others as zero
        val defaultStartTime = if (contentType == MediaType.Live) C.TIME_UNSET else 0L
        return mediaMetadata.extras
            ?.getLong("live_show_start_time", defaultStartTime) ?: defaultStartTime
    }

val MediaItem.liveShowEndTime: Long
    get() = mediaMetadata.extras
        ?.getLong("live_show_end_time", C.TIME_UNSET) ?: C.TIME_UNSET

/**
 * For live items this is the plain difference of end and start, not floored. For other items it is
 * the end time floored at zero, so C.TIME_UNSET gives 0.
 */
val MediaItem.liveShowRemainingTime: Long
    get() = if (isLive()) {
        liveShowEndTime - liveShowStartTime
    } else {
        liveShowEndTime.coerceAtLeast(0L)
    }

val MediaItem.stationId: String
    get() = mediaMetadata.extras
        ?.getString("station_id", "") ?: ""

val MediaItem.sponsorText: String
    get() = mediaMetadata.extras
        ?.getString("sponsor_text", "") ?: ""

val MediaItem.analyticsId: String
    get() = mediaMetadata.extras
        ?.getString("analytics_id", "") ?: ""

val MediaItem.showSubtitle: String
    get() = mediaMetadata.extras
        ?.getString("show_subtitle", "") ?: ""

val MediaItem.fromMinibar: Boolean
    get() = mediaMetadata.extras?.getBoolean("fromMinibar", false) ?: false

/**
 * A null item is never live; for any other item the result comes from contentType.
 */
fun MediaItem?.isLive(): Boolean {
    return this?.contentType?.let {
        it == MediaType.Live
    } ?: (this != null && liveShowEndTime == C.TIME_UNSET)
}

val MediaItem.contentType: MediaType
    get() {
        // Items with a null media type count as live; other codes map through mediaTypeOf.
        return mediaMetadata.mediaType?.let { mediaTypeOf(it) } ?: MediaType.Live
    }
