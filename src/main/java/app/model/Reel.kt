package app.model

/**
 * A short video of a brand's reel rail.
 */
data class Reel(
    val id: String,
    val title: String,
    val videoUrl: String,
    val thumbnailUrl: String,
    val stationId: String,
)
