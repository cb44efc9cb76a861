/*
 * Extension functions that turn schedule items, live stations, podcast episodes and live games
 * into Media3 MediaItems, and read their custom metadata back. Each converter writes show start
 * and end times, station and analytics ids, and optionally a presenter image into the metadata
 * extras Bundle, using keys from the extra-constants file. The getters read those keys and fall
 * back to defaults when the Bundle or the key is missing. setExtras adds one pair and rebuilds the
 * item. The progress helpers derive a percentage from the stored start and end times.
 */
package com.wd.mobile.core.ext

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.wd.mobile.core.data.common.Station
import com.wd.mobile.core.data.model.podcasts.EpisodesEntity
import com.wd.mobile.core.domain.live.LiveStation
import com.wd.mobile.core.domain.live_games.LiveGame
import com.wd.mobile.core.domain.schedules.ScheduleItem
import com.wd.mobile.core.model.MediaType
import com.wd.mobile.core.model.asMediaType
import com.wd.mobile.core.util.liveTime
import com.wd.mobile.core.util.toEpochMilli
import java.time.Instant

val MediaItem?.isLive: Boolean
    get() = this?.mediaType == MediaType.Live

/**
 * An item with no media type set counts as Live.
 */
val MediaItem.mediaType: MediaType
    get() = mediaMetadata.mediaType?.let { it.asMediaType!! } ?: MediaType.Live

/**
 * The fallback depends on the type: a live item with no stored start gets C.TIME_UNSET, and any
 * other item gets 0. The same default applies whether the key or the whole Bundle is missing.
 */
val MediaItem.startTimeShow: Long
    get() = mediaMetadata.extras?.getLong(START_TIME_SHOW, if (mediaType == MediaType.Live) C.TIME_UNSET else 0)
        ?: if (mediaType == MediaType.Live) C.TIME_UNSET else 0

fun MediaItem.setEndTimeShow(time: Long): MediaItem = setExtras(
    key = END_TIME_SHOW,
    value = time
)

fun MediaItem.setIsFromMinibar(isFromMinibar: Boolean): MediaItem {
   return setExtras(FROM_MINIBAR,isFromMinibar)
}

val MediaItem.endTimeShow: Long
    get() = mediaMetadata.extras?.getLong(END_TIME_SHOW, C.TIME_UNSET) ?: C.TIME_UNSET

/**
 * For a non-live item, if either time is unset the early return makes the whole result
 * C.TIME_UNSET. A live item subtracts directly, so start 1000 and end 4000 give 3000.
 */
val MediaItem.durationShow: Long
    get() = if (isLive) {
        endTimeShow - startTimeShow
    } else {
        (endTimeShow.takeIf { it != C.TIME_UNSET } ?: return C.TIME_UNSET) -
                (startTimeShow.takeIf { it != C.TIME_UNSET } ?: return C.TIME_UNSET)
    }

/**
 * A missing Bundle or key yields an empty string, not null.
 */
val MediaItem.stationId: String
    get() = mediaMetadata.extras?.getString(STATION_ID, "") ?: ""

val MediaItem.analyticsId: String
    get() = mediaMetadata.extras?.getString(ANALYTICS_ID, "") ?: ""

val MediaItem.isFromMinibar: Boolean
    get() = mediaMetadata.extras?.getBoolean(FROM_MINIBAR, false) ?: false

val MediaItem.fullscreenImage: String
    get() {
        return mediaMetadata.extras?.getString(FSP_PRESENTER_IMAGE_URI, "") ?: ""
    }

fun ScheduleItem.getScheduleDurationPeriod(): String = "${startTime.liveTime()} - ${endTime.liveTime()}"

/**
 * Only converters that receive a position store it, so other items read 0.
 */
val MediaItem.lastPlayedPosition: Long
    get() = mediaMetadata.extras?.getLong(POSITION, 0L) ?: 0L

/**
 * Gives the share of a live show elapsed by wall clock, in milliseconds. With start 0, end
 * 3,600,000 and now 900,000, the result is 900000*100/3600000 = 25.
 */
fun MediaItem?.percentageProgressLive(): Int = if (this != null) {
    val totalDuration = durationShow
    val actualDuration = Instant.now().toEpochMilli() - startTimeShow
    (actualDuration * 100 / totalDuration).toInt()
} else 0

/**
 * A null position or a null item gives 0. A live item ignores position and uses elapsed wall-clock
 * time. Any other item uses position over durationShow, so 30,000 of 120,000 gives 25.
 */
fun MediaItem?.percentageProgress(position: Long?): Int {
    if (position == null) {
        return 0
    }
    return if (this != null) {
        val totalDuration = durationShow
        if (isLive) {
            val actualDuration = Instant.now().toEpochMilli() - startTimeShow
            (actualDuration * 100 / totalDuration).toInt()
        } else {
            (position * 100 / totalDuration).toInt()
        }
    } else {
        0
    }
}

fun MediaItem.setExtras(
    key: String,
    value: Any
): MediaItem {
    // putAll writes into the Bundle returned by mediaMetadata.extras, and that same Bundle is then
    // attached to the rebuilt metadata. When there are no extras, a new Bundle holds only this
    // pair.
    val extras = mediaMetadata.extras?.apply {
        val map = bundleOf(
            key to value
        )
        putAll(map)
    } ?: bundleOf(key to value)
    // Both the item and its metadata are rebuilt through buildUpon so that the extras can be
    // replaced.
    return buildUpon()
        .setMediaMetadata(
            mediaMetadata
                .buildUpon()
                .setExtras(extras)
                .build()
        )
        .build()
}

/**
 * A live item shows its start–end time range as artist, and any other item shows the given
 * ordinalDate. The position and presenter image are stored only when they are non-null or
 * non-empty, so the readers otherwise return their defaults. Both media id and URI are the stream
 * URL.
 */
fun ScheduleItem.toMediaItem(ordinalDate: String): MediaItem = MediaItem.fromUri(this.streamUrl)
    .buildUpon()
    .setMediaMetadata(
        MediaMetadata.Builder()
            .setIsPlayable(true)
            .setIsBrowsable(false)
            .setMediaType(this.mediaType.toMetadataInt())
            .setTitle(this.title)
            .setArtworkUri(this.minibarThumbnailUrl)
            .setArtist(
                if (this.isLive()) {
                    this.getScheduleDurationPeriod()
                } else {
                    ordinalDate
                }
            )
            .setExtras(
                bundleOf(
                    START_TIME_SHOW to this.startTime.toEpochMilli(),
                    END_TIME_SHOW to this.endTime.toEpochMilli(),
                    STATION_ID to this.stationId,
                    ANALYTICS_ID to this.analyticsId
                ).also {
                    this.position?.let { position -> it.putLong(POSITION, position) }
                    if (this.presenterImageUrl.isNotEmpty()) it.putString(
                        FSP_PRESENTER_IMAGE_URI,
                        this.presenterImageUrl
                    )
                }
            )
            .build()
    )
    .setMediaId(this.streamUrl).build()

/**
 * The type is always Live. When the thumbnail URL is empty, artwork falls back to the supplied
 * placeholder.
 */
fun LiveStation.toMediaItem(
    minibarPlaceholderUri: Uri
): MediaItem = MediaItem.fromUri(this.streamUrl)
    .buildUpon()
    .setMediaMetadata(
        MediaMetadata.Builder()
            .setIsPlayable(true)
            .setIsBrowsable(false)
            .setMediaType(MediaType.Live.toMetadataInt())
            .setTitle(this.title)
            .setArtist(this.showDuration)
            .setArtworkUri(
                if (this.thumbnailUrl.isNotEmpty()) {
                    this.thumbnailUrl.toUri()
                } else {
                    minibarPlaceholderUri
                }
            )
            .setExtras(
                bundleOf(
                    START_TIME_SHOW to this.startTime.toEpochMilli(),
                    END_TIME_SHOW to this.endTime.toEpochMilli(),
                    STATION_ID to this.stationId,
                    ANALYTICS_ID to this.analyticsId
                ).also {
                    if (presenterUrl.isNotEmpty()) it.putString(
                        FSP_PRESENTER_IMAGE_URI,
                        presenterUrl
                    )
                }
            )
            .build()
    )
    .setMediaId(this.streamUrl).build()

/**
 * Start is fixed at 0 and end at the episode duration, so durationShow equals the duration. The
 * position is always stored, which lets lastPlayedPosition resume the episode.
 */
fun EpisodesEntity.toMediaItem(
    brandId: String,
    podcastTitle: String,
    position: Long
): MediaItem = MediaItem.fromUri(this.url)
    .buildUpon()
    .setMediaMetadata(
        MediaMetadata.Builder()
            .setIsPlayable(true)
            .setIsBrowsable(false)
            .setMediaType(MediaType.Podcast.toMetadataInt())
            .setTitle(this.title)
            .setArtworkUri(this.imageUrl.toUri())
            .setArtist(
                podcastTitle
            )
            .setExtras(
                bundleOf(
                    END_TIME_SHOW to this.duration,
                    START_TIME_SHOW to 0L,
                    POSITION to position,
                    STATION_ID to brandId,
                    ANALYTICS_ID to this.id
                )
            )
            .build()
    )
    .setMediaId(this.url).build()

/**
 * The type is always Live. A missing station id falls back to Station.APP_ONLY's id. No analytics
 * id is stored, so analyticsId reads empty for these items.
 */
fun LiveGame.toMediaItem(
): MediaItem = MediaItem.fromUri(this.mediaUrl!!)
    .buildUpon()
    .setMediaMetadata(
        MediaMetadata.Builder()
            .setIsPlayable(true)
            .setIsBrowsable(false)
            .setMediaType(MediaType.Live.toMetadataInt())
            .setTitle(this.titleTemplate)
            .setArtist(
                this.showDuration
            )
            .setArtworkUri(minibarPlaceholderUri)
            .setExtras(
                bundleOf(
                    START_TIME_SHOW to this.startTime.toEpochMilli(),
                    END_TIME_SHOW to this.endDate.toEpochMilli(),
                    FSP_PRESENTER_IMAGE_URI to this.fullScreenPlaceholder,
                    STATION_ID to (this.stationId ?: Station.APP_ONLY.id)
                )
            )
            .build()
    )
    .setMediaId(this.mediaUrl).build()
