/*
 * Registers BrightCoveRoute as an activity destination in a navigation graph, so navigating to
 * that route launches PlayerBrightcoveActivity instead of showing an in-graph screen.
 */
package app.brightcove.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveActivity
import javax.inject.Inject
import navigation2.Configurator

class BrightCoveNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        activity<BrightCoveRoute> {
            activityClass = PlayerBrightcoveActivity::class
        }
    }
}
