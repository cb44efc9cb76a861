/*
 * Registers the live games section in the navigation graph: configure builds two localized titles
 * from string resources, then adds a nested graph keyed by NavigationDestination.LiveGamesGraph
 * whose start destination is LiveGamesFragment at LiveGamesRoute, with its label set from those
 * titles.
 */
package app.di6

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import app.buildconfig2.AppResources
import com.velvatix.mobile.ui.livegames.LiveGamesFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import navigation2.Configurator
import navigation2.NavigationDestination

/**
 *  Live Games navigation graph configurator.
 */
class LiveGamesNavGraph @Inject constructor(@ApplicationContext private val context: Context) :
    Configurator<NavGraphBuilder> {

    override fun configure(builder: NavGraphBuilder) {
        val live = context.getString(AppResources.string.live)
        val liveLabel = context.getString(AppResources.string.live_label)
        val gameLabel = context.getString(AppResources.string.game_label)
        // Both titles fill the same title_format resource with a label first and the live string
        // second; only the first argument differs.
        val titleWithLive = context.getString(AppResources.string.title_format, liveLabel, live)
        val titleWithGame = context.getString(AppResources.string.title_format, gameLabel, live)
        builder.navigation<NavigationDestination.LiveGamesGraph>(
            startDestination = LiveGamesRoute,
        ) {
            liveGamesDestination(titleWithGame, titleWithLive)
        }
    }

    /**
     * As an extension on NavGraphBuilder it runs inside the navigation block, so the fragment is
     * added to the nested graph rather than the outer one.
     */
    private fun NavGraphBuilder.liveGamesDestination(
        titleWithGame: String,
        titleWithLive: String,
    ) {
        fragment<LiveGamesFragment, LiveGamesRoute> {
            label = titleWithGame
            label = titleWithLive
        }
    }
}
