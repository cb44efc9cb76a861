/*
 * Converts a stored station row into the StationConfig domain model, choosing one stream URL by
 * the user's stream quality.
 */
package app.stations.entity

import app.stations.StationConfig
import com.velvatix.mobile.core.model.data.user.StreamQuality

fun StationConfigEntity.toDomain(streamQuality: StreamQuality): StationConfig {
    // MOBILE takes mobileStreamUrl and HIGH takes streamUrl; with no else branch, any new
    // StreamQuality value must be handled here.
    val finalStreamUrl =  when (streamQuality) {
        StreamQuality.MOBILE -> this.mobileStreamUrl
        StreamQuality.HIGH -> this.streamUrl
    }
    // isEnabled and isScheduleEnabled are not carried over, and isVideoStation becomes
    // isVideoStationOverride.
    return StationConfig(
        stationId = this.stationId,
        streamUrl = finalStreamUrl,
        description = this.description,
        logoUrl = this.logoUrl,
        displayName = this.displayName,
        hasRecentlyPlayed = this.hasRecentlyPlayed,
        hasLiveGames = this.hasLiveGames,
        isVideoRailEnabled = this.isVideoRailEnabled,
        isVideoStationOverride = this.isVideoStation,
        brandId = this.brandId,
    )
}
