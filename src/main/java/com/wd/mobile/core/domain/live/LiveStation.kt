/*
 * Holds a live station ready for display, assembled from a stored LiveStationEntity together with
 * StationConfig and Placeholders resources.
 */
package com.wd.mobile.core.domain.live

import androidx.annotation.DrawableRes
import com.wd.mobile.core.data.live.local.LiveStationEntity
import com.wd.mobile.core.data.live.local.LiveVideoType
import com.wd.mobile.core.data.model.Placeholders
import com.wd.mobile.core.domain.common.StationConfig
import com.wd.mobile.core.util.liveTime
import java.time.LocalDateTime

/**
 * Drawable fields hold resource ids, and stationNameImage may be null.
 */
data class LiveStation(
    val analyticsId: String,
    val stationId: String,
    val brandId: String,
    val title: String,
    val streamUrl: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val showDuration: String,
    val presenterUrl: String,
    val thumbnailUrl: String,
    val hasLiveVideo: Boolean,
    val hasLiveGames: Boolean,
    val liveVideoType: LiveVideoType,
    val liveVideoId: String,
    val description: String,
    @DrawableRes val rootBackgroundDrawable: Int,
    @DrawableRes val backgroundDrawable: Int,
    val shadowOverlayColors: List<Int>,
    @DrawableRes val stationNameImage: Int?,
    @DrawableRes val videoButtonDrawable: Int,
    @DrawableRes val placeholderStation: Int,
)

/**
 * Arguments map by position in constructor order. The stream URL and description come from
 * stationConfig, showDuration formats both times through liveTime into the placeholder subtitle,
 * and liveVideoId takes the entity's videoId. hasLiveVideo needs isVideoEnabled plus either a
 * SIMPLE_STREAM type or a YOUTUBE type with a non-empty id, so YOUTUBE with an empty id gives
 * false. hasLiveGames needs both the config flag and the placeholder flag.
 */
fun LiveStationEntity.toLiveStation(
    stationConfig: StationConfig,
    placeholder: Placeholders,
    isVideoEnabled: Boolean,
    isAuto: Boolean? = null
) = LiveStation(
    analyticsId,
    stationId,
    brandId,
    title,
    stationConfig.streamUrl,
    startTime,
    endTime,
    placeholder.showDurationSubtitle.format(startTime.liveTime(), endTime.liveTime()),
    presenterUrl,
    if (isAuto == true) {
        /**
         * Auto mode swaps in the placeholder's auto thumbnail.
         */
        placeholder.liveStation.autoThumbnailUrl
    } else {
        // A null or false isAuto keeps the entity's own thumbnail.
        thumbnailUrl
    },
    isVideoEnabled &&
        ((liveVideoType == LiveVideoType.YOUTUBE && videoId.isNotEmpty()) || liveVideoType == LiveVideoType.SIMPLE_STREAM),
    stationConfig.hasLiveGames && placeholder.liveStation.hasLiveGames,
    liveVideoType,
    videoId,
    stationConfig.description,
    placeholder.fullScreenRootBackground,
    placeholder.fullScreenDrawableBackground,
    placeholder.liveStation.shadowOverlayColors,
    placeholder.liveStation.stationNameImage,
    placeholder.liveStation.videoButtonDrawable,
    placeholder.presenterPlaceholder,
)
