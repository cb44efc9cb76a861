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
import com.velvatix.mobile.core.audio.session.MediaItemFactory
import com.velvatix.mobile.core.model.data.config.Station
import flow.config.DateTimeFormats
import flow.config.fromEpochMillis
import flow.config.toEpochMillis
import episode.EpisodeData
import livegame.LiveGame
import podcast.model.Episode
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Inverse of typeCode; unknown codes fall back to CatchUp.
 */
fun mediaTypeOf(typeCode: Int): MediaType = when (typeCode) {
    MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE -> MediaType.Podcast
    MediaMetadata.MEDIA_TYPE_RADIO_STATION -> MediaType.Live
    else -> MediaType.CatchUp
}

fun LiveGame.liveGameKey(): String {
    // An absent station id becomes the text "null", so the key still varies by media URL.
    return "[LIVE_GAME]+${stationIdValue ?: "null"}+${mediaUrlValue}"
}

fun LiveStation.scheduleKey(): String {
    return MediaId.LiveRoot().rootId + "+" + stationId + "+" + id
}

fun Episode.showKey(): String {
    return MediaId.PodcastRoot().rootId + "+" + showId + "+" + episodeId
}

fun EpisodeData.episodeKey(): String {
    return MediaId.ScheduleRoot().rootId + "+" + stationId + "+" + analyticsId
}

/**
 * Throws if mediaUrlValue is null.
 */
fun LiveGame.liveGameItem(titleTemplate: String, subtitleTemplate: String, artworkUri: Uri): NbMedia {
    return NbMedia(
        mediaIdValue = liveGameKey(),
        stationIdValue = stationIdValue ?: Station.APP_ONLY.id,
        titleValue = String.format(titleTemplate, homeTeam.name, awayTeam.name),
        subTitleValue = String.format(
            subtitleTemplate,
            DateTimeFormats.formatTimeLowerCase(startTimeValue),
            DateTimeFormats.formatTimeLowerCase(endDateValue)
        ),
        showSubtitle = "",
        urlValue = mediaUrlValue!!,
        artworkUrlValue = artworkUri.toString(),
        mediaTypeValue = MediaType.Live,
        durationValue = Duration.between(startTimeValue, endDateValue),
        extrasValue = mapOf("station_id" to (stationIdValue ?: Station.APP_ONLY.id), "analytics_id" to idValue)
    )
}

fun LiveStation.scheduleItem(): NbMedia {
    return NbMedia(
        mediaIdValue = scheduleKey(),
        stationIdValue = stationId,
        titleValue = readShortTitle(),
        subTitleValue = DateTimeFormats.formatTimeLowerCase(startTime) + " - " + DateTimeFormats.formatTimeLowerCase(endTime),
        showSubtitle = sponsorshipText ?: "",
        urlValue = streamUrl,
        artworkUrlValue = when {
            // Thumbnail first, then presenter image; empty leaves toMediaItem to use its
            // placeholder.
            thumbnailUrl.isNotEmpty() -> thumbnailUrl
            presenterUrl.isNotEmpty() -> presenterUrl
            else -> ""
        },
        mediaTypeValue = MediaType.Live,
        durationValue = Duration.between(startTime, endTime),
        extrasValue = mapOf("analytics_id" to id, "station_id" to stationId),
        startTimeOrNull = startTime,
        endTimeOrNull = endTime
    )
}

fun Episode.showItem(): NbMedia {
    return NbMedia(
        mediaIdValue = showKey(),
        stationIdValue = "",
        titleValue = headline,
        subTitleValue = showTitle,
        showSubtitle = "",
        urlValue = link,
        artworkUrlValue = thumbnailUrl,
        mediaTypeValue = MediaType.Podcast,
        durationValue = Duration.of(length, ChronoUnit.MILLIS),
        startTimeOrNull = publishDate,
        extrasValue = mapOf("analytics_id" to episodeId, "station_id" to ""),
        positionOrNull = playPosition
    )
}

fun EpisodeData.episodeItem(ordinalStartDate: String, currentTime: ZonedDateTime): NbMedia {
    // Both bounds are strict, so at exactly startTime or endTime the item is catch-up and shows
    // the ordinal date.
    val isLive = currentTime.isBefore(endTime) && currentTime.isAfter(startTime)
    return NbMedia(
        mediaIdValue = episodeKey(),
        stationIdValue = stationId,
        titleValue = title,
        subTitleValue = if (isLive) DateTimeFormats.formatTimeLowerCase(startTime) + " - " + DateTimeFormats.formatTimeLowerCase(endTime) else ordinalStartDate,
        showSubtitle = "",
        urlValue = mediaUrl,
        artworkUrlValue = if (artworkUrl.isNotEmpty()) artworkUrl else "",
        mediaTypeValue = if (isLive) MediaType.Live else MediaType.CatchUp,
        durationValue = Duration.between(startTime, endTime),
        extrasValue = mapOf("analytics_id" to analyticsId, "station_id" to stationId),
        startTimeOrNull = startTime,
        endTimeOrNull = endTime,
        positionOrNull = position
    )
}

fun NbMedia.toMediaItem(
    thumbnailPlaceholderUri: Uri,
    overrideArtworkUrl: String? = null
): MediaItem {
    val artUrl = overrideArtworkUrl ?: artworkUrlValue
    // An override wins even when empty, so an empty override shows the placeholder, not
    // artworkUrlValue.
    val uri = if (artUrl.isNotEmpty()) Uri.parse(artUrl) else thumbnailPlaceholderUri
    return MediaItemFactory.create(
        mediaId = mediaIdValue,
        title = titleValue,
        isPlayable = true,
        isBrowsable = false,
        subtitle = subTitleValue,
        mediaUri = Uri.parse(urlValue),
        artworkUri = uri,
        type = mediaTypeValue.typeCode(),
        extras = bundleOf(
            // base extras
            "station_id" to stationIdValue
        ).apply {
            // generic extras from map
            (extrasValue["analytics_id"] as? String)?.let { putString("analytics_id", it) }
            // The station id from the extras map replaces the base value put above; a missing or
            // non-String entry keeps stationIdValue.
            val stationExtra = (extrasValue["station_id"] as? String)
            putString("station_id", stationExtra ?: stationIdValue)

            // time extras
            putLong("live_show_start_time", startTimeOrNull?.toEpochMillis() ?: 0L)
            // Without an end time the field holds a length, not an epoch: an episode 90000 ms long
            // is sent as start 0 and end 90000.
            putLong("live_show_end_time", endTimeOrNull?.toEpochMillis() ?: durationValue.toMillis())

            putString("sponsor_text", sponsorTextValue)
            // Position is always written, so readers see C.TIME_UNSET rather than a missing key.
            putLong("position", positionOrNull ?: C.TIME_UNSET)
            putString("show_subtitle", showSubtitle)
        }
    )
}

fun MediaType.typeCode(): Int = when (this) {
    MediaType.Podcast -> MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE
    MediaType.Live -> MediaMetadata.MEDIA_TYPE_RADIO_STATION
    // Any code other than the podcast and radio station constants maps back to CatchUp in
    // mediaTypeOf, so this value round-trips.
    MediaType.CatchUp -> 16
}

fun MediaItem.fromMediaItem(): NbMedia {
  val extras = buildMap {
    put("station_id", getStationId(this@fromMediaItem))
    put("fromMinibar", getFromMinibar(this@fromMediaItem))
    put("show_subtitle", getShowSubtitle(this@fromMediaItem))
    val analyticsId = getAnalyticsId(this@fromMediaItem)
    // The analytics id is left out entirely when empty rather than stored as "".
    if (analyticsId.isNotEmpty()) {
      put("analytics_id", analyticsId)
    }
  }
  return NbMedia(
      mediaIdValue = mediaId,
      stationIdValue = getStationId(this),
      titleValue = "${mediaMetadata.title}",
      subTitleValue = "${mediaMetadata.artist}",
      showSubtitle = getSponsorText(this),
      urlValue = "${localConfiguration?.uri?.buildUpon()?.clearQuery()?.build()}",
      artworkUrlValue = "${mediaMetadata.artworkUri}",
      mediaTypeValue = getContentType(this),
      durationValue = Duration.ofMillis(getLiveShowRemainingTime(this)),
      startTimeOrNull = fromEpochMillis(getLiveShowStartTime(this)),
      endTimeOrNull = fromEpochMillis(getLiveShowEndTime(this)),
      positionOrNull = mediaMetadata.extras?.getLong("position", -1L)
        ?.takeIf { it != -1L }, // position unset or no position in extras
      extrasValue = extras
  )
}
