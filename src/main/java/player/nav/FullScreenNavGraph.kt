/*
 * Registers a nested navigation graph keyed by NavigationDestination.FullScreenPlayerGraph,
 * starting at FullscreenPlayerRoute, and adds three fragment destinations to it. configure opens
 * the nested graph and passes its builder to registerDestinations, so the destinations belong to
 * that graph and not to the outer one.
 */
package player.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.fragment.fragment
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs
import com.velvatix.mobile.feature.full_screen_player.NowPlayingRoute
import com.velvatix.mobile.ui.player.FullscreenPlayerFragment
import com.velvatix.mobile.ui.player.now_playing.NowPlayingFragment
import com.velvatix.mobile.ui.player.now_playing.nowPlayingArgsType
import com.velvatix.mobile.ui.sleepTimer.SleepTimerFragment
import javax.inject.Inject
import kotlin.reflect.typeOf
import navigation2.Configurator
import navigation2.NavigationDestination

internal class FullScreenNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {
    private fun registerDestinations(navigation: NavGraphBuilder) {
        with(navigation) {
            fragment<FullscreenPlayerFragment, FullscreenPlayerRoute>()

            fragment<SleepTimerFragment, SleepTimerRoute>()

            // NowPlayingRoute carries a NowPlayingArgs value, so the type map pairs that type with
            // nowPlayingArgsType to encode it in the route; the other two routes have no
            // custom-typed arguments.
            fragment<NowPlayingFragment, NowPlayingRoute>(
                typeMap = mapOf(
                    typeOf<NowPlayingArgs>() to nowPlayingArgsType,
                ),
            )
        }
    }

    override fun configure(builder: NavGraphBuilder) {
        builder.navigation<NavigationDestination.FullScreenPlayerGraph>(
            startDestination = FullscreenPlayerRoute,
            typeMap = emptyMap()
        ) {
            registerDestinations(navigation = this)
        }
    }
}
