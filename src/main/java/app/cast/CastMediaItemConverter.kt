/*
 * Converts between Media3 media items and Cast SDK queue items, in both directions. Going out, it
 * copies the item's text and number metadata into Cast metadata. It builds a MediaInfo whose
 * stream type comes from the content type and whose image is either the item's artwork or a
 * placeholder from ConfigRepository keyed by station id. It then attaches the default converter's
 * customData, extended with app-specific fields. Coming back, the default converter rebuilds the
 * base item and those fields are read from customData into the metadata extras, so the JSON keys
 * in both methods must match.
 */
package app.cast

import android.net.Uri
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import app.audio.media.analyticsId
import app.audio.media.contentType
import app.audio.media.fromMinibar
import app.audio.media.liveShowEndTime
import app.audio.media.liveShowStartTime
import app.audio.media.position
import app.audio.media.showSubtitle
import app.audio.media.sponsorText
import app.audio.media.stationId
import app.config.ConfigRepository
import app.media.isLive
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import javax.inject.Inject

@OptIn(UnstableApi::class)
class CastMediaItemConverter @Inject constructor(
    private val placeholderManager: ConfigRepository,
) : MediaItemConverter {
    /**
     * Used in both directions; when going out, only the customData JSON it produces is kept, and
     * the MediaInfo itself is built here.
     */
    private val defaultConverter = DefaultMediaItemConverter()

    /**
     * Converts the given [MediaItem] into a [MediaQueueItem].
     *
     * @param mediaItem The media item to convert.
     * @return A media queue item corresponding to the given media item.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        // The media id travels under "cast.mediaid". Each optional field is written only when it
        // is non-null, so absent values leave no key.
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
            putString("cast.mediaid", mediaItem.mediaId)
            mediaItem.mediaMetadata.title?.toString()?.let { putString(MediaMetadata.KEY_TITLE, it) }
            mediaItem.mediaMetadata.subtitle?.toString()?.let { putString(MediaMetadata.KEY_SUBTITLE, it) }
            mediaItem.mediaMetadata.artist?.toString()?.let { putString(MediaMetadata.KEY_ARTIST, it) }
            mediaItem.mediaMetadata.albumTitle?.toString()?.let { putString(MediaMetadata.KEY_ALBUM_TITLE, it) }
            mediaItem.mediaMetadata.albumArtist?.toString()?.let {
                putString(MediaMetadata.KEY_ALBUM_ARTIST, it)
            }
            mediaItem.mediaMetadata.composer?.toString()?.let { putString(MediaMetadata.KEY_COMPOSER, it) }
            mediaItem.mediaMetadata.trackNumber?.let { putInt(MediaMetadata.KEY_TRACK_NUMBER, it) }
            mediaItem.mediaMetadata.discNumber?.let { putInt(MediaMetadata.KEY_DISC_NUMBER, it) }
        }
        // The item must carry a local configuration, or the `!!` throws a NullPointerException
        // before anything is built.
        val mediaInfoBuilder = MediaInfo.Builder(
            mediaItem.localConfiguration!!.uri.toString()
        )
            .setStreamType(
                when {
                    // Content types reported as live map to a live stream, and everything else
                    // maps to buffered.
                    mediaItem.contentType.isLive() -> MediaInfo.STREAM_TYPE_LIVE
                    else -> MediaInfo.STREAM_TYPE_BUFFERED
                }
            )
            .setContentType("audio/x-unknown")
            .apply {
                mediaItem.localConfiguration?.let {
                    setContentUrl(it.uri.toString())
                }
            }
            .apply { // convert to Cast SDK MediaMetadata image format
                val imageUri = mediaItem.mediaMetadata.artworkUri?.takeIf {
                    !it.isNonHttpUri() && it != Uri.EMPTY
                } ?: placeholderManager.getImageUri(mediaItem.stationId)
                mediaMetadata.addImage(WebImage(imageUri))
                setMetadata(mediaMetadata)
            }

        // The item is passed with the same MIME type used above. If the resulting media or its
        // customData is null, no custom data is set on the builder.
        defaultConverter.toMediaQueueItem(
            mediaItem.buildUpon()
                .setMimeType("audio/x-unknown")
                .build()
        ).media?.customData?.apply {
            // These keys are read back by toMediaItem, so renaming one here requires the same
            // change there.
            put("live_show_start_time", mediaItem.liveShowStartTime)
            put("fromMinibar", mediaItem.fromMinibar)
            put("live_show_end_time", mediaItem.liveShowEndTime)
            put("position", mediaItem.position)
            put("station_id", mediaItem.stationId)
            put("analytics_id", mediaItem.analyticsId)
            put("show_subtitle", mediaItem.showSubtitle)
            put("sponsor_text", mediaItem.sponsorText)
            mediaInfoBuilder.setCustomData(this)
        }

        // Wraps the built MediaInfo; no queue-specific options such as start time are set.
        return MediaQueueItem.Builder(mediaInfoBuilder.build()).build()
    }

    /**
     * Converts the given [MediaQueueItem] into a [MediaItem].
     *
     * @param mediaQueueItem The Cast SDK's [MediaQueueItem].
     * @return A media item including the media queue item.
     */
    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        val mediaItem = defaultConverter.toMediaItem(mediaQueueItem).let { mediaItem ->
            mediaItem.buildUpon()
                .apply {
                    // JSONObject getters throw JSONException when a key is missing or can't be
                    // coerced, so a queue item lacking these keys fails conversion. A null media
                    // or customData instead yields nulls.
                    val liveShowStartTime = mediaQueueItem.media?.customData?.getLong("live_show_start_time")
                    val fromMinibar = mediaQueueItem.media?.customData?.getBoolean("fromMinibar")
                    val liveShowEndTime = mediaQueueItem.media?.customData?.getLong("live_show_end_time")
                    val position = mediaQueueItem.media?.customData?.getLong("position")
                    val stationId = mediaQueueItem.media?.customData?.getString("station_id")
                    val analyticsId = mediaQueueItem.media?.customData?.getString("analytics_id")
                    val showSubtitle = mediaQueueItem.media?.customData?.getString("show_subtitle")
                    val sponsorText = mediaQueueItem.media?.customData?.getString("sponsor_text")
                    // Null values are stored as null entries rather than omitted, so every key is
                    // always present in the extras.
                    val extras = bundleOf(
                        "live_show_start_time" to liveShowStartTime,
                        "fromMinibar" to fromMinibar,
                        "live_show_end_time" to liveShowEndTime,
                        "position" to position,
                        "station_id" to stationId,
                        "analytics_id" to analyticsId,
                        "show_subtitle" to showSubtitle,
                        "sponsor_text" to sponsorText,
                    )
                    // setExtras replaces whatever extras the default converter produced with only
                    // these eight fields.
                    val mediaMetadata = mediaItem.mediaMetadata.buildUpon()
                        .setExtras(
                            extras
                        )
                        .build()
                    setMediaMetadata(mediaMetadata)
                }
                .build()
        }.also {
            mediaQueueItem.startTime
        }
        return mediaItem
    }

    /**
     * Returns true when a scheme exists and does not start with "http", so "https" counts as http.
     * A URI without a scheme returns false.
     */
    fun Uri.isNonHttpUri(): Boolean {
        return scheme?.let { !it.startsWith("http") } == true || scheme == "android.resource"
    }
}
