package app.podcasts.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed SerialName is independent of this package; editing the string changes the serialized route
 * name.
 */
@Serializable
@SerialName("com.velvatix.mobile.feature.podcasts.PodcastsEpisodesDetailsRoute")
data class PodcastsEpisodesDetailsRoute(val brandId: String, val podcastId: String, val episodeId: String)
