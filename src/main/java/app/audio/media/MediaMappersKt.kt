/*
 * Converts the app's playable sources (live games, station schedule slots, podcast episodes and
 * schedule episodes) into NbMedia, and converts NbMedia to and from a Media3 MediaItem. Each
 * source gets a "+"-joined media id from its key function and an NbMedia from its item function.
 * toMediaItem writes the fields into the metadata extras bundle and the media type code, and
 * fromMediaItem reads them back. The media type round-trips through typeCode and mediaTypeOf, so
 * those two mappings must stay in step.
 */
package app.audio.media

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.duration.MediaId
import app.media.MediaType
import app.media.NbMedia
import app.model.LiveStation
import com.velvatix.mobile.core.audio.session.create
import com.velvatix.mobile.core.model.data.config.Station
import app.schedule.EpisodeData
import flow.config.DateTimeFormats.formatTimeLowerCase
import flow.config.atSystemZone
import flow.config.fromEpochMillis
import flow.config.toEpochMillis
import livegame.LiveGame
import podcast.model.Episode
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Any code other than the two matched constants falls to CatchUp, including the code typeCode
 * gives CatchUp.
 */
fun mediaTypeOf(typeCode: Int): MediaType = when (typeCode) {
    MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE -> MediaType.Podcast
    MediaMetadata.MEDIA_TYPE_RADIO_STATION -> MediaType.Live
    else -> MediaType.CatchUp
}

fun LiveGame.liveGameKey(): String {
    // A missing stationId is written as the literal text null, so stationId null with mediaUrl u
    // gives [LIVE_GAME]+null+u.
    return "[LIVE_GAME]+${stationId ?: "null"}+${mediaUrl}"
}

fun LiveStation.scheduleKey(): String {
    // With identifier "a" and stationId "b" this gives the root id followed by "+a+b".
    return MediaId.LiveRoot().rootId + "+" + identifier + "+" + stationId
}

fun Episode.showKey(): String {
    return MediaId.PodcastRoot().rootId + "+" + podcastId + "+" + id
}

fun EpisodeData.episodeKey(): String {
    return MediaId.ScheduleRoot().rootId + "+" + stationId + "+" + id
}

/**
 * Throws if mediaUrl is null.
 */
fun LiveGame.liveGameItem(titleTemplate: String, subtitleTemplate: String, artworkUri: Uri): NbMedia {
    // Both station fields fall back to Station.APP_ONLY.id when stationId is null. The title
    // template gets the home name then the away name, and the subtitle template gets the start
    // time then the end time, so the templates' placeholders must follow that order.
    return NbMedia(
        mediaIdValue = liveGameKey(),
        stationIdValue = stationId ?: Station.APP_ONLY.id,
        titleValue = String.format(titleTemplate, home.name, away.name),
        subTitleValue = String.format(
            subtitleTemplate,
            formatTimeLowerCase(startTime),
            formatTimeLowerCase(endDate)
        ),
        showSubtitle = "",
        urlValue = mediaUrl!!,
        artworkUrlValue = artworkUri.toString(),
        mediaTypeValue = MediaType.Live,
        durationValue = Duration.between(startTime, endDate),
        extrasValue = mapOf("station_id" to (stationId ?: Station.APP_ONLY.id), "analytics_id" to id)
    )
}

/**
 * Here analytics_id carries stationId, while station_id and stationIdValue carry identifier.
 */
fun LiveStation.scheduleItem(): NbMedia {
    return NbMedia(
        mediaIdValue = scheduleKey(),
        stationIdValue = identifier,
        titleValue = appShortTitle,
        subTitleValue = formatTimeLowerCase(startTime) + " - " + formatTimeLowerCase(endTime),
        showSubtitle = sponsorshipText ?: "",
        urlValue = streamUrl,
        artworkUrlValue = when {
            // The thumbnail wins over the presenter image. When both are empty, the empty string
            // makes toMediaItem use its placeholder.
            thumbNailUrl.isNotEmpty() -> thumbNailUrl
            presenterUrl.isNotEmpty() -> presenterUrl
            else -> ""
        },
        mediaTypeValue = MediaType.Live,
        durationValue = Duration.between(startTime, endTime),
        extrasValue = mapOf("analytics_id" to stationId, "station_id" to identifier),
        startTimeOrNull = startTime,
        endTimeOrNull = endTime
    )
}

/**
 * Duration is read as milliseconds. The station is left empty in both the field and the station_id
 * extra.
 */
fun Episode.showItem(): NbMedia {
    return NbMedia(
        mediaIdValue = showKey(),
        stationIdValue = "",
        titleValue = title,
        subTitleValue = podcastTitle,
        showSubtitle = "",
        urlValue = streamUrl,
        artworkUrlValue = imageUrl,
        mediaTypeValue = MediaType.Podcast,
        durationValue = Duration.of(duration, ChronoUnit.MILLIS),
        startTimeOrNull = publishDate.atSystemZone(),
        extrasValue = mapOf("analytics_id" to id, "station_id" to ""),
        positionOrNull = position
    )
}

fun EpisodeData.episodeItem(ordinalStartDate: String, currentTime: ZonedDateTime): NbMedia {
    // Both bounds are strict, so at exactly start or end the item is catch-up and shows
    // the ordinal date.
    val isLive = currentTime.isBefore(end) && currentTime.isAfter(start)
    return NbMedia(
        mediaIdValue = episodeKey(),
        stationIdValue = stationId,
        titleValue = title,
        subTitleValue = if (isLive) formatTimeLowerCase(start) + " - " + formatTimeLowerCase(end) else ordinalStartDate,
        showSubtitle = "",
        urlValue = streamUrl,
        artworkUrlValue = if (imageUrl.isNotEmpty()) imageUrl else "",
        mediaTypeValue = if (isLive) MediaType.Live else MediaType.CatchUp,
        durationValue = Duration.between(start, end),
        extrasValue = mapOf("analytics_id" to id, "station_id" to stationId),
        startTimeOrNull = start,
        endTimeOrNull = end,
        positionOrNull = position
    )
}

fun NbMedia.toMediaItem(
    thumbnailPlaceholderUri: Uri,
    overrideArtworkUrl: String? = null
): MediaItem {
    // A non-null override wins even when it is empty, and then the placeholder is used rather than
    // artworkUrlValue.
    val artUrl = overrideArtworkUrl ?: artworkUrlValue
    val uri = if (artUrl.isNotEmpty()) Uri.parse(artUrl) else thumbnailPlaceholderUri
    return create(
        mediaId = mediaIdValue,
        title = titleValue,
        isPlayable = true,
        isBrowsable = false,
        subTitle = subTitleValue,
        uri = Uri.parse(urlValue),
        artworkUri = uri,
        extras = bundleOf(
            // base extras
            "station_id" to stationIdValue
        ).apply {
            // generic extras from map
            (extrasValue["analytics_id"] as? String)?.let { putString("analytics_id", it) }
            // This overwrites the base station_id above only with a String value, and otherwise
            // writes stationIdValue again. Map values that are not Strings, and keys other than
            // these two, are not copied.
            val stationExtra = (extrasValue["station_id"] as? String)
            putString("station_id", stationExtra ?: stationIdValue)

            // time extras
            putLong("live_show_start_time", startTimeOrNull?.toEpochMillis() ?: 0L)
            // Without an end time this key holds the duration in milliseconds, not an epoch time,
            // so a one-hour item with no end writes 3600000. A missing start is written as 0.
            putLong("live_show_end_time", endTimeOrNull?.toEpochMillis() ?: durationValue.toMillis())

            putString("sponsor_text", sponsorTextValue)
            // A missing position is stored as C.TIME_UNSET, which fromMediaItem turns back into
            // null.
            putLong("position", positionOrNull ?: C.TIME_UNSET)
            putString("show_subtitle", showSubtitle)
        }
    ).let { item ->
        // The media type code is what contentType reads back (mediaTypeOf).
        item.buildUpon().setMediaMetadata(item.mediaMetadata.buildUpon().setMediaType(mediaTypeValue.typeCode()).build()).build()
    }
}

/**
 * mediaTypeOf reads the CatchUp code back only through its else branch, so this code must not
 * equal either named constant.
 */
fun MediaType.typeCode(): Int = when (this) {
    MediaType.Podcast -> MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE
    MediaType.Live -> MediaMetadata.MEDIA_TYPE_RADIO_STATION
    MediaType.CatchUp -> 16
}

fun MediaItem.fromMediaItem(): NbMedia {
  // analytics_id is added only when non-empty, so an item without one yields a map with no such
  // key.
  val extras = buildMap {
    put("station_id", stationId)
    put("fromMinibar", fromMinibar)
    put("show_subtitle", showSubtitle)
    val analyticsId = analyticsId
    if (analyticsId.isNotEmpty()) {
      put("analytics_id", analyticsId)
    }
  }.toMutableMap()
  // String templates turn null into the text null, so a missing title, subtitle, artwork or local
  // configuration gives "null" rather than an empty string. The stream URL loses its query string,
  // so it can differ from the URI that toMediaItem parsed.
  return NbMedia(
      mediaIdValue = mediaId,
      stationIdValue = stationId,
      titleValue = "${mediaMetadata.title}",
      subTitleValue = "${mediaMetadata.subtitle}",
      showSubtitle = sponsorText,
      urlValue = "${localConfiguration?.uri?.buildUpon()?.clearQuery()?.build()}",
      artworkUrlValue = "${mediaMetadata.artworkUri}",
      mediaTypeValue = contentType,
      durationValue = Duration.ofMillis(liveShowRemainingTime),
      startTimeOrNull = fromEpochMillis(liveShowStartTime),
      endTimeOrNull = fromEpochMillis(liveShowEndTime),
      positionOrNull = mediaMetadata.extras?.getLong("position", -1L)
        ?.takeIf { it != -1L && it != C.TIME_UNSET }, // position unset or no position in extras
      extrasValue = extras
  )
}
