package app.podcasts.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The podcast graph's start: discovery takes no arguments, so every PodcastDiscoveryRoute is equal.
 */
@Serializable
@SerialName("com.velvatix.mobile.feature.podcasts.PodcastDiscoveryRoute")
data object PodcastDiscoveryRoute
