/*
 * Builds the domain discovery model from the stored grouping, converting each podcast entity with
 * toPodcast and keeping list order.
 */
package app.podcast.db

import podcast.model.PodcastsDiscovery

fun PodcastDiscoveryWithPodcasts.toDomain() = PodcastsDiscovery(
    brandId,
    displayName,
    podcasts = podcasts.map { it.toPodcast() },
)
