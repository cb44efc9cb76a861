/*
 * Models the episode details screen as either a loading state with no data or a loaded state. The
 * loaded state carries display text, media URL, duration, the player's transport action and
 * playback progress.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details

import app.duration.PlayerAction

sealed interface EpisodeDetailsState {
    data object Loading : EpisodeDetailsState

    data class Loaded(
        val brandTitle: String,
        val podcastTitle: String,
        val imageUrl: String,
        val episodeTitle: String,
        val episodeDate: String,
        val episodeDescription: String,
        val episodeMediaUrl: String,
        val episodeDuration: Long,
        val transportControls: PlayerAction,
        val percentageProgress: Int,
        val remainingTime: String
    ) : EpisodeDetailsState
}
