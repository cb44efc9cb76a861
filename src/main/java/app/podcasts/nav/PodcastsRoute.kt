/*
 * A typed navigation route carrying a brand id; SerialName fixes its serialized name.
 */
package app.podcasts.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velvatix.mobile.feature.podcasts.PodcastsRoute")
data class PodcastsRoute(
    val brandId: String
)
