/*
 * Handles watch-live navigation for one activity through the injected NavController.
 * navigateToVideo pushes a WatchLiveRoute carrying the video ID, and navigateUp pops the back
 * stack.
 */
package app.video.navigation

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@Instrumented
@ActivityScoped
class WatchLiveNavigator @Inject constructor(
    private val navController: NavController
) : VideoNavigator {

    override fun navigateUp() {
        // A plain NavController pops directly, and only NavHostController instances reach the
        // instrumented call below.
        if (navController !is NavHostController) {
            navController.popBackStack()
            return
        }
        // Host controllers are popped through New Relic's navigation instrumentation
        NavigationController.popBackStack(navController)
    }

    override fun navigateToVideo(videoId: String) {
        navController.navigate(WatchLiveRoute(videoId))
    }
}
