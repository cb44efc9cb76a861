package carousel2

import app.model.LiveStation
import app.stations2.StationIconRegistry
import app.stations.StationConfig
import carousel.CarouselItem
import com.velvatix.mobile.core.model.data.config.Station

/**
 * Maps a [StationConfig] to a displayable [CarouselItem].
 * Looks up the matching [Station] by id and its drawable in [StationIconRegistry] and, if both
 * are found, builds a carousel item with a non-null [CarouselItem.drawableRes].
 *
 * @return A [CarouselItem] for the carousel, or `null` if no [Station] has this id
 *         or the station has no drawable.
 */
internal fun StationConfig.toCarouselItem(): CarouselItem? {
    // An id matching no Station yields null rather than an item without a name.
    val station = Station.entries.firstOrNull { it.id == stationId } ?: return null
    
    val stationToDrawableMap = StationIconRegistry.stationIcons.toMap()
    // A station with no drawable also yields null, so every returned item has a drawable.
    val drawableRes = stationToDrawableMap[station] ?: return null
    
    return CarouselItem(
        stationIdValue = station.id,
        stationNameValue = station.title,
        drawableRes = drawableRes
    )
}

/**
 * Same lookup rules as toCarouselItem, keyed on stationId.
 */
internal fun LiveStation.toCarouselItemForGame(): CarouselItem? {
    val station = Station.entries.firstOrNull { it.id == stationId } ?: return null

    val stationToDrawableMap = StationIconRegistry.stationIcons.toMap()
    val drawableRes = stationToDrawableMap[station] ?: return null
    
    return CarouselItem(
            stationIdValue = station.id,
            stationNameValue = station.title,
            drawableRes = drawableRes
        )
    }
