/*
 * Builds one NavController graph from the program's nav graph configurators and checks how it
 * behaves. host() adds a NavHostFragment to a Robolectric FragmentActivity and sets a graph whose
 * start is a bare "start" fragment. Each configurator then adds its destinations to that graph.
 * The main looper is idled so the graph change has run before a test reads it. One test navigates
 * to the web route and reads the intent the host activity recorded. The other finds the live games
 * and sponsor nested graphs by their route types and compares each one's start destination with
 * its first screen.
 */
package com.velvatix.mobile.navigation

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.buildconfig2.AppResources
import app.di6.LiveGamesNavGraph
import app.di6.LiveGamesRoute
import app.navigation.onboarding.OnboardingNavGraph
import com.velvatix.mobile.ui.web.WDWebActivity
import feature.web.WebActivityNavGraph
import feature.web.WebActivityRoute
import navigation.sponsor.SponsorNavGraph
import navigation.sponsor.SponsorRoute
import navigation2.NavigationDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pushnav.PushNotificationsNavGraph
import stationpickernav.StationPickerNavGraph

/**
 * The program's nav graph configurators in the build, joined on one NavController the way
 * MainActivity's host builds its graph: the web page opens as its own activity with the route's
 * fields as extras, and the nested graphs start on their own first screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavGraphsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun host(): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow creates the host at once, so its navController is ready when the graph is
        // assigned below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = "start") {
            // A bare fragment as start keeps every configured screen closed until a test navigates
            // to it.
            fragment<Fragment>("start")
            listOf(
                WebActivityNavGraph(), LiveGamesNavGraph(app), SponsorNavGraph(), PushNotificationsNavGraph(),
                OnboardingNavGraph(), StationPickerNavGraph(),
            ).forEach { it.configure(this) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    @Test
    fun webRouteOpensTheWebActivityWithTheUrlAndCookie() {
        val host = host()
        host.navController.navigate(WebActivityRoute("http://localhost/terms", "acs=1"))
        // The web destination is an activity, so navigating starts it through the host's activity,
        // whose Robolectric shadow keeps the intent for this read.
        val started = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(WDWebActivity::class.java.name, started.component!!.className)
        assertEquals("http://localhost/terms" to "acs=1", started.getStringExtra("web_url") to started.getStringExtra("web_cookie"))
    }

    @Test
    fun nestedGraphsStartOnTheirFirstScreen() {
        val graph = host().navController.graph
        // The reified findNode looks a node up by its route type; the cast throws if the node
        // found is a plain destination rather than a nested graph.
        val live = graph.findNode<NavigationDestination.LiveGamesGraph>() as NavGraph
        assertNotNull(live.findNode<LiveGamesRoute>())
        assertEquals(live.findStartDestination().id, live.findNode<LiveGamesRoute>()!!.id)
        // The label is set twice; the "live" title written last is the one kept.
        val expected = app.getString(AppResources.string.title_format, app.getString(AppResources.string.live_label), app.getString(AppResources.string.live))
        assertEquals(expected, live.findNode<LiveGamesRoute>()!!.label)
        val sponsor = graph.findNode<NavigationDestination.SponsorGraph>() as NavGraph
        assertEquals(sponsor.findStartDestination().id, sponsor.findNode<SponsorRoute>()!!.id)
    }

    /**
     * Maps the graph's startDestinationId to its node; the !! throws when no child has that id.
     */
    private fun NavGraph.findStartDestination() = findNode(startDestinationId)!!
}
