/*
 * Implements WebActivityActions for one activity by navigating its NavController to the web
 * activity route.
 */
package feature.web

import android.content.Intent
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.NavController
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class WebNavigatorImpl @Inject constructor(
    private val navController: NavController,
) : WebActivityActions {

    override fun openUrl(url: String) {
        // Only the URL is passed, so the route's cookie stays null, and FLAG_ACTIVITY_NEW_TASK
        // starts the activity in a new task.
        navController.navigate(
            route = WebActivityRoute(url),
            navOptions = null,
            navigatorExtras = ActivityNavigatorExtras(
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            ),
        )
    }
}
