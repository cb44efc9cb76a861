package carousel

/**
 * As a data class, equality compares all three fields, including drawableId.
 */
data class CarouselItem(
    val stationId: String,
    val stationName: String,
    val drawableId: Int
)
