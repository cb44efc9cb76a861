/*
 * Models the rows of an episode list as a closed set, a podcast info card or an episode row, so
 * `when` over them can be exhaustive.
 */
package com.velvatix.mobile.ui.podcasts.episodes

import app.duration.PlayerAction
import podcast.model.Episode
import podcast.model.Podcast

sealed class EpisodeListItem {
    data class PodcastInfoCard(val podcastCard: Podcast) : EpisodeListItem()
    /**
     * Pairs an episode with its player action, its remaining time as text and its progress as a
     * whole-number percentage.
     */
    data class EpisodeModel(
        val episode: Episode,
        val state: PlayerAction,
        val remainingTime: String,
        val percentageProgress: Int,
    ) : EpisodeListItem()
}
