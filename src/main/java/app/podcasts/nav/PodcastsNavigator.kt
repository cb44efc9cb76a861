/*
 * Turns podcast navigation requests into typed route objects and hands them to the activity-scoped
 * NavController. Back navigation goes through the monitoring library's wrapper when the controller
 * is a NavHostController, and straight to popBackStack otherwise. Forward calls build a route data
 * class from the ids and pass navigation options and navigator extras through unchanged.
 */
package app.podcasts.nav

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@Instrumented
@ActivityScoped
class PodcastsNavigator @Inject constructor(
    val navController: NavController
) : PodcastNavigator {

    override fun navigateBack() {
        // The wrapper takes only a NavHostController, so any other controller falls back to a
        // plain pop; the boolean result is discarded either way.
        when (val controller = navController) {
            is NavHostController -> NavigationController.popBackStack(controller)
            else -> controller.popBackStack()
        }
    }

    override fun navigateToPodcasts(brandId: String, navOptions: NavOptions?) {
        val route = PodcastsRoute(brandId = brandId)
        // This route takes no navigator extras, unlike the two episode routes.
        navController.navigate(route, navOptions)
    }

    override fun navigateToPodcastEpisodeDetails(
        brandId: String,
        podcastId: String,
        episodeId: String,
        navOptions: NavOptions?,
        fragmentNavigatorExtras: Navigator.Extras?
    ) {
        val route = PodcastsEpisodesDetailsRoute(brandId = brandId, podcastId = podcastId, episodeId = episodeId)
        navController.navigate(route, navOptions, fragmentNavigatorExtras)
    }

    override fun navigateToPodcastEpisodes(
        brandId: String,
        podcastId: String,
        navOptions: NavOptions?,
        fragmentNavigatorExtras: Navigator.Extras?
    ) {
        val route = PodcastEpisodesRoute(brandId = brandId, podcastId = podcastId)
        navController.navigate(route, navOptions, fragmentNavigatorExtras)
    }
}
