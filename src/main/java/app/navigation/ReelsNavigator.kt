/*
 * Turns NavigationListener callbacks into NavController calls for the reels screen: going back
 * pops the stack, and a navigate request builds a ReelsRoute and pushes it with single-top
 * options.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class ReelsNavigator @Inject constructor(
    private val navController: NavController
) : NavigationListener {
    override fun onNavigateBack() {
        navController.popBackStack()
    }

    override fun onNavigate(brandId: String, reelId: String, isNeedReordering: Boolean) {
        val reelsRoute = ReelsRoute(brandId, reelId, isNeedReordering)
        navigateToReels(reelsRoute)
    }

    private fun navigateToReels(reelsRoute: ReelsRoute) {
        val options = singleTopOptions()
        navController.navigate(reelsRoute, options)
    }

    companion object {
        /**
         * With launchSingleTop, navigating while a reels destination is already on top reuses it
         * instead of stacking a duplicate.
         */
        private fun singleTopOptions() = navOptions {
            launchSingleTop = true
        }
    }
}
