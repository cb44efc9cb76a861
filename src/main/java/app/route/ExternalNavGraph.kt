/*
 * Adds the external graph to a navigation builder, with a single fragment destination whose route
 * type is ExternalRoute.
 */
package app.route

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import com.velvatix.mobile.ui.external.ExternalAppFragment
import javax.inject.Inject
import navigation2.Configurator
import navigation2.NavigationDestination

/**
 * The external graph: navigating to ExternalBrowserGraph opens ExternalRoute, whose fragment hands
 * the external app's link to the system and pops itself.
 */
class ExternalNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {

    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        // The only destination is also the start, so navigating to the graph shows
        // ExternalAppFragment directly.
        navigation<NavigationDestination.ExternalBrowserGraph>(startDestination = ExternalRoute) {
            fragment<ExternalAppFragment, ExternalRoute>()
        }
    }
}
