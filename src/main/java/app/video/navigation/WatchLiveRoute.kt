/*
 * Serializable navigation destination with a fixed serial name that does not depend on the class's
 * package, and videoId may be null.
 */
package app.video.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

@Serializable
@SerialName("com.velvatix.mobile.feature.watch_live.WatchLiveRoute")
data class WatchLiveRoute(
    val videoId: String? = null,
) : NavigationDestination
