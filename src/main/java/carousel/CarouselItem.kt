/*
 * Immutable carousel entry pairing a station id and name with a drawable resource.
 */
package carousel

data class CarouselItem(
    val stationIdValue: String,
    val stationNameValue: String,
    val drawableRes: Int
)
