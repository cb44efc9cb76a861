/*
 * Drives the whole program under Robolectric against a local Python server started once per class,
 * and checks what each start reaches: the first screen, links and the Alexa callback, a refused
 * stored session, and a walk from consent to live playback. The companion starts the server and
 * publishes its address through ApiHost.PROPERTY. It also installs a default TLS factory that
 * trusts that server and a security manager that records non-local connections in outside, and
 * undoes all of this after the class. Every test binds the media service, sets up MainActivity,
 * polls through runMainLooperUntil or awaitOnMainLooper, and passes both controllers to end in a
 * finally block. Three of the tests then assert that outside is still empty.
 */
package com.velvatix.mobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.media3.common.Player
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import ad.module.ModuleLifecycleManager
import androidx.navigation.toRoute
import androidx.recyclerview.widget.RecyclerView
import app.binding.BarrierCardBinding
import app.binding.ImageCardBinding
import app.binding.ScrollListBinding
import app.di4.AppModule as SignInModule
import app.duration.MediaIds
import app.navigation.ReelsRoute
import app.overlay.MessageOverlayRoute
import app.podcasts.nav.PodcastDiscoveryRoute
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import com.obleno.sdk.OblenoSDK
import com.tealium.internal.listeners.DispatchQueuedListener
import com.tealium.library.Tealium
import com.velvatix.mobile.application.WDApp
import com.velvatix.mobile.core.audio.session.MediaService
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.databinding.FragmentEvvaNorBinding
import com.velvatix.mobile.databinding.FragmentFullScreenPlayerBinding
import com.velvatix.mobile.databinding.FragmentMinibarPlayerBinding
import com.velvatix.mobile.databinding.FragmentOnboardingBinding
import com.velvatix.mobile.databinding.FragmentReelsViewerBinding
import com.velvatix.mobile.databinding.FragmentScheduleBinding
import com.velvatix.mobile.host.HostHttp
import com.velvatix.mobile.host.HostServices
import com.velvatix.mobile.host.StandInServer
import com.velvatix.mobile.onboarding.OnboardingFragment
import com.velvatix.mobile.ui.MainActivity
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveActivity
import com.velvatix.mobile.ui.evvanor.EvvaNorFragment
import com.velvatix.mobile.ui.landingscreen.LoginFragment
import com.velvatix.mobile.ui.player.FullscreenPlayerFragment
import com.velvatix.mobile.ui.player.minibar.MinibarFragment
import com.velvatix.mobile.ui.schedule.SchedulesAdapter
import com.velvatix.mobile.ui.reelsviewer.ReelsViewerFragment
import com.velvatix.mobile.ui.web.WDWebActivity
import databinding.PlayerLayoutBinding
import io.branch.referral.Branch
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.security.Permission
import java.time.Duration
import java.util.Base64
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.navigation.LoginRoute
import navigation2.NavigationDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import schedulenav.ScheduleRoute

/**
 * The program starts as its host starts it - WDApp from the manifest, its start-up steps, then
 * MainActivity from the launcher intent - against the replacement server on this machine, and the start state
 * resolves to the first screen (home or login). No connection leaves this machine meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherIntentReachesTheFirstScreen() {
        // The cast holds because Robolectric creates the Application class the manifest names
        // before each test.
        val app = RuntimeEnvironment.getApplication() as WDApp
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Checks the manifest's launcher entry itself, so a launcher pointing elsewhere fails here
        // rather than later.
        assertEquals(MainActivity::class.java.name, launch.component?.className)

        // The service is bound before the activity is set up. Its controller is later read for the
        // player and handed to end.
        val service = HostServices.bindMediaService(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        try {
            val activity = controller.get()
            // single() fails unless the activity holds exactly one NavHostFragment at its top
            // level.
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            // runMainLooperUntil returns quietly on timeout, so the !! or assertion after a wait
            // is what reports a start that never resolved.
            runMainLooperUntil { host.navController.currentDestination != null }
            val destination = host.navController.currentDestination!!
            // The sponsor page (the datafile's sponsor flag) opens over the first screen once the flags are in.
            assertTrue(
                "first screen is home or login, not ${destination.route}",
                destination.hierarchy.any {
                    // hierarchy walks from the destination up through its parent graphs, so a
                    // screen nested anywhere inside one of these three graphs passes.
                    it.hasRoute(NavigationDestination.EvvaNorGraph::class) || it.hasRoute(NavigationDestination.LoginGraph::class) ||
                        it.hasRoute(NavigationDestination.SponsorGraph::class)
                },
            )
            // The flags of the datafile the API host serves are in force (stream ads are off by default).
            runMainLooperUntil { app.optimizelyInitializer.isEnabled(FeatureFlag.ADS_PROVIDER) }
            // Repeating the waited condition as an assertion turns a timed-out wait into a
            // failure.
            assertTrue(app.optimizelyInitializer.isEnabled(FeatureFlag.ADS_PROVIDER))
            // The external id and a tag set at sign-in reach the push service (its queue runs every few seconds: user, session, alias).
            app.notificationProvider.login("cpn-start")
            app.notificationProvider.addTag("favourite_station", "onicq102")
            // The property ends with a slash, so the path is appended directly. The path asks the
            // server for the push user by the external id just passed to login.
            val pushUser = URL("${System.getProperty(ApiHost.PROPERTY)}onesignal/apps/YOUR_ONESIGNAL_APP_ID/users/by/external_id/cpn-start")
            // Any failed read counts as an empty body, so polling goes on for up to 40 seconds
            // until the tag value appears.
            runMainLooperUntil(seconds = 40) { "onicq102" in runCatching { pushUser.readText() }.getOrDefault("") }
            // Both checks match the server's JSON text literally, including the space after the
            // colon.
            assertTrue(pushUser.readText().contains("\"onesignal_id\""))
            assertTrue(pushUser.readText().contains("\"favourite_station\": \"onicq102\""))
            app.notificationProvider.logout() // the push SDK is process-wide
            // WDApp's start-up: the station config reached the database and the launch was counted.
            val stations = awaitOnMainLooper { app.configRepository.enabledStationsFlow.first { it.isNotEmpty() } }
            // The configured stations in their listed order. The links test relies on this order
            // when it picks the first and the last.
            assertEquals(listOf("onicq102", "onictalksport"), stations?.map { it.stationId })
            // Exactly one launch is counted for this fresh Application. A timed-out await returns
            // null, which fails the equality too.
            assertEquals(1, awaitOnMainLooper { app.userPreferences.observeUserData().first { it.appLaunches > 0 }.appLaunches })
            // The start selects the config's station but chooses no favourite: the station picker follows sign-in.
            val preferences = awaitOnMainLooper { app.userPreferences.observeUserData().first { it.selectedStationId.isNotEmpty() } }
            // Waiting for a non-empty selectedStationId first means this read comes after start-up
            // has written its station choice.
            assertEquals("", preferences?.defaultStationId)
        } finally {
            // end runs even when an assertion fails, so the process-wide SDKs are reset for the
            // next test.
            end(controller, service)
        }
        // outside is shared by every test in the class, so a connection recorded during an earlier
        // test fails this check as well.
        assertEquals(emptyList<String>(), outside.toList())
    }

    /**
     * Links through the manifest: the graphs' https links resolve to MainActivity and open their screens through
     * a Branch session (the datafile's Branch flag; a schedule link starts it on its slug's station and its shows, whose
     * carousel, with the live show playing, swipes either way to the other station's shows; a podcasts link reaches the
     * running one, as does a reel link in the app's own scheme, a home link selects its station,
     * whose reel's share gets a Branch link), and the Alexa callback, delivered to the
     * running MainActivity as its launch mode has the system deliver it, opens the in-app page with the code; the
     * page's error result ends on the error overlay.
     */
    @Test
    fun linksOpenTheirScreensAndTheAlexaCallbackReachesTheRunningActivity() {
        val app = RuntimeEnvironment.getApplication() as WDApp
        // The sign-in flag off, as a remote flag would store it, so that links need no signed-in user.
        app.getSharedPreferences("FeatureFlags", 0).edit().putString(FeatureFlag.IS_AUTHENTICATION_ENABLED.value, "false").commit()
        // Each link carries BROWSABLE as a browser's link would, so only intent filters that
        // declare that category match.
        fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The slug names the station the program lists last, not the first one the schedule opens on without it.
        fun stations() = awaitOnMainLooper { app.configRepository.enabledStationsFlow.first { it.isNotEmpty() } }!!
        // With the server's order onicq102 then onictalksport, as the first test asserts, slug is
        // onictalksport and station below is onicq102.
        val slug = stations().last().stationId
        val schedule = link("https://velvatix.local/schedule/$slug")
        val podcasts = link("https://player/podcasts")
        val station = stations().first().stationId
        val home = link("https://velvatix.local/listen-live/$station")
        val alexa = link("velvatix://velvatix.local/alexa?code=c-1&state=s-1")
        for (intent in listOf(schedule, podcasts, home, alexa)) {
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            // Name and launch mode are compared as one pair so a failure reports both. singleTask
            // is what lets newIntent below reach the existing activity.
            assertEquals(MainActivity::class.java.name to ActivityInfo.LAUNCH_SINGLE_TASK, info?.name to info?.launchMode)
        }

        // Branch's singleton is the first Application's of this JVM (an earlier test's), whose activities it follows;
        // as in a new process, the program's start step makes it again for this one.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        // A device grants the manifest's INTERNET at install, Robolectric doesn't: Branch's link call checks it first.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // Runs after shutDown and the INTERNET grant, so the new Branch instance is made for this
        // Application with the permission already in place.
        app.branchService.initialize()
        val service = HostServices.bindMediaService(app)
        // The schedule link is the start intent, so it is handled during setup rather than through
        // a new intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, schedule).setup()
        try {
            val activity = controller.get()
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            val nav = host.navController
            runMainLooperUntil { nav.currentDestination?.hasRoute(ScheduleRoute::class) == true }
            assertTrue("${nav.currentDestination?.route}", nav.currentDestination!!.hasRoute(ScheduleRoute::class))
            // The schedule's station (whose shows it loads) is the slug's.
            assertEquals(slug, awaitOnMainLooper { app.userPreferences.observeUserData().first { it.selectedStationId == slug } }?.selectedStationId)
            // It lists the slug station's four shows of the day from the server's schedule.
            fun schedule() = host.childFragmentManager.primaryNavigationFragment?.view?.let(FragmentScheduleBinding::bind)
            // Null until the schedule fragment and its adapter exist, which keeps the wait
            // polling. Each helper rebinds the current fragment's view on every call, so it sees
            // the screen as it is after each looper step.
            fun shows() = schedule()?.schedulesRecyclerView?.adapter?.itemCount
            // Four is the number of shows the server returns for the slug station's day.
            runMainLooperUntil { shows() == 4 }
            assertEquals(4, shows())
            // With its live show playing (through the ad SDK's stream, the datafile's stream-ads flag), each swipe of the
            // station carousel, either way, shows the other station's shows within a few seconds.
            fun rows() = schedule()!!.schedulesRecyclerView.let { list -> (0 until list.childCount).map { BarrierCardBinding.bind(list.getChildAt(it)) } }
            // Null while the list is hidden. Otherwise it gives the distinct station ids in the
            // adapter's current list, so a list mixing both stations never equals a one-element
            // list.
            fun listed() = (schedule()?.schedulesRecyclerView?.takeIf { it.isShown }?.adapter as? SchedulesAdapter)?.currentList?.map { it.show.stationId }?.distinct()
            // The live show plays through the ad SDK's stream only once this flag is in, so the
            // click waits for it.
            runMainLooperUntil { app.optimizelyInitializer.isEnabled(FeatureFlag.ADS_PROVIDER) }
            // single() requires exactly one row with its badge shown, the live show. included is
            // the nested card layout that holds the play button.
            rows().single { it.badge.isShown }.included.playButton.performClick()
            // Allows up to 20 seconds for the stream to start in the service's player.
            runMainLooperUntil(seconds = 20) { service.get().replaceableForwardingPlayer.isPlaying }
            // Each pair is a swipe direction and the only station expected afterwards. Starting on
            // slug, a leftward swipe shows station, then two rightward swipes alternate slug and
            // station across the two stations.
            for ((direction, shown) in listOf(-1 to station, 1 to slug, 1 to station)) {
                // The schedule is rebound for each swipe because its view may have been rebuilt.
                swipe(schedule()!!.stationsCarousel, direction)
                runMainLooperUntil(seconds = 5) { listed() == listOf(shown) }
                assertEquals(listOf(shown), listed())
            }
            // The swipes must not have stopped the live show started before them.
            assertTrue(service.get().replaceableForwardingPlayer.isPlaying)

            // newIntent delivers the podcasts link to the running activity, as the system does for
            // a singleTask activity.
            controller.newIntent(podcasts)
            runMainLooperUntil { nav.currentDestination?.hasRoute(PodcastDiscoveryRoute::class) == true }
            assertTrue(nav.currentDestination!!.hasRoute(PodcastDiscoveryRoute::class))

            // A link in the app's own scheme reaches the running activity too (with tracking off Branch opens no session for it).
            controller.newIntent(link("velvatix://velvatix.local/onicq102/onicq102-reel-2"))
            runMainLooperUntil { nav.currentDestination?.hasRoute(ReelsRoute::class) == true }
            // toRoute decodes the back stack entry's arguments into ReelsRoute. Its reelId is the
            // link's last path segment.
            assertEquals("onicq102-reel-2", nav.currentBackStackEntry!!.toRoute<ReelsRoute>().reelId)

            // A home link opens home on its station and stores it as selected; share on that station's first reel
            // opens the share sheet with the link the server made for it (Branch's link call).
            controller.newIntent(home)
            // Waiting for selectedStationId to equal station also proves the home link was handled
            // before the home screen is probed.
            assertEquals(station, awaitOnMainLooper { app.userPreferences.observeUserData().first { it.selectedStationId == station } }?.selectedStationId)
            fun shown() = host.childFragmentManager.primaryNavigationFragment
            // Reaches the pager's current page through ViewPager2's inner RecyclerView, then the
            // live reels rail inside it. Any missing step gives null.
            fun rail() = (shown() as? EvvaNorFragment)?.view?.let(FragmentEvvaNorBinding::bind)?.pager
                ?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)?.itemView }
                ?.findViewById<RecyclerView>(R.id.live_reels_rail)
            // Adapter position 0 is the first reel, which is null until laid out.
            fun reel(list: RecyclerView?) = list?.findViewHolderForAdapterPosition(0)?.itemView
            runMainLooperUntil { reel(rail()) != null }
            // Opens the reels viewer on that reel.
            reel(rail())!!.performClick()
            app.branchService.setSource("cpn-links") // tracking on, as consent does for a signed-in user: a short link
            // The viewer pager's child 0 is its inner RecyclerView, whose position 0 holds the
            // current reel's player layout.
            fun viewer() = (shown() as? ReelsViewerFragment)?.view?.let(FragmentReelsViewerBinding::bind)?.pager?.getChildAt(0) as? RecyclerView
            runMainLooperUntil { reel(viewer()) != null }
            // The share is started from the reel's player layout. The sheet is started for a
            // result, which is what the next wait looks for.
            PlayerLayoutBinding.bind(reel(viewer())!!).errorContainer.performClick()
            runMainLooperUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            // The started intent is a chooser: the share intent sits in its EXTRA_INTENT and the
            // link in that intent's EXTRA_TEXT.
            val text = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT)
            assertTrue("$text", Regex(Regex.escape(System.getProperty(ApiHost.PROPERTY)!!.replace("http:", "https:")) + "branch/l/\\w{12}").matches("$text"))
            // Leaves the reels viewer so the next result lands on the screen beneath it.
            nav.popBackStack()

            // The share's for-result intent was already taken by nextStartedActivityForResult, so
            // the next peek sees only the Alexa page.
            controller.newIntent(alexa)
            runMainLooperUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val page = shadowOf(activity).nextStartedActivityForResult.intent
            // The callback's code query parameter arrives as the page's code extra.
            assertEquals(WDWebActivity::class.java.name to "c-1", page.component?.className to page.getStringExtra("code"))
            // A cancelled result carrying alexaError true is the page's error case, which the
            // activity turns into the message overlay.
            shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, Intent().putExtra("alexaError", true))
            runMainLooperUntil { nav.currentDestination?.hasRoute(MessageOverlayRoute::class) == true }
            assertTrue(nav.currentDestination!!.hasRoute(MessageOverlayRoute::class))
        } finally {
            end(controller, service)
        }
        assertEquals(emptyList<String>(), outside.toList())
    }

    /** Start-up's 401 path: a stored sign-in whose session the server did not issue (or has revoked) logs out to login. */
    @Test
    fun sessionTheServerRefusesAtStartLogsOutToLogin() {
        val app = RuntimeEnvironment.getApplication() as WDApp
        // Stored as the program's sign-in stores it (AppModule's secure credentials manager), with the claims it reads.
        val credentials = SecureCredentialsManager(
            app, AuthenticationAPIClient(SignInModule.provideAuth0(app)), SharedPreferencesStorage(app),
        )
        // Token segments use URL-safe Base64 without padding.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // The cookie claim is plain Base64 of a JSON object, unlike the token segments.
        val cookie = Base64.getEncoder().encodeToString("""{"cookieName":"acs","cookieValue":"not-issued"}""".toByteArray())
        // exp is in seconds: the current epoch second plus 3600, so the token is still unexpired
        // at start.
        val claims = """{"sub":"auth0|local-1","exp":${System.currentTimeMillis() / 1000 + 3600},"email":"listener@example.com",
            "https://acs.newsuk.co.uk/cpn":"cpn-local-1","https://acs.newsuk.co.uk/acs_cookie":"$cookie"}"""
        // Header, claims and the literal sig are each encoded and joined with dots into a
        // three-part token. The header names no signing algorithm.
        val idToken = listOf("""{"alg":"none"}""", claims, "sig").joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        // Expiry is one hour ahead and the scope comes from the app's own resource, so
        // hasValidCredentials holds before the start.
        credentials.saveCredentials(Credentials(idToken, "access", "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000),
            app.getString(R.string.com_auth0_scope)))

        val service = HostServices.bindMediaService(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        try {
            val host = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            // Both conditions are needed because the login screen can appear before the stored
            // credentials are cleared.
            runMainLooperUntil { host.navController.currentDestination?.hasRoute(LoginRoute::class) == true && !credentials.hasValidCredentials() }
            // toRoute fails if the current entry is not a LoginRoute. isLogout marks a login
            // reached by logging out.
            assertTrue("${host.navController.currentDestination?.route}", host.navController.currentBackStackEntry!!.toRoute<LoginRoute>().isLogout)
            assertFalse(credentials.hasValidCredentials())
        } finally {
            end(controller, service)
        }
    }

    /**
     * Home from the start: past the consent message, the login screen's skip and the onboarding's skip (location
     * prompt and favourite station answered in an earlier run), home shows the server's stations in its carousel with
     * their icons and sends the page view of the station shown; the on-air video card opens live video, a carousel
     * swipe turns the live page, whose reel rail lists the station's reels and opens the reels viewer on them, and play
     * starts the station in the playback service, through the ad SDK's stream (the datafile's stream-ads flag), whose ad
     * break reports its impression to the ad server and whose live stream plays on; the full player shows the song on air.
     */
    @Test
    fun homeShowsTheServersStationsFromTheLauncher() {
        val app = RuntimeEnvironment.getApplication() as WDApp
        // Marking the location prompt as done and storing onictalksport as default before start
        // leaves onboarding nothing to ask. It also fixes the station home shows first.
        awaitOnMainLooper { app.userPreferences.markLocationPrompted(); app.userPreferences.setDefaultStationId("onictalksport") }
        // Page views as the program's Tealium (TealiumModule's "wd_instance") queues them.
        val pages = CopyOnWriteArrayList<String>()
        // Tealium keeps its instances in a private static map keyed by instance name, read here
        // through reflection.
        @Suppress("UNCHECKED_CAST")
        val tealium = Tealium::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as Map<String, Tealium>
        // getValue throws if start-up has created no instance named wd_instance.
        tealium.getValue("wd_instance").addEventListener(DispatchQueuedListener {
            // Only view events are kept, by page name. They can arrive from any thread, hence the
            // CopyOnWriteArrayList.
            if (it.get("tealium_event_type") == "view") pages += it.get("page_name").toString()
        })
        val service = HostServices.bindMediaService(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        try {
            val activity = controller.get()
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            fun shown() = host.childFragmentManager.primaryNavigationFragment
            // Searches the whole window tree, hidden views included, for the first Button with
            // exactly this text.
            fun accept() = views(activity.window.decorView).filterIsInstance<Button>().firstOrNull { it.text == "Accept all" }
            runMainLooperUntil { accept() != null }
            accept()!!.performClick()
            runMainLooperUntil { shown() is LoginFragment }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the entrance fade and the click debounce
            (shown() as LoginFragment).binding.buttonSkip.performClick()
            runMainLooperUntil { shown() is OnboardingFragment }
            // Binds the onboarding fragment's view directly to reach its skip button.
            FragmentOnboardingBinding.bind(shown()!!.requireView()).buttonSkip.performClick()

            fun home() = (shown() as? EvvaNorFragment)?.view?.let(FragmentEvvaNorBinding::bind)
            // ViewPager2's child 0 is its internal RecyclerView. The holder at currentItem is the
            // visible live page, null until it is laid out.
            fun page() = home()?.pager?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)?.itemView }
            // The selected carousel item's image is identified by the resource id its drawable was
            // created from, read through the shadow.
            fun icon() = home()?.stationsCarousel?.let { it.findViewHolderForAdapterPosition(it.selectedPosition)?.itemView }
                ?.let { shadowOf(ImageCardBinding.bind(it).imageView.drawable).createdFromResId }
            // The two stations, repeated three times so the carousel swipes round; the middle one is shown.
            runMainLooperUntil { home()?.stationsCarousel?.adapter?.itemCount == 6 && page() != null && icon() != null }
            // Position p shows the station at p % 2 of the list onicq102, onictalksport, so 3 in
            // the middle copy is onictalksport.
            assertEquals(listOf(6, 3), listOf(home()!!.pager.adapter!!.itemCount, home()!!.pager.currentItem))
            assertEquals(R.drawable.station_onic_zensario, icon())
            // Page views are recorded when the queue dispatches them, hence the wait.
            runMainLooperUntil { "listen live : onictalksport" in pages }
            assertTrue("listen live : onictalksport" in pages)
            // Before anything plays, the minibar's station line names the default station.
            fun stationLine() = activity.supportFragmentManager.fragments.filterIsInstance<MinibarFragment>().single().view
                ?.let(FragmentMinibarPlayerBinding::bind)?.minibarStationTitle?.takeIf { it.isShown }?.text.toString()
            // The exact title the minibar shows for the default station before anything plays.
            runMainLooperUntil { stationLine() == "Radio One Hd" }
            assertEquals("Radio One Hd", stationLine())
            // The footer of the on-air video card must be shown before the click is made.
            runMainLooperUntil { page()?.findViewById<View>(R.id.article_footer)?.isShown == true }
            page()!!.findViewById<View>(R.id.article_footer)!!.performClick()
            // peekNextStartedActivity leaves the intent queued, and nextStartedActivity below
            // consumes it.
            runMainLooperUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(PlayerBrightcoveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

            // A carousel scroll the screen didn't start itself (a swipe) turns the live page to the next station.
            home()!!.stationsCarousel.scrollToPosition(4)
            // Waits for the pager to follow to 4, for its page to be laid out and for that
            // station's page view.
            runMainLooperUntil { home()?.pager?.currentItem == 4 && page() != null && "listen live : onicq102" in pages }
            assertEquals(4, home()!!.pager.currentItem)
            assertEquals(R.drawable.station_q102, icon())
            assertTrue("listen live : onicq102" in pages)
            // The first reel of the page's video rail, only once the rail is shown.
            fun reel() = page()?.let { ScrollListBinding.bind(it).videoRail }?.takeIf { it.isShown }?.findViewHolderForAdapterPosition(0)
            runMainLooperUntil { reel() != null }
            // The rail lists three reels for onicq102.
            assertEquals(3, ScrollListBinding.bind(page()!!).videoRail.adapter!!.itemCount)
            reel()!!.itemView.performClick()
            fun viewer() = (shown() as? ReelsViewerFragment)?.view?.let(FragmentReelsViewerBinding::bind)?.pager
            runMainLooperUntil { viewer()?.adapter?.itemCount == 3 }
            // The viewer holds the same three reels and opens on the first.
            assertEquals(3 to 0, viewer()!!.adapter!!.itemCount to viewer()!!.currentItem)

            // Returns to home, where the pager must still be on position 4.
            host.navController.popBackStack()
            // The first card of the page's main list is what starts the station.
            fun card() = page()?.let { ScrollListBinding.bind(it).recyclerView.findViewHolderForAdapterPosition(0) }
            runMainLooperUntil { home()?.pager?.currentItem == 4 && card() != null }
            runMainLooperUntil { app.optimizelyInitializer.isEnabled(FeatureFlag.ADS_PROVIDER) } // the datafile's stream-ads flag
            card()!!.itemView.performClick()
            // The current media id is parsed and reduced to its station id. It is null while
            // nothing is loaded.
            fun playing() = service.get().replaceableForwardingPlayer.currentMediaItem?.mediaId?.let { MediaIds.stationIdOf(MediaIds.parse(it)) }
            runMainLooperUntil { playing() != null }
            assertEquals("onicq102", playing())
            // The station's stream carries an ad marker: the break it opens reports its impression, start, quartiles and
            // complete to the ad server, each once, as the stream plays through it.
            val tracking = URL("${System.getProperty(ApiHost.PROPERTY)}adserver/tracking")
            runMainLooperUntil(seconds = 20) { "complete" in tracking.readText() }
            // Captures the bracketed list recorded under a key talkradio-high-local-<digits> and
            // splits it on comma-space. A missing key gives null.
            val tracked = Regex(""""talkradio-high-local-\d+": \[([^]]*)]""").find(tracking.readText())?.groupValues?.get(1)?.split(", ")
            // Both sides are sorted, so order is free but each event must appear exactly once. The
            // whole tracking text is the failure message.
            assertEquals(tracking.readText(), listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete").sorted(),
                tracked?.map { it.trim('"') }?.sorted())
            // The live stream has no end: it plays on past a media file's one second, never ended.
            val player = service.get().replaceableForwardingPlayer
            // Waits until the position passes 3000 ms, beyond a media file's one second.
            runMainLooperUntil(seconds = 20) { player.currentPosition > 3_000 }
            assertTrue("${player.playbackState} ${player.currentPosition}", player.playWhenReady && player.playbackState != Player.STATE_ENDED && player.currentPosition > 3_000)
            // The minibar opens the full player, whose now-playing row shows the server's song on air.
            activity.supportFragmentManager.fragments.filterIsInstance<MinibarFragment>().single().requireView().performClick()
            // Non-null only while the full player is shown with its now-playing row visible.
            fun nowPlaying() = (shown() as? FullscreenPlayerFragment)?.view?.let(FragmentFullScreenPlayerBinding::bind)?.takeIf { it.nowPlayingView.isShown }
            runMainLooperUntil { nowPlaying() != null }
            assertEquals("First Song", nowPlaying()?.elapsedText?.text.toString())
        } finally {
            end(controller, service)
        }
        assertEquals(emptyList<String>(), outside.toList())
    }

    /** Ends a start: the activity and the playback service; the ad SDK (started once the datafile's ads flag is in) is
     *  process-wide, so the next start begins afresh. */
    private fun end(controller: ActivityController<MainActivity>, service: ServiceController<MediaService>) {
        // The activity passes through pause, stop and destroy in lifecycle order before the
        // service it is bound to is destroyed.
        controller.pause().stop().destroy()
        service.destroy()
        // The process-wide SDKs are reset last, after the activity and service using them are
        // gone.
        OblenoSDK.cleanup()
        ModuleLifecycleManager.destroyAll()
    }

    /** A finger's drag across [list], most of its width, leftwards (-1) or rightwards (1), held still before it lifts
     *  (no fling: a fast one goes round a carousel of two stations). */
    private fun swipe(list: View, direction: Int) {
        // All four events share this down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        // Each pair is an action and a step along the drag: down at the centre, two moves, then
        // the lift at the last move's point.
        for ((action, part) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 1, MotionEvent.ACTION_MOVE to 2, MotionEvent.ACTION_UP to 2)) {
            // x = width × (0.5 + direction × part × 0.4). For width 1000 and direction −1 that
            // gives 500, 100, then −300, past the left edge, while y stays at mid-height.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, list.width * (0.5f + direction * part * 0.4f), list.height / 2f, 0))
            // 100 ms of looper time between events keeps the drag slow, so it ends held rather
            // than flinging.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Depth-first, parent before children, including hidden views.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Runs [read] off the main thread while the main looper runs, for at most ten seconds. */
    private fun <T> awaitOnMainLooper(read: suspend () -> T): T? {
        // Holds read's result. Null means it has not finished.
        val result = AtomicReference<T>()
        // Runs on an IO thread so that a flow whose producer posts to the main looper can progress
        // while this thread runs the looper.
        val job = CoroutineScope(Dispatchers.IO).launch { result.set(read()) }
        runMainLooperUntil { result.get() != null }
        // Cancels read if it is still running after the timeout.
        job.cancel()
        // Null when read did not finish in time or itself produced null.
        return result.get()
    }

    /** Runs the main looper until [done] holds, for at most [seconds] of real time (work also runs on other threads). */
    private fun runMainLooperUntil(seconds: Int = 10, done: () -> Boolean) {
        // The deadline is in real time: 10 seconds by default, 20 or 40 where a test asks for
        // more.
        val deadline = System.currentTimeMillis() + seconds * 1000
        // done is checked first, so a condition that is already true costs no looper time.
        while (!done() && System.currentTimeMillis() < deadline) {
            // Advances the looper's simulated clock by 100 ms, running the tasks that fall due
            // within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep gives work on other threads time to land between checks.
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * Started in startServer and destroyed in stopServer.
         */
        private lateinit var server: Process
        /**
         * The JDK's default HTTPS factory from before startServer replaced it, restored in
         * stopServer.
         */
        private lateinit var jdkTls: SSLSocketFactory

        /** Hosts the program tried to resolve or connect to that are not this machine. */
        private val outside = CopyOnWriteArrayList<String>()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system choose a free port. The socket closes before the server binds
            // that port.
            val port = ServerSocket(0).use { it.localPort }
            // The script path is relative to the working directory. Output and errors both go to
            // target/start-test-server.log.
            server = ProcessBuilder("python3", "stubs/server/server.py", "$port")
                .redirectOutput(File("target/start-test-server.log"))
                .redirectErrorStream(true)
                .start()
            // Tries the port up to 50 times, 100 ms apart, for about 5 seconds, and continues even
            // if the server never answers.
            var waited = 0
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure && waited++ < 50) {
                Thread.sleep(100)
            }
            // The trailing slash lets callers append paths directly.
            System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:$port/")
            // The same call AppRunner makes before its start.
            HostHttp.acceptPatch()
            // Branch's session calls go over https through the JDK's HttpsURLConnection: its default factory trusts
            // the server's certificate (new at each start) as StandInServer's client does. A JDK (SunJSSE) context
            // makes its first socket here, not under a test: Robolectric puts Conscrypt first among the providers for
            // each test, the JDK's TLS takes its curves' parameters from the first provider at its first socket, and
            // Conscrypt's refuse binary curves (ExceptionInInitializerError in sun.security.ssl.NamedGroup: Branch's
            // call died). After earlier tests in this JVM Conscrypt is first already, and the context is its own.
            val tls = StandInServer.tlsTrusting(StandInServer.trustStore("http://127.0.0.1:$port/"))
            // Creating and closing an unconnected socket is enough to make the context's first
            // socket now.
            tls.socketFactory.createSocket().close()
            // Saved before it is replaced, for stopServer.
            jdkTls = HttpsURLConnection.getDefaultSSLSocketFactory()
            // Applies to every HttpsURLConnection opened afterwards in this JVM.
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
            // Every name lookup and connection passes here; one to another machine is noted and refused.
            System.setSecurityManager(object : SecurityManager() {
                // Every other permission check passes, so installing the manager restricts only
                // connections and lookups.
                override fun checkPermission(perm: Permission) = Unit
                override fun checkPermission(perm: Permission, context: Any?) = Unit
                override fun checkConnect(host: String, port: Int) {
                    // localhost, any 127.x address and IPv6 loopback count as local, with or
                    // without brackets: [::1] trims to ::1.
                    val local = host == "localhost" || host.startsWith("127.") || host.trim('[', ']') in setOf("::1", "0:0:0:0:0:0:0:1")
                    if (!local) {
                        // Name lookups arrive here with port -1, so a foreign name is recorded as
                        // host:-1.
                        outside += "$host:$port"
                        // Throwing refuses the lookup or connection.
                        throw SecurityException("not this machine: $host")
                    }
                }
                // The context variant applies the same rule.
                override fun checkConnect(host: String, port: Int, context: Any?) = checkConnect(host, port)
            })
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Removed first, so connections are no longer checked while the rest is undone.
            System.setSecurityManager(null)
            System.clearProperty(ApiHost.PROPERTY)
            HttpsURLConnection.setDefaultSSLSocketFactory(jdkTls)
            server.destroy()
            // Waits up to five seconds for the process to exit and moves on if it hasn't.
            server.waitFor(5, TimeUnit.SECONDS)
        }
    }
}
