/*
 * Implements BrightCoveActions on top of the activity-scoped NavController. Going back pops the
 * stack, and opening the player pushes a BrightCoveRoute that carries the station id and title.
 */
package app.brightcove.nav

import androidx.navigation.NavController
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
@Instrumented
class BrightCoveNavigator @Inject constructor(
    private val navController: NavController
) : BrightCoveActions {

    override fun popBackStack() {
        navController.popBackStack()
    }

    override fun navigateToPlayer(stationId: String, title: String) {
        navController.navigate(BrightCoveRoute(stationId, title))

    }
}
