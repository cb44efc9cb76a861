package com.velvatix.mobile.ui.landingscreen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.core.DataStoreFactory
import androidx.navigation.fragment.NavHostFragment
import app.analytics.api.PlayerController
import app.analytics.api.SessionManager
import app.analytics.api.StorageClient
import app.analytics.api.TrackingConfig2
import app.auth.AuthConfig
import app.auth.NbCredentials
import app.di.TealiumModule
import app.di2.AppModule
import app.di4.AppModule as SignInModule
import app.factory.RegistrationTracker
import app.keys.BuildInfoProvider
import app.media.NbMedia
import app.norrilor.NorrilorServiceImpl
import app.notification2.Notification2
import app.overlay.MessageOverlayActions
import app.player.AudioPlayerController
import app.services.ConsentState
import app.services.FeatureFlags
import app.services.SessionController
import com.auth0.android.provider.RedirectActivity
import com.auth0.android.provider.WebAuthProvider
import com.google.gson.Gson
import com.velvatix.mobile.R
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.auth.presentation.AuthenticationViewModel
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import com.velvatix.mobile.core.domain.usecase.BranchTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.EmailAgeUseCase
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase
import com.velvatix.mobile.core.domain.usecase.LogoutUseCase
import com.velvatix.mobile.core.domain.usecase.NorrilorProfileSyncUseCase
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.notifications.NotificationManager2
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus2
import com.velvatix.mobile.host.StandInServer
import com.velvatix.mobile.ui.ScreenHost
import com.velvatix.mobile.ui.web.WDWebActivity
import com.velvatix.mobile.utils.ConsentCallbacks
import java.io.File
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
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
import storage.SessionStorage
import user.account.UserProfile

/**
 * Job 30 (and the ends of jobs 2 and 31): the login screen opened from its nav graph with the program's
 * AuthenticationViewModel. Sign-in runs through the sign-in SDK against the sign-in service on this machine
 * (stubs/server/server.py); the test plays the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class LoginScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val consent = object : ConsentState {
        override fun isConsentGranted() = true
        override fun isConsentRequired() = false
        override fun getConsentString() = ""
        override fun getCampaignType(): Campaign? = null
        override fun isVendorAllowed(vendor: Vendor) = false
    }
    private val enabled = mutableSetOf(FeatureFlag.SKIP_REGISTRATION)
    private val flags = object : FeatureFlags {
        override fun initialize() {}
        override fun isEnabled(flag: FeatureFlag) = flag in enabled
        override fun getVersion() = "1"
        override fun getSourceName() = "test"
    }
    private val saved = mutableListOf<NbCredentials>()
    private val session = object : SessionStorage {
        override fun saveCredentials(nbCredentials: NbCredentials) { saved += nbCredentials }
        override suspend fun get(refresh: Boolean): NbCredentials? = saved.lastOrNull()
        override fun hasCredentials() = saved.isNotEmpty()
        override fun clearCredentials() { saved.clear() }
    }
    private val push = object : NotificationManager2 {
        override fun initialize() {}
        override fun login(userId: String) {}
        override fun logout() {}
        override fun hasPushPermission() = false
        override fun setPushEnabled(enabled: Boolean) {}
        override fun isInitialized() = true
        override fun setNotificationHandler(onNotificationReceived: (Notification2) -> Unit) {}
        override fun addTag(key: String, value: String) {}
        override fun addTrigger(key: String, value: String?) {}
    }
    private val branch = object : PlayerController {
        override fun startPlayback() {}
        override fun setListener(listener: analytics.tracking.TrackingEvent2) {}
        override fun setSource(source: String) {}
        override fun isPlaying() = false
        override fun initialize() {}
    }
    private var stopped = false
    private val player = object : AudioPlayerController {
        override val currentMediaFlow: Flow<NbMedia> = flowOf()
        override val playbackState: Flow<PlayerState> = flowOf(PlayerState.Playing)
        override val currentPositionFlow: Flow<Long> = flowOf(0L)
        override val duration = 0L
        override val currentPosition = 0L
        override fun playMedia(nbMedia: NbMedia) {}
        override fun pause() {}
        override fun seekBack() {}
        override fun seekForward() {}
        override fun seekToPosition(position: Long) {}
        override fun stop() { stopped = true }
    }
    private val sessionController = object : SessionController {
        override fun setRequiresConsent(hasConsent: Boolean) {}
        override fun setAnalyticsEnabled(isEnabled: Boolean) {}
        override fun setCrashReportingEnabled(isEnabled: Boolean) {}
        override fun setExpiry(date: java.time.ZonedDateTime) {}
        override fun clear() {}
        override fun reset() {}
    }
    private val storage = object : StorageClient {
        override fun setListener(listener: analytics.tracking.AnalyticsParams) = Unit
        override fun getToken() = ""
        override fun writeFile(subtitle: String) = Unit
        override fun putItem(this_isnot_a_path: String, subtitle: String, vocals: String) = Unit
        override fun getItem(this_isnot_a_path: String) = ""
        override fun removeItem(this_isnot_a_path: String) = Unit
        override fun deleteItem(this_isnot_a_path: String) = Unit
    }
    private val norrilor = object : SessionManager {
        override fun setCallback(callback: UserProfile) = Unit
        override fun initialize() = Unit
        override fun loadItem(track: NbMedia, isPlaying: Boolean) = Unit
        override fun getSessionId() = ""
        override fun stop() = Unit
    }

    /** The profile server: knows every signed-in account. */
    private val accounts = object : AccountRepository {
        override suspend fun getFromServer(cpn: String, cookie: String) =
            UserProfile(cpn, null, null, null, null, null, null, false, cookie, null)
        override suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>) {}
        override suspend fun deleteProfile(cpn: String, appId: String, header: String) {}
    }

    private val helper = AnalyticsHelperImpl(TealiumModule.provideTealium(app), Gson(), AnalyticsEventsLocalLogger(), app)
    private val profiles = UserProfileRepositoryImpl(app.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())
    private val adId = GoogleAdvertisementIdProviderImpl(Dispatchers.Unconfined, app)
    private val buildInfo = BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false)
    private val pages = PageAnalyticsProviderImpl(app)
    private val preferences = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(
            DataStoreFactory.create(UserPreferencesSerializer(), scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) {
                File(app.filesDir, "login_${System.nanoTime()}.pb")
            },
            AppModule().provideAppInfo(),
        ),
    )

    private fun viewModel(): AuthenticationViewModel {
        val mapper = IdTokenSessionMapper(Gson(), NoMonitoring)
        val tracking = AnalyticsTrackingUseCase(
            helper, profiles, adId, NorrilorServiceImpl(app), buildInfo,
            CarModeDetectorImpl(app, androidx.car.app.connection.CarConnection(app)), AccessibilityStateProviderImpl(app), consent,
            Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined),
        )
        return AuthenticationViewModel(
            adId, preferences, EmailAgeUseCase(), StartWelredorUseCase(storage, helper, adId, consent, flags, NoMonitoring),
            mapper, RegistrationTracker(BranchEventUseCase(branch, consent, flags)), pages, AnalyticsPageParamsUseCase(helper),
            tracking, WelredorEventUseCase(storage, profiles, session, pages, consent, flags),
            SignInModule.provideEndpoints(),
            flags, AuthConfig("ilc-1", "app-1"), CredentialsRepositoryImpl(session, NoMonitoring, mapper, Dispatchers.Unconfined),
            helper, profiles, accounts, NorrilorProfileSyncUseCase(norrilor, consent, flags), sessionController, NoMonitoring, push,
            BranchTrackingUseCase(branch, consent, flags), buildInfo, FirebaseEventUseCase(helper, flags),
            LogoutUseCase(session, profiles, player),
        )
    }

    /** The sign-in service on this machine (stubs/server/server.py); the account is the program's own. */
    private val server = StandInServer()
    private val account = SignInModule.provideAuth0(app)
    private val events = mutableListOf<NavigationEvent>()
    private val bus = NavigationEventBus2().also { bus -> CoroutineScope(Dispatchers.Unconfined).launch { bus.events.collect { events += it } } }
    private val overlays = mutableListOf<String>()
    private val overlay = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageOverlayActions::class.java),
    ) { _, method, _ -> overlays += method.name; null } as MessageOverlayActions
    private var consentAsked = 0
    private val consentCallbacks = object : ConsentCallbacks {
        override fun onConsentAccepted() {}
        override fun onConsentRejected() { consentAsked++ }
    }
    private val inAppMessages = object : TrackingConfig2 {
        override fun setUserId(userId: String) {}
        override fun setConsent(allowWeb: Boolean) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun open(route: LoginRoute = LoginRoute()): Pair<NavHostFragment, LoginFragment> {
        lateinit var host: NavHostFragment
        host = ScreenHost.openGraph(LoginFragmentEntryPoint::class.java, AuthenticationViewModel::class.java, { viewModel() }, {
            it as LoginFragment
            LoginFragment_MembersInjector.injectShowTaldeZoUseCase(
                it, ShowTaldeZoUseCase(inAppMessages, preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            )
            LoginFragment_MembersInjector.injectConsentProvider(it, consentCallbacks)
            LoginFragment_MembersInjector.injectAccount(it, account)
            LoginFragment_MembersInjector.injectBuildInfoProvider(it, buildInfo)
            LoginFragment_MembersInjector.injectNavigator(it, bus)
            LoginFragment_MembersInjector.injectMessageOverlayActions(it, overlay)
            LoginFragment_MembersInjector.injectNavController(it, host.navController)
        }) { LoginNavGraph().configure(this) }
        host.navController.navigate(route)
        idle()
        // Past the entrance fades and the click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return host to host.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    }

    private fun installBrowser() {
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.test"; name = "Browser" } },
        )
    }

    /** Taps sign-in and returns the sign-in page the SDK opened in the browser. */
    private fun openSignInPage(host: NavHostFragment, screen: LoginFragment): Uri {
        screen.binding.buttonSignIn.performClick()
        var started: Intent? = null
        waitFor("the sign-in page") { started = shadowOf(host.requireActivity()).nextStartedActivity; started != null }
        @Suppress("DEPRECATION")
        return started!!.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")!!
    }

    /** The browser returning to the app from the sign-in page: where the page sends it, or the given answer. */
    private fun returnFromSignInPage(page: Uri, answer: String? = null) {
        val back = if (answer == null) server.browse(page)
        else Uri.parse("${page.getQueryParameter("redirect_uri")}?$answer&state=${page.getQueryParameter("state")}")
        val handler = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, back).addCategory(Intent.CATEGORY_BROWSABLE), 0)
        assertEquals(RedirectActivity::class.java.name, handler?.activityInfo?.name)
        assertTrue(WebAuthProvider.resume(Intent().setData(back)))
    }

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
        assertEquals(1f, screen.binding.authenticationButtonsLayout.alpha)
        assertEquals(1, consentAsked)

        val page = openSignInPage(host, screen)
        assertEquals("/authorize", page.path)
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
        returnFromSignInPage(openSignInPage(host, screen), "error=access_denied&error_description=Not%20registered")
        waitFor("the error overlay") { overlays.isNotEmpty() }
        assertEquals(listOf("showNotRegisteredWithSocialProviderError"), overlays)
        assertEquals(emptyList<NavigationEvent>(), events)
        assertEquals(emptyList<NbCredentials>(), saved)
    }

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
        saved += server.signIn(account).run { NbCredentials(idToken, accessToken, type, refreshToken, expiresAt, scope) }
        val issued = IdTokenSessionMapper(Gson(), NoMonitoring).parseIdToken(saved.single().idToken)!!.cookie!!
        val (host, _) = open(LoginRoute(isRegistrationComplete = false))
        val started = startedPage(host)
        assertEquals(WDWebActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("web_url")!!.startsWith("${server.baseUrl}account/profile?brand=app-1&ILC=ilc-1"))
        assertTrue(issued.startsWith("acs="))
        assertEquals(issued, started.getStringExtra("web_cookie"))
        assertTrue(started.getBooleanExtra("disable_back", false))

        shadowOf(host.requireActivity()).receiveResult(started, Activity.RESULT_OK, Intent())
        waitFor("home") { events.isNotEmpty() }
        assertEquals(listOf<NavigationEvent>(NavigationEvent.LoginComplete), events)
        assertEquals("cpn-local-1", profiles.getUserProfile()!!.cpnOrEmpty)
    }

    @Test
    fun logoutRouteClearsTheAccountOpensTheSignOutPageAndGoesHomeAfterIt() {
        saved += NbCredentials("id", "access-0", "Bearer", null, java.util.Date(), null)
        val (host, _) = open(LoginRoute(isLogout = true))
        val started = startedPage(host)
        assertEquals(WDWebActivity::class.java.name, started.component!!.className)
        assertEquals("${server.baseUrl}preferences/sign-out", started.getStringExtra("web_url"))
        assertEquals("/v2/logout", server.browse(Uri.parse(started.getStringExtra("web_url"))).path)
        assertTrue(started.getBooleanExtra("isLogOut", false))
        assertTrue(stopped)
        assertEquals(emptyList<NbCredentials>(), saved)

        shadowOf(host.requireActivity()).receiveResult(started, Activity.RESULT_OK, Intent())
        waitFor("home") { events.isNotEmpty() }
        assertEquals(listOf<NavigationEvent>(NavigationEvent.LoginComplete), events)
    }
}
