/*
 * Converts a LiveStation into a card model, and a card model into player media. createCard picks
 * the image and fallbacks by card type and takes every styling resource from the placeholders.
 * toPlayerModel then reads only the card's fields, so what createCard chose, such as thumbnail
 * versus presenter image, becomes the player's artwork.
 */
package com.velvatix.mobile.ui.evvanor

import app.audio.media.scheduleKey
import app.duration.PlayerAction
import app.media.MediaType
import app.media.NbMedia
import app.model.LiveStation
import flow.config.formatDateTime
import java.time.Duration
import ui.placeholder.LiveStationPlaceholders

fun LiveStation.createCard(
    placeholders: LiveStationPlaceholders,
    type: CardType,
    isOnicApp: Boolean,
    isTimesStation: Boolean,
    state: PlayerAction? = null
): LiveCardUiModel = LiveCardUiModel(
    id = identifier,
    mediaId = scheduleKey(),
    streamUrl = streamUrl,
    longTitle = title,
    shortTitle = appShortTitle,
    stationName = brandId,
    startTime = startTime,
    endTime = endTime,
    fallbackImageBigCards = if (type === CardType.Video) {
        // Video cards use the same watch-live fallback for both sizes, while other types get
        // size-specific images.
        placeholders.watchLiveFallback
    } else {
        placeholders.evvaNorFallbackBigCards
    },
    fallbackImageSmallCards = if (type === CardType.Video) {
        placeholders.watchLiveFallback
    } else {
        placeholders.evvaNorFallbackSmallCards
    },
    logoId = placeholders.stationNameImage,
    titleColor = placeholders.titleColor,
    bgColorId = placeholders.backgroundColor,
    bigCardRootBg = placeholders.bigCardRootBg,
    bigCardBg = placeholders.bigCardBg,
    smallCardBgImageId = placeholders.smallCardBgImageId,
    image = if (type === CardType.Video) liveVideoThumbnail else presenterUrl,
    stationId = stationId,
    cardType = type,
    videoType = if (type === CardType.Video) liveVideoType else null,
    videoId = if (type === CardType.Video) videoId else null,
    sponsorText = sponsorshipText,
    isTimesStation = isTimesStation,
    isOnicApp = isOnicApp,
    state = state
)

/**
 * A null or empty image becomes empty artwork and a null sponsor text an empty string. Duration
 * spans start to end, so a 10:00 to 11:30 slot gives 90 minutes, or a negative value if end
 * precedes start.
 */
fun LiveCardUiModel.toPlayerModel() = NbMedia(
    mediaIdValue = mediaId,
    stationIdValue = stationId,
    titleValue = shortTitle,
    subTitleValue = "${startTime.formatDateTime()} - ${endTime.formatDateTime()}",
    showSubtitle = sponsorText.orEmpty(),
    urlValue = streamUrl,
    mediaTypeValue = MediaType.Live,
    artworkUrlValue = if (image.isNullOrEmpty()) "" else image,
    startTimeOrNull = startTime,
    endTimeOrNull = endTime,
    durationValue = Duration.between(startTime, endTime),
    extrasValue = mapOf(
        "analytics_id" to id,
        "station_id" to stationId
    )
)
