/*
 * Builds a NavHostController with a recording ScreenNavigator and checks where the login, settings
 * and overlay navigators leave it. The root graph starts in the EvvaNor graph and also holds the
 * login graph, the settings graph and the overlay screen. Each test makes its own controller, so
 * no back stack carries over between tests. The tests then read the current destination and the
 * back stack to see the effect of each call.
 */
package app.navigation

import android.app.Application
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.overlay.MessageOverlayRoute
import app.overlay.OverlayNavigator
import app.settings.nav.AlexaRoute
import app.settings.nav.SettingsNavigatorImpl
import app.settings.nav.SettingsRoute
import com.velvatix.mobile.ui.errorscreen.OverlayType
import login.navigation.LoginNavigatorImpl
import login.navigation.LoginRoute
import navigation2.NavigationDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/** The navigators move between the program's routes as the screens ask. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigatorsTest {

    /** Stands for the fragment and dialog navigators: it only records destinations on the back stack. */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * A plain NavDestination is enough, because no screen content is shown.
         */
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Adds a destination for a type-safe route class, owned by ScreenNavigator. emptyMap means no
     * custom argument types.
     */
    private fun NavGraphBuilder.screen(route: KClass<*>) =
        destination(NavDestinationBuilder(provider[ScreenNavigator::class], route, emptyMap()))

    /** The graph as MainActivity builds it: a root graph holding the home, login and settings graphs and the overlay. */
    private fun controller(): NavHostController = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // This must come before graph is set, because screen() looks the navigator up in the
        // provider.
        navigatorProvider.addNavigator(ScreenNavigator())
        // The start destination is the EvvaNor graph, so a new controller opens on EvvaNorRoute.
        graph = createGraph(NavigationDestination.EvvaNorGraph, NavigationDestination.RootGraph::class) {
            navigation<NavigationDestination.EvvaNorGraph>(startDestination = app.di5.EvvaNorRoute()) { screen(app.di5.EvvaNorRoute::class) }
            navigation<NavigationDestination.LoginGraph>(startDestination = LoginRoute()) { screen(LoginRoute::class) }
            navigation<NavigationDestination.SettingsGraph>(startDestination = SettingsRoute) {
                screen(SettingsRoute::class)
                screen(AlexaRoute::class)
            }
            screen(MessageOverlayRoute::class)
        }
    }

    @Test
    fun logoutOpensLoginInPlaceOfTheWholeBackStack() {
        val nav = controller()
        // Opening settings and then its sub-screen leaves home, settings and AlexaRoute on the
        // back stack.
        SettingsNavigatorImpl(nav).openSettings()
        SettingsNavigatorImpl(nav).openAlexaSettings()
        assertTrue(nav.currentDestination!!.hasRoute(AlexaRoute::class))

        // isLogout travels as a route argument, which is read back below through toRoute.
        LoginNavigatorImpl(nav).navigateToLogin(isLogout = true)

        val entry = nav.currentBackStackEntry!!
        assertEquals(LoginRoute(isLogout = true), entry.toRoute<LoginRoute>())
        assertFalse("nothing from before login is left to go back to", nav.currentBackStack.value.any {
            it.destination.hasRoute(AlexaRoute::class) || it.destination.hasRoute(app.di5.EvvaNorRoute::class)
        })
    }

    @Test
    fun overlayShowsOverTheScreenAndHideClosesOnlyTheOverlay() {
        val nav = controller()
        val overlays = OverlayNavigator(nav)
        overlays.hide()
        assertTrue("hide without an overlay leaves home", nav.currentDestination!!.hasRoute(app.di5.EvvaNorRoute::class))

        // The overlay type travels as a route argument of MessageOverlayRoute.
        overlays.showAlexaError()
        assertEquals(OverlayType.ALEXA_ERROR, nav.currentBackStackEntry!!.toRoute<MessageOverlayRoute>().overlayType)
        // This second hide pops only the overlay, leaving home on top again.
        overlays.hide()
        assertTrue(nav.currentDestination!!.hasRoute(app.di5.EvvaNorRoute::class))
    }
}
