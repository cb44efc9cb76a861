/*
 * Maps live-station and reel DTOs into local entities, builds a placeholder station from
 * StationConfig, and maps the video-type string to LiveVideoType. The station mapper parses start
 * and end times into local date-times and pulls a video id out of the live video URL.
 */
package app.evvanor

import android.net.Uri
import flow.config.parseDateTime
import dratenia.LiveStationEntity
import app.reel.ReelEntity
import app.stations.StationConfig
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import com.velvatix.mobile.core.network.model.live_stations.LiveStationDto
import com.velvatix.mobile.core.network.model.live_stations.ReelDto
import java.time.LocalDateTime
import java.time.ZonedDateTime

fun LiveStationDto.toEvvaNorStation(
    url: String,
    isVideoStation: Boolean,
    currentTime: ZonedDateTime,
): LiveStationEntity {
    // toLocalDateTime drops the zone or offset and keeps the wall-clock time as parsed, so no
    // conversion to the device zone happens here.
    val startDate = startTime.parseDateTime().toLocalDateTime()
    val endDate = endTime.parseDateTime().toLocalDateTime()
    // Stays empty when the URL is null or empty, or when no rule below matches.
    var videoId = ""
    if (liveVideoUrl.isNullOrEmpty().not()) {
        val parsedUrl = Uri.parse(liveVideoUrl)
        videoId = when {
            parsedUrl.queryParameterNames.contains("v") -> parsedUrl.getQueryParameter("v").orEmpty()
            parsedUrl.pathSegments.contains("live") -> parsedUrl.lastPathSegment.orEmpty()
            parsedUrl.host?.startsWith("youtu.be") == true && parsedUrl.pathSegments.size == 1 -> parsedUrl.lastPathSegment.orEmpty()
            else -> ""
        }
    }

    // lastUpdated comes from the caller's currentTime rather than the DTO, and a null description
    // is stored as an empty string.
    return LiveStationEntity(
        analyticsId = id,
        stationId = stationId,
        streamUrl = url,
        brandId = brandId,
        title = title,
        startTime = startDate,
        endTime = endDate,
        presenterUrl = presenterImage,
        thumbnailUrl = thumbnailImage,
        hasLiveGames = hasLiveGames,
        liveVideoType = liveVideoType.toLiveVideoType(),
        videoId = videoId,
        description = description.orEmpty(),
        lastUpdated = currentTime.toLocalDateTime(),
        appShortTitle = appShortTitle,
        appSubTitle = appSubTitle,
        sponsorshipText = sponsorshipText,
        liveVideoThumbnail = liveVideoThumbnail,
        isVideoStation = isVideoStation
    )
}

/**
 * The entity's stationId is filled from the brandId argument, not from the DTO; a null videoUrl
 * becomes an empty string.
 */
internal fun ReelDto.toReel(brandId: String, pageFetchedFrom: Int): ReelEntity {
    return ReelEntity(
        id = id,
        title = title,
        videoUrl = videoUrl.orEmpty(),
        thumbnailImage = thumbnailImage,
        dateUpdated = dateUpdated,
        stationId = brandId,
        pageFetchedFrom = pageFetchedFrom
    )
}

/**
 * Start and end both equal currentTime, so the placeholder covers a zero-length slot. Video
 * stations get "WATCH NOW" in title and appShortTitle.
 */
internal fun StationConfig.toPlaceholderLive(currentTime: LocalDateTime) = LiveStationEntity(
    streamUrl = streamUrl,
    analyticsId = "empty show",
    stationId = stationId,
    brandId = brandId,
    title = if (isVideoStation.not()) "LISTEN NOW" else "WATCH NOW",
    startTime = currentTime,
    endTime = currentTime,
    presenterUrl = "",
    thumbnailUrl = "",
    hasLiveGames = hasLiveGames,
    liveVideoType = LiveVideoType.NONE,
    videoId = "",
    description = "",
    lastUpdated = currentTime,
    appShortTitle = if (isVideoStation) "WATCH NOW" else "LISTEN NOW",
    appSubTitle = "",
    sponsorshipText = "",
    liveVideoThumbnail = "",
    isVideoStation = isVideoStation
)

private fun String.toLiveVideoType(): LiveVideoType {
    // Matching is case-sensitive; "none" and every unrecognised string both give NONE.
    return when (this) {
        "none" -> LiveVideoType.NONE
        "youtube" -> LiveVideoType.YOUTUBE
        "simpleStream" -> LiveVideoType.SIMPLE_STREAM
        else -> LiveVideoType.NONE
    }
}
