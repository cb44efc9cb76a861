/*
 * Groups a brand's podcasts under its display name; the getters below return the same fields and
 * keep no state.
 */
package podcast.model

/**
 * A brand's discovery rail: its podcasts in rail order.
 */
data class PodcastsDiscovery(
    val brand: String,
    val displayName: String,
    val podcasts: List<Podcast>,
) {
    // The same values under the names the podcast screens and adapters read.
    val name: String get() = displayName
    val podcastList: List<Podcast> get() = podcasts
}
