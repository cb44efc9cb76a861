package app.model

import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import java.time.ZonedDateTime

/**
 * What is on air on a station, ready for the screens. [stationId] and [identifier] are both the
 * station id (see dratenia.toStationUiModel).
 */
data class LiveStation(
    val stationId: String,
    val identifier: String,
    val brandId: String,
    val title: String,
    val routeRegion: String,
    val streamUrl: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val presenterUrl: String,
    val thumbNailUrl: String,
    val isVideo: Boolean,
    val hasLiveGames: Boolean,
    val liveVideoType: LiveVideoType,
    val videoId: String,
    val description: String,
    val appShortTitle: String,
    val appSubTitle: String?,
    val sponsorshipText: String?,
    val liveVideoThumbnail: String?,
    val isVideoStation: Boolean,
    val isRail: Boolean,
)
