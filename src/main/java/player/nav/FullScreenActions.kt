/*
 * Navigation contract for the full-screen player graph. Every navigate call takes optional
 * NavOptions and Navigator extras, both defaulting to null, and only now-playing needs arguments.
 */
package player.nav

import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs

/** Opens the full-screen player graph and the screens reached from it. */
interface FullScreenActions {
    fun popBack()
    fun navigateToSleepTimer(options: NavOptions? = null, extras: Navigator.Extras? = null)
    fun navigateToNowPlaying(args: NowPlayingArgs, options: NavOptions? = null, extras: Navigator.Extras? = null)
    fun navigateToFullscreenPlayer(options: NavOptions? = null, extras: Navigator.Extras? = null)
}
