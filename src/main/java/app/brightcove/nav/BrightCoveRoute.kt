/*
 * Serializable navigation route to the player whose two arguments are optional and default to
 * null.
 */
package app.brightcove.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

@Serializable
@SerialName("com.velvatix.mobile.feature.brightcove_player.BrightCoveRoute")
data class BrightCoveRoute(
    val stationId: String? = null,
    val title: String? = null
) : NavigationDestination
