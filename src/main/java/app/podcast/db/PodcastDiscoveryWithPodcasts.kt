package app.podcast.db

data class PodcastDiscoveryWithPodcasts(
    val brandId: String,
    val displayName: String,
    val podcasts: List<PodcastEntity>
) {
    override fun toString() = "PodcastDiscoveryWithPodcasts(brandId=$brandId, displayName=$displayName, podcasts=$podcasts)"
}
