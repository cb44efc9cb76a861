/*
 * Registers WatchLiveRoute in a navigation graph as an activity destination, so navigating to that
 * route launches PlayerActivity.
 */
package app.video.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import com.velvatix.mobile.ui.player.PlayerActivity
import javax.inject.Inject
import navigation2.Configurator

class WatchLiveNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {

    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        activity<WatchLiveRoute> {
            activityClass = PlayerActivity::class
        }
    }
}
