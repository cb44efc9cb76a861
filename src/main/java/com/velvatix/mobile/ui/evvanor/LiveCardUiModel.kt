/*
 * Holds everything one live-station card needs to render and start playback: schedule times,
 * titles, stream link, image with drawable fallbacks, station styling resources and an optional
 * player state.
 */
package com.velvatix.mobile.ui.evvanor

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.duration.PlayerAction
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import java.time.ZonedDateTime

/**
 * Built by createCard, which leaves videoType and videoId null unless cardType is Video;
 * toPlayerModel turns it into playable media.
 */
data class LiveCardUiModel(
    val id: String,
    val mediaId: String,
    val streamUrl: String,
    val longTitle: String,
    val shortTitle: String,
    val stationName: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val image: String?,
    @DrawableRes val fallbackImageBigCards: Int,
    @DrawableRes val fallbackImageSmallCards: Int,
    val cardType: CardType,
    @DrawableRes val logoId: Int,
    @ColorRes val titleColor: Int,
    @ColorRes val bgColorId: Int,
    @DrawableRes val bigCardRootBg: Int,
    @DrawableRes val bigCardBg: Int?,
    val smallCardBgImageId: Int?,
    val stationId: String,
    val videoType: LiveVideoType?,
    val videoId: String?,
    val state: PlayerAction?,
    val sponsorText: String?,
    val isOnicApp: Boolean,
    val isTimesStation: Boolean,
)
