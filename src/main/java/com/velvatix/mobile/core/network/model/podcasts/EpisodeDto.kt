/*
 * Wraps one podcast episode payload in an object with a single episode field.
 */
package com.velvatix.mobile.core.network.model.podcasts

data class EpisodeDto (
    val episode: PodcastEpisodesDto,
)
