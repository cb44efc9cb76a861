/*
 * Groups a list of podcasts under a brand and a display name.
 */
package com.velvatix.mobile.core.network.model.podcasts

data class PodcastsDiscoveryDto(
    val brand: String,
    val displayName: String,
    val podcasts: List<PodcastDto>
)
