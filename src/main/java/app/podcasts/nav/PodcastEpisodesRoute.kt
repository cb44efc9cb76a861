/*
 * Serializable route holding brand and podcast IDs; @SerialName fixes its encoded type name.
 */
package app.podcasts.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velvatix.mobile.feature.podcasts.PodcastEpisodesRoute")
data class PodcastEpisodesRoute(val brandId: String, val podcastId: String)
