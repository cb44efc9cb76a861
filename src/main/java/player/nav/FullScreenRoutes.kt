package player.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The full-screen player, start of the full-screen player graph. */
@Serializable
@SerialName("com.velvatix.mobile.feature.full_screen_player.FullscreenPlayerRoute")
data object FullscreenPlayerRoute

/** The sleep timer, opened from the full-screen player. */
@Serializable
@SerialName("com.velvatix.mobile.feature.full_screen_player.SleepTimerRoute")
data object SleepTimerRoute
