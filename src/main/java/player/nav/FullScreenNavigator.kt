/*
 * Carries out FullScreenActions by calling the injected NavController, with one instance per
 * activity scope. Each navigate call passes the caller's options and extras straight through. The
 * one exception is opening the full-screen player graph, which falls back to animated defaults
 * when no options are given.
 */
package player.nav

import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import app.buildconfig2.AppResources
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs
import com.velvatix.mobile.feature.full_screen_player.NowPlayingRoute
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import navigation2.NavigationDestination

@Instrumented
@ActivityScoped
internal class FullScreenNavigator @Inject constructor(
    private val navController: NavController,
) : FullScreenActions {

    /**
     * The Boolean result, which tells whether anything was popped, is ignored.
     */
    override fun popBack() {
        navController.popBackStack()
    }

    override fun navigateToSleepTimer(
        options: NavOptions?,
        extras: Navigator.Extras?,
    ) {
        navController.navigate(
            route = SleepTimerRoute,
            navOptions = options,
            navigatorExtras = extras,
        )
    }

    override fun navigateToNowPlaying(
        args: NowPlayingArgs,
        options: NavOptions?,
        extras: Navigator.Extras?,
    ) {
        // This typed route resolves because the graph registers NowPlayingRoute with a matching
        // type map.
        val route: NowPlayingRoute = NowPlayingRoute(args)
        navController.navigate(
            route = route,
            navOptions = options,
            navigatorExtras = extras,
        )
    }

    override fun navigateToFullscreenPlayer(
        options: NavOptions?,
        extras: Navigator.Extras?,
    ) {
        // Null options fall back to animatedOptions, which sets the enter, exit and pop-exit
        // animations and leaves popEnter at its default. Passing any options, even empty ones,
        // skips these animations.
        navController.navigate(
            route = NavigationDestination.FullScreenPlayerGraph,
            navOptions = options ?: navOptions { animatedOptions() },
            navigatorExtras = extras,
        )
    }

    private companion object {
        fun NavOptionsBuilder.animatedOptions() {
            anim { applyAnimations() }
        }

        fun AnimBuilder.applyAnimations() {
            enter = AppResources.Transitions.ENTER
            exit = AppResources.Transitions.EXIT
            popExit = AppResources.Transitions.POP_EXIT
        }
    }
}
