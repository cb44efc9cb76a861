/*
 * Opens the login fragment through LoginNavGraph with a route, injects its fields by hand and then
 * drives it. Sign-in is driven the way a browser would: the SDK's authorize URI is taken from the
 * started activity and answered by the server or by a given error. The result is then fed back
 * through WebAuthProvider.resume. Outcomes are read from three lists: navigation events collected
 * from the bus, credentials kept by the session, and overlay method names. The server opens with
 * the test class and is closed after each test.
 */
package com.velvatix.mobile.ui.landingscreen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.analytics.api.TrackingConfig2
import app.auth.NbCredentials
import app.di4.AppModule as SignInModule
import app.overlay.MessageOverlayActions
import com.auth0.android.provider.RedirectActivity
import com.auth0.android.provider.WebAuthProvider
import com.google.gson.Gson
import com.velvatix.mobile.R
import com.velvatix.mobile.auth.presentation.AuthenticationViewModel
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus2
import com.velvatix.mobile.host.StandInServer
import com.velvatix.mobile.ui.ScreenHost
import com.velvatix.mobile.ui.web.WDWebActivity
import com.velvatix.mobile.utils.ConsentCallbacks
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.navigation.LoginNavGraph
import login.navigation.LoginRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.AccountRepository
import user.account.UserProfile
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.Player
import com.velvatix.mobile.fakes.ProgramAnalytics
import com.velvatix.mobile.fakes.Push
import com.velvatix.mobile.fakes.authenticationViewModel
import com.velvatix.mobile.fakes.waitFor
import com.velvatix.mobile.core.audio.inert

/**
 * The login screen (where start-up routing and sign-out end) opened from its nav graph with the program's
 * AuthenticationViewModel. Sign-in runs through the sign-in SDK against the sign-in service on this machine
 * (stubs/server/server.py); the test plays the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class LoginScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val consent = Consent(required = false, string = "", campaign = null, vendors = false)
    /**
     * Flags checks membership when asked, so changing this set changes the flags. With
     * SKIP_REGISTRATION on, the skip test expects the skip button to be visible.
     */
    private val enabled = mutableSetOf(FeatureFlag.SKIP_REGISTRATION)
    private val flags = Flags { it in enabled }
    /**
     * saved lists the credentials the session holds. Tests seed it with += before opening and
     * assert it is empty where nothing should be kept.
     */
    private val session = CredentialStore()
    private val saved = session.saved
    private val push = Push()
    private val player = Player()

    /** The profile server: knows every signed-in account. */
    private val accounts = object : AccountRepository {
        // Every account resolves, echoing the cpn and using the cookie, with every optional field
        // empty.
        override suspend fun getFromServer(cpn: String, cookie: String) =
            UserProfile(cpn, null, null, null, null, null, null, false, cookie, null)
        override suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>) {}
        override suspend fun deleteProfile(cpn: String, appId: String, header: String) {}
    }

    private val analytics = ProgramAnalytics(app, consent, flags, session)
    private val profiles = analytics.profiles
    private val preferences = analytics.preferences()

    /**
     * Called by the ScreenHost factory. Each view model gets the same analytics, preferences,
     * endpoints, accounts, push and player as the test reads.
     */
    private fun viewModel() = authenticationViewModel(analytics, preferences, SignInModule.provideEndpoints(), accounts, push, player)

    /** The sign-in service on this machine (stubs/server/server.py); the account is the program's own. */
    private val server = StandInServer()
    /**
     * The same account object is injected into the fragment and passed to server.signIn in the
     * incomplete-registration test.
     */
    private val account = SignInModule.provideAuth0(app)
    private val events = mutableListOf<NavigationEvent>()
    /**
     * On Dispatchers.Unconfined the collector starts at once on this thread, so it is listening
     * before any screen emits. Every event lands in events.
     */
    private val bus = NavigationEventBus2().also { bus -> CoroutineScope(Dispatchers.Unconfined).launch { bus.events.collect { events += it } } }
    private val overlays = mutableListOf<String>()
    /**
     * A dynamic proxy records the name of each overlay method called and returns null. It
     * therefore only suits methods with no result.
     */
    private val overlay = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageOverlayActions::class.java),
    ) { _, method, _ -> overlays += method.name; null } as MessageOverlayActions
    private var consentAsked = 0
    /**
     * Only rejections are counted. The first test expects exactly one after opening with consent
     * not required.
     */
    private val consentCallbacks = object : ConsentCallbacks {
        override fun onConsentAccepted() {}
        override fun onConsentRejected() { consentAsked++ }
    }
    private val inAppMessages = inert<TrackingConfig2>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(route: LoginRoute = LoginRoute()): Pair<NavHostFragment, LoginFragment> {
        // lateinit lets the injector capture host before openGraph returns. host.navController is
        // only read when a LoginFragment is injected, which must happen after assignment, or the
        // read throws UninitializedPropertyAccessException.
        lateinit var host: NavHostFragment
        host = ScreenHost.openGraph(LoginFragmentEntryPoint::class.java, AuthenticationViewModel::class.java, { viewModel() }, {
            it as LoginFragment
            LoginFragment_MembersInjector.injectShowTaldeZoUseCase(
                it, ShowTaldeZoUseCase(inAppMessages, preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            )
            LoginFragment_MembersInjector.injectConsentProvider(it, consentCallbacks)
            LoginFragment_MembersInjector.injectAccount(it, account)
            LoginFragment_MembersInjector.injectBuildInfoProvider(it, analytics.buildInfo)
            LoginFragment_MembersInjector.injectNavigator(it, bus)
            LoginFragment_MembersInjector.injectMessageOverlayActions(it, overlay)
            LoginFragment_MembersInjector.injectNavController(it, host.navController)
        }) { LoginNavGraph().configure(this) }
        host.navController.navigate(route)
        idle()
        // Past the entrance fades and the click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // single() throws unless exactly one LoginFragment is in the nav host.
        return host to host.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    }

    private fun installBrowser() {
        // Makes http VIEW intents resolve to an activity, so the sign-in SDK finds a browser.
        // Without it, tapping sign-in shows the no-browser message instead.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.test"; name = "Browser" } },
        )
    }

    /** Taps sign-in and returns the sign-in page the SDK opened in the browser. */
    private fun openSignInPage(host: NavHostFragment, screen: LoginFragment): Uri {
        // Polls the activity's next started intent until the SDK has launched its page. The
        // authorize URI travels in the SDK's EXTRA_AUTHORIZE_URI extra.
        screen.binding.buttonSignIn.performClick()
        var started: Intent? = null
        waitFor("the sign-in page") { started = shadowOf(host.requireActivity()).nextStartedActivity; started != null }
        @Suppress("DEPRECATION")
        return started!!.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")!!
    }

    /** The browser returning to the app from the sign-in page: where the page sends it, or the given answer. */
    private fun returnFromSignInPage(page: Uri, answer: String? = null) {
        // With no answer, the server follows the page to its redirect. Otherwise the redirect is
        // built from the page's redirect_uri plus the answer, and it echoes the page's state,
        // which the SDK compares with its own state before accepting the answer.
        val back = if (answer == null) server.browse(page)
        else Uri.parse("${page.getQueryParameter("redirect_uri")}?$answer&state=${page.getQueryParameter("state")}")
        // Checks that a browsable VIEW of the redirect resolves to the SDK's RedirectActivity,
        // meaning the manifest routes it there. resume must return true, showing the SDK took the
        // result.
        val handler = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, back).addCategory(Intent.CATEGORY_BROWSABLE), 0)
        assertEquals(RedirectActivity::class.java.name, handler?.activityInfo?.name)
        assertTrue(WebAuthProvider.resume(Intent().setData(back)))
    }

    /**
     * Collects every TextView's text depth-first, buttons included, so a message can be found
     * anywhere in the window.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun signInThroughTheSignInServiceKeepsTheAccountAndGoesHome() {
        installBrowser()
        val (host, screen) = open()
        // Alpha 1 means the entrance fade has finished within the two seconds open() idles.
        assertEquals(1f, screen.binding.authenticationButtonsLayout.alpha)
        assertEquals(1, consentAsked)

        val page = openSignInPage(host, screen)
        assertEquals("/authorize", page.path)
        // offline_access asks for a refresh token, which is why the saved credentials must carry
        // one below.
        assertEquals("openid profile email offline_access", page.getQueryParameter("scope"))
        assertEquals("login", page.getQueryParameter("prompt"))
        returnFromSignInPage(page)

        waitFor("home") { events.isNotEmpty() }
        assertEquals(listOf<NavigationEvent>(NavigationEvent.LoginComplete), events)
        assertTrue(saved.single().accessToken.isNotEmpty() && saved.single().refreshToken != null)
        assertEquals("cpn-local-1", profiles.getUserProfile()!!.cpnOrEmpty)
    }

    @Test
    fun skipGoesOnWithoutAnAccount() {
        val (_, screen) = open()
        assertEquals(View.VISIBLE, screen.binding.buttonSkip.visibility)
        screen.binding.buttonSkip.performClick()
        waitFor("home") { events.isNotEmpty() }
        assertEquals(listOf<NavigationEvent>(NavigationEvent.LoginComplete), events)
        assertEquals(emptyList<NbCredentials>(), saved)
    }

    @Test
    fun failedSignInShowsTheErrorAndStaysOnTheScreen() {
        // No browser on the device: the message rises above the sign-up button.
        val (host, screen) = open()
        screen.binding.buttonSignIn.performClick()
        val message = app.getString(R.string.no_browser_message)
        waitFor("the no-browser message") { message in texts(host.requireActivity().window.decorView) }

        // The sign-in page refuses the account: the not-registered overlay.
        installBrowser()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // access_denied with a not-registered description must raise only the not-registered
        // overlay, with no navigation and nothing saved.
        returnFromSignInPage(openSignInPage(host, screen), "error=access_denied&error_description=Not%20registered")
        waitFor("the error overlay") { overlays.isNotEmpty() }
        assertEquals(listOf("showNotRegisteredWithSocialProviderError"), overlays)
        assertEquals(emptyList<NavigationEvent>(), events)
        assertEquals(emptyList<NbCredentials>(), saved)
    }

    /**
     * Each poll advances the main looper by 100 ms, so a launch the screen schedules with a delay
     * still happens. Polling continues until an activity starts.
     */
    private fun startedPage(host: NavHostFragment): Intent {
        var started: Intent? = null
        waitFor("a web page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(host.requireActivity()).nextStartedActivity
            started != null
        }
        return started!!
    }

    @Test
    fun incompleteRegistrationRouteOpensTheProfilePageWithoutBackAndGoesHomeAfterIt() {
        // Seeds the session with credentials the server issues for the account. The id token's
        // cookie is parsed out, so the page launch can be checked against it.
        saved += server.signIn(account).run { NbCredentials(idToken, accessToken, type, refreshToken, expiresAt, scope) }
        val issued = IdTokenSessionMapper(Gson(), NoMonitoring).parseIdToken(saved.single().idToken)!!.cookie!!
        val (host, _) = open(LoginRoute(isRegistrationComplete = false))
        val started = startedPage(host)
        assertEquals(WDWebActivity::class.java.name, started.component!!.className)
        // The profile page gets the issued acs= cookie and disable_back, so the user cannot back
        // out of completing registration.
        assertTrue(started.getStringExtra("web_url")!!.startsWith("${server.baseUrl}account/profile?brand=app-1&ILC=ilc-1"))
        assertTrue(issued.startsWith("acs="))
        assertEquals(issued, started.getStringExtra("web_cookie"))
        assertTrue(started.getBooleanExtra("disable_back", false))

        // Only a RESULT_OK from the web page leads on to LoginComplete.
        shadowOf(host.requireActivity()).receiveResult(started, Activity.RESULT_OK, Intent())
        waitFor("home") { events.isNotEmpty() }
        assertEquals(listOf<NavigationEvent>(NavigationEvent.LoginComplete), events)
        assertEquals("cpn-local-1", profiles.getUserProfile()!!.cpnOrEmpty)
    }

    @Test
    fun logoutRouteClearsTheAccountOpensTheSignOutPageAndGoesHomeAfterIt() {
        // Seeded credentials with no refresh token. The logout route must stop the player and
        // empty saved before the sign-out page returns.
        saved += NbCredentials("id", "access-0", "Bearer", null, java.util.Date(), null)
        val (host, _) = open(LoginRoute(isLogout = true))
        val started = startedPage(host)
        assertEquals(WDWebActivity::class.java.name, started.component!!.className)
        assertEquals("${server.baseUrl}preferences/sign-out", started.getStringExtra("web_url"))
        // Following the sign-out page through the server must end at the /v2/logout path.
        assertEquals("/v2/logout", server.browse(Uri.parse(started.getStringExtra("web_url"))).path)
        assertTrue(started.getBooleanExtra("isLogOut", false))
        assertTrue(player.stopped)
        assertEquals(emptyList<NbCredentials>(), saved)

        shadowOf(host.requireActivity()).receiveResult(started, Activity.RESULT_OK, Intent())
        waitFor("home") { events.isNotEmpty() }
        assertEquals(listOf<NavigationEvent>(NavigationEvent.LoginComplete), events)
    }
}
