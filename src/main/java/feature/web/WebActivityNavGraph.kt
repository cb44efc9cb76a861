/*
 * Adds an activity destination to a navigation graph, so that navigating to a WebActivityRoute
 * launches WDWebActivity.
 */
package feature.web

import androidx.navigation.ActivityNavigator
import androidx.navigation.ActivityNavigatorDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import com.velvatix.mobile.ui.web.WDWebActivity
import javax.inject.Inject
import kotlin.reflect.KType
import navigation2.Configurator

class WebActivityNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {

    override fun configure(builder: NavGraphBuilder) {
        val graph = builder
        // The type map is empty, so every route property must use a type that navigation handles
        // by default, here String and nullable String.
        val argsList = emptyMap<KType, NavType<*>>()
        // Activity destinations must be built against the graph's own ActivityNavigator.
        val navigator = graph.provider.getNavigator(ActivityNavigator::class.java)
        // The destination is added to the graph only after its activity class has been set in
        // apply.
        ActivityNavigatorDestinationBuilder(
            navigator = navigator,
            route = WebActivityRoute::class,
            typeMap = argsList,
        ).apply {
            activityClass = WDWebActivity::class
        }.also(builder::destination)
    }
}
