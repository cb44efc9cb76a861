/*
 * Converts between a stored last-played media record and a media3 MediaItem. toMediaItem packs the
 * record's extra fields into metadata extras under the key strings that the MediaItem extension
 * properties read back in toLastPlayedMedia, so both directions must keep using the same keys.
 */
package app.audio.media

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.storage.keys.LastPlayedMediaEntity

/**
 * A null position is stored as a null "position" extra, which the position property then reads as
 * C.TIME_UNSET, because Bundle.getLong returns the default for null values.
 */
fun LastPlayedMediaEntity.toMediaItem(position: Long?): MediaItem {
    val mediaMetadata = MediaMetadata.Builder()
        .setTitle(title)
        .setSubtitle(description)
        .setArtworkUri(Uri.parse(thumbnail))
        .setMediaType(mediaType)
        .setIsPlayable(true)
        .setIsBrowsable(false)
        .setExtras(
            bundleOf(
                "sponsor_text" to sponsorText,
                "live_show_start_time" to startTime,
                "live_show_end_time" to endTime,
                "position" to position,
                "station_id" to stationId,
                "analytics_id" to analyticId
            )
        )
        .build()

    return MediaItem.fromUri(contentUrl).buildUpon()
        .setMediaId(mediaId)
        .setMediaMetadata(mediaMetadata)
        .build()
}

/**
 * A null title, description, thumbnail or local URI becomes the string "null" through toString; a
 * null media type is stored as 4.
 */
fun MediaItem.toLastPlayedMedia() = LastPlayedMediaEntity(
    mediaId = mediaId,
    analyticId = analyticsId,
    title = mediaMetadata.title.toString(),
    description = mediaMetadata.subtitle.toString(),
    contentUrl = localConfiguration?.uri.toString(),
    mediaType = mediaMetadata.mediaType ?: 4,
    thumbnail = mediaMetadata.artworkUri.toString(),
    startTime = liveShowStartTime,
    endTime = liveShowEndTime,
    showImageUrl = "fullscreenImage",
    sponsorText = sponsorText,
    stationId = stationId
)
