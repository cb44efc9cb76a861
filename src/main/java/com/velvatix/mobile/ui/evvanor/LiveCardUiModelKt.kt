package com.velvatix.mobile.ui.evvanor

import app.audio.media.scheduleKey
import app.duration.PlayerAction
import app.media.MediaType
import app.media.NbMedia
import app.model.LiveStation
import flow.config.formatDateTime
import java.time.Duration
import ui.placeholder.LiveStationPlaceholders

/**
 * Builds a card from a station. Every resource id comes from placeholders, so a card always has
 * fallback drawables even when image is null.
 */
fun LiveStation.createCard(
    placeholders: LiveStationPlaceholders,
    type: CardType,
    isOnicApp: Boolean,
    isTimesStation: Boolean,
    state: PlayerAction? = null
): LiveCardUiModel = LiveCardUiModel(
    id = id,
    mediaId = scheduleKey(this),
    streamUrl = streamUrl,
    longTitle = title,
    shortTitle = readShortTitle(),
    stationName = displayName,
    startTime = startTime,
    endTime = endTime,
    fallbackImageBigCards = if (type === CardType.Video) {
        // Video cards use the same watch-live fallback for both big and small sizes.
        placeholders.watchLiveFallbackRes
    } else {
        placeholders.listenBigCardFallbackRes
    },
    fallbackImageSmallCards = if (type === CardType.Video) {
        placeholders.watchLiveFallbackRes
    } else {
        placeholders.listenSmallCardFallbackRes
    },
    logoId = placeholders.stationNameRes,
    titleColor = placeholders.titleColorRes,
    bgColorId = placeholders.backgroundColorRes,
    bigCardRootBg = placeholders.bigCardRootBgRes,
    bigCardBg = placeholders.bigCardBgRes,
    smallCardBgImageId = placeholders.smallCardBgRes,
    image = if (type === CardType.Video) liveVideoThumbnail else presenterUrl,
    stationId = stationId,
    type = type,
    videoType = if (type === CardType.Video) liveVideoType else null,
    videoId = if (type === CardType.Video) liveVideoId else null,
    sponsorText = sponsorshipText,
    isTimesStation = isTimesStation,
    isOnicApp = isOnicApp,
    state = state
)

/**
 * duration is endTime minus startTime, so a 10:00 to 12:30 slot gives PT2H30M. It is negative if
 * endTime is earlier. A null sponsorText or image becomes an empty string. The card id is sent as
 * analytics_id, separate from mediaId.
 */
fun LiveCardUiModel.toPlayerModel() = NbMedia(
    id = mediaId,
    stationId = stationId,
    title = shortTitle,
    subtitle = "${formatDateTime(startTime)} - ${formatDateTime(endTime)}",
    sponsorText = sponsorText.orEmpty(),
    streamUrl = streamUrl,
    type = MediaType.Live,
    imageUrl = if (image.isNullOrEmpty()) "" else image,
    startTime = startTime,
    endTime = endTime,
    duration = Duration.between(startTime, endTime),
    extras = mapOf(
        "analytics_id" to id,
        "station_id" to stationId
    )
)
