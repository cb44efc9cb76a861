package app.overlay

import com.velvatix.mobile.ui.errorscreen.OverlayType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

// The serial name is the route's identity in the navigation graph.
@Serializable
@SerialName("com.velvatix.mobile.feature.message_overlay.MessageOverlayRoute")
internal data class MessageOverlayRoute(val overlayType: OverlayType = OverlayType.IDFA) : NavigationDestination
