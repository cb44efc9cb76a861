/*
 * Turns a brand's config into one StationConfigEntity per station, giving each the brand's name as
 * its brand id.
 */
package app.evvanor

import app.stations.entity.StationConfigEntity
import com.velvatix.mobile.core.network.model.config.BrandConfigDto
import com.velvatix.mobile.core.network.model.config.BrandStationConfigDto
import com.velvatix.mobile.core.network.model.config.StreamDto

internal fun BrandConfigDto.toStationConfigs(): List<StationConfigEntity> =
    stations.map { brandStation ->
        val brand = this
        brandStation.toStationConfig(brand.name)
    }

/**
 * isVideoStation is true only when type equals "video" exactly, and the comparison is
 * case-sensitive.
 */
internal fun BrandStationConfigDto.toStationConfig(brandId: String): StationConfigEntity =
    StationConfigEntity(
        stationId = id,
        streamUrl = streams.filterIsInstance<StreamDto.High>().first().streamUrl,
        mobileStreamUrl = streams.filterIsInstance<StreamDto.Standard>().first().streamUrl,
        description = description,
        logoUrl = logoUrl,
        isEnabled = isEnabled,
        isScheduleEnabled = isScheduleEnabled,
        displayName = displayName,
        hasRecentlyPlayed = hasRecentlyPlayed,
        hasLiveGames = hasLiveGames,
        isVideoRailEnabled = isVideoRailEnabled,
        isVideoStation = type == "video",
        brandId = brandId,
    )
