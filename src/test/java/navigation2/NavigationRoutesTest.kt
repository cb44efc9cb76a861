/*
 * Builds a navigation graph from serializable route objects on a NavController under Robolectric,
 * then walks it. Setting the graph lands on the nested graph's start route. Navigating pushes a
 * second route, whose back stack entry decodes back to the same object. popBackStack then returns
 * to the first route. The test also pins the serial name of the login graph's route type, because
 * type-safe routes are built from that name.
 */
package navigation2

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.navigation.navigation
import androidx.navigation.toRoute
import org.robolectric.RuntimeEnvironment
import kotlinx.serialization.serializer
import navigation.sponsor.SponsorRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.permission.PushPermissionRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationRoutesTest {
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun routeObjectsNavigateThroughATypeSafeGraph() {
        assertEquals(
            "com.velvatix.mobile.core.navigation.Destination.LoginGraph",
            serializer<NavigationDestination.LoginGraph>().descriptor.serialName,
        )
        val controller = NavController(RuntimeEnvironment.getApplication())
        controller.navigatorProvider.addNavigator(ScreenNavigator())
        val screens = controller.navigatorProvider[ScreenNavigator::class]
        // SponsorGraph is the graph's start and SponsorRoute is SponsorGraph's own start, so the
        // controller begins on SponsorRoute.
        controller.graph = controller.createGraph(startDestination = NavigationDestination.SponsorGraph) {
            navigation<NavigationDestination.SponsorGraph>(startDestination = SponsorRoute) {
                destination(NavDestinationBuilder(screens, SponsorRoute::class, emptyMap()))
            }
            destination(NavDestinationBuilder(screens, PushPermissionRoute::class, emptyMap()))
        }
        assertTrue(controller.currentDestination!!.hasRoute<SponsorRoute>())

        controller.navigate(PushPermissionRoute)
        val entry = controller.currentBackStackEntry!!
        assertTrue(entry.destination.hasRoute<PushPermissionRoute>())
        assertEquals(PushPermissionRoute, entry.toRoute<PushPermissionRoute>())

        // inclusive = false pops only the entries above SponsorRoute; the true result shows
        // SponsorRoute was on the back stack.
        assertTrue(controller.popBackStack(SponsorRoute, inclusive = false))
        assertTrue(controller.currentDestination!!.hasRoute<SponsorRoute>())
    }
}
