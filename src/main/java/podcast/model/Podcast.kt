package podcast.model

/**
 * A podcast (show) of a discovery rail.
 */
data class Podcast(
    val id: String,
    val imageUrl: String,
    val title: String,
    val description: String,
)
