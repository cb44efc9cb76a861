package podcast.model

/**
 * A brand's discovery rail: its podcasts in rail order.
 */
data class PodcastsDiscovery(
    val brand: String,
    val displayName: String,
    val podcasts: List<Podcast>,
)
