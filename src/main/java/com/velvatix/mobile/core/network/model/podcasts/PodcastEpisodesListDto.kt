/*
 * Holds a list of episodes next to an episode count, which is stored separately from the list.
 */
package com.velvatix.mobile.core.network.model.podcasts

data class PodcastEpisodesListDto(
    val episodeCount: Int,
    val episodes: List<PodcastEpisodesDto>
)
