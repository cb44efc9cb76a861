package com.wd.mobile.core.domain.live

import com.wd.mobile.core.data.live.local.LiveStationEntity
import com.wd.mobile.core.data.live.local.LiveVideoType
import com.wd.mobile.core.data.model.Placeholders
import com.wd.mobile.core.domain.common.StationConfig
import com.wd.mobile.core.util.liveTime

/**
 * Video is on only when enabled and the type is SIMPLE_STREAM, or YOUTUBE with a non-empty
 * videoId. Live games need both the config flag and the placeholder flag.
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
        // Only an explicit true picks this; null and false both use the entity's thumbnailUrl.
        placeholder.liveStation.autoThumbnailUrl
    } else {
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
