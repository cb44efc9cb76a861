/*
 * Maps cached live-station rows two ways. One builds a placeholder row that keeps the station's
 * identity and video settings but blanks the show details. The other builds the LiveStation UI
 * model by mixing row fields with StationConfig and feature flags. In the UI model, stream URL,
 * description, live games and rail come from the config, not the row.
 */
package dratenia

import app.model.LiveStation
import app.stations.StationConfig
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import flow.config.atSystemZone
import java.time.LocalDateTime

const val watchNowLabel = "WATCH NOW"
const val listenNowLabel = "LISTEN NOW"

/**
 * Start, end and lastUpdated all become currentTime, so the placeholder lasts zero time. Title and
 * appShortTitle both get the watch or listen label chosen by isVideoStation.
 */
fun LiveStationEntity.toPlaceholderStation(currentTime: LocalDateTime): LiveStationEntity =
    LiveStationEntity(
        stationId,
        analyticsId,
        streamUrl,
        brandId,
        if (isVideoStation) "WATCH NOW" else "LISTEN NOW",
        currentTime,
        currentTime,
        "",
        "",
        hasLiveGames,
        liveVideoType = liveVideoType,
        videoId = videoId,
        description = "",
        lastUpdated = currentTime,
        appShortTitle = if (isVideoStation) watchNowLabel else listenNowLabel,
        appSubTitle = "",
        sponsorshipText = "",
        liveVideoThumbnail = "",
        isVideoStation = isVideoStation,
    )

/**
 * The UI stationId and identifier are both the entity's stationId, the station the screens look up
 * (the show's analyticsId is not a station). Stream URL and description come from stationConfig.
 */
fun LiveStationEntity.toStationUiModel(
    stationConfig: StationConfig,
    featureFlagLiveVideos: Boolean,
    featureFlagLiveGames: Boolean,
    displayName: String
): LiveStation =
    LiveStation(
        stationId = stationId,
        identifier = stationId,
        brandId = brandId,
        title = title,
        routeRegion = displayName,
        streamUrl = stationConfig.streamUrl,
        startTime = startTime.atSystemZone(),
        endTime = endTime.atSystemZone(),
        presenterUrl = presenterUrl,
        thumbNailUrl = thumbnailUrl,
        isVideo = featureFlagLiveVideos && when (liveVideoType) {
            // With live videos enabled, a YOUTUBE station counts as video only if videoId is
            // non-empty, so videoId "" gives isVideo false. SIMPLE_STREAM is always video, and any
            // other type never is.
            LiveVideoType.YOUTUBE -> {
                videoId.isNotEmpty()
            }

            LiveVideoType.SIMPLE_STREAM -> {
                true
            }

            else -> false
        },
        hasLiveGames = stationConfig.hasLiveGames && featureFlagLiveGames,
        liveVideoType = liveVideoType,
        videoId = videoId,
        description = stationConfig.description,
        appShortTitle = appShortTitle,
        appSubTitle = appSubTitle,
        sponsorshipText = sponsorshipText,
        liveVideoThumbnail = liveVideoThumbnail,
        isVideoStation = isVideoStation,
        isRail = stationConfig.isVideoRailEnabled
    )
