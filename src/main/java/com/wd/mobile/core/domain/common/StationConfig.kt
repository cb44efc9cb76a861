/*
 * Maps a stored station config entity to the domain StationConfig, choosing the stream URL by
 * quality and filling in the placeholder title.
 */
package com.wd.mobile.core.domain.common

import com.wd.mobile.core.data.brand.local.StationConfigEntity
import com.wd.mobile.core.model.StreamQuality

fun StationConfigEntity.toStationConfig(
    minibarPlaceholderTitle: String,
    streamQuality: StreamQuality,
): StationConfig {
    // The local name shadows the entity's property, hence this.streamUrl in the high-quality
    // branch.
    val streamUrl =
        when (streamQuality) {
            StreamQuality.MOBILE -> mobileStreamUrl
            StreamQuality.HIGH -> this.streamUrl
        }
    return StationConfig(
        stationId = this.stationId,
        streamUrl = streamUrl,
        description = description,
        logoUrl = logoUrl,
        displayName = displayName,
        hasRecentlyPlayed = hasRecentlyPlayed,
        hasLiveGames = hasLiveGames,
        minibarPlaceholderTitle = minibarPlaceholderTitle.format(displayName),
    )
}
