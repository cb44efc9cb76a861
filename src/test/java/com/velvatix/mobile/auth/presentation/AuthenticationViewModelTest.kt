package com.velvatix.mobile.auth.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.datastore.core.DataStoreFactory
import app.analytics.api.PlayerController
import app.analytics.api.SessionManager
import app.analytics.api.StorageClient
import app.auth.AuthConfig
import app.auth.AuthenticationUrls
import app.auth.NbCredentials
import app.di.TealiumModule
import app.di2.AppModule
import app.factory.RegistrationTracker
import app.keys.BuildInfoProvider
import app.media.NbMedia
import app.notification2.Notification2
import app.player.AudioPlayerController
import app.services.ConsentState
import app.services.FeatureFlags
import app.services.SessionController
import com.auth0.android.result.Credentials
import com.google.gson.Gson
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.auth.model.AuthError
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
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.notifications.NotificationManager2
import app.norrilor.NorrilorServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.AccountRepository
import retrofit2.HttpException
import retrofit2.Response
import storage.SessionStorage
import user.account.UserProfile
import java.io.File
import java.time.Clock
import java.util.Date

/**
 * Sign-in (job: login) through the program's AuthenticationViewModel: the received credentials are
 * kept, the id token names the account, and the profile server's answer picks the next step. Only
 * the profile server, push service, player and SDK services are stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val consent = object : ConsentState {
        override fun isConsentGranted() = true
        override fun isConsentRequired() = false
        override fun getConsentString() = ""
        override fun getCampaignType(): Campaign? = null
        override fun isVendorAllowed(vendor: Vendor) = false
    }
    private val flags = object : FeatureFlags {
        override fun initialize() {}
        override fun isEnabled(flag: FeatureFlag) = false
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
    private val pushUsers = mutableListOf<String>()
    private val push = object : NotificationManager2 {
        override fun initialize() {}
        override fun login(userId: String) { pushUsers += userId }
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
    private var stopped = false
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

    /** The profile server: answers with the given profile, or fails with the given HTTP code. */
    private class Accounts(private val code: Int) : AccountRepository {
        override suspend fun getFromServer(cpn: String, cookie: String): UserProfile =
            if (code == 200) UserProfile(cpn, null, null, null, null, null, null, false, cookie, null)
            else throw HttpException(Response.error<Any>(code, "".toResponseBody()))
        override suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>) {}
        override suspend fun deleteProfile(cpn: String, appId: String, header: String) {}
    }

    private val tealium = TealiumModule.provideTealium(app)
    private val helper = AnalyticsHelperImpl(tealium, Gson(), AnalyticsEventsLocalLogger(), app)
    private val profiles = UserProfileRepositoryImpl(app.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())
    private val adId = GoogleAdvertisementIdProviderImpl(Dispatchers.Unconfined, app)
    private val buildInfo = BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false)
    private val pages = PageAnalyticsProviderImpl(app)
    private val preferences = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(
            DataStoreFactory.create(UserPreferencesSerializer(), scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) {
                File(app.filesDir, "user_${System.nanoTime()}.pb")
            },
            AppModule().provideAppInfo(),
        ),
    )

    private fun viewModel(accounts: AccountRepository): AuthenticationViewModel {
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
            AuthenticationUrls("http://localhost/auth/", "http://localhost/prefs/", "profile", "product", "verify", "signout", "prefs"),
            flags, AuthConfig("ilc-1", "app-1"), CredentialsRepositoryImpl(session, NoMonitoring, mapper, Dispatchers.Unconfined),
            helper, profiles, accounts, NorrilorProfileSyncUseCase(norrilor, consent, flags), sessionController, NoMonitoring, push,
            BranchTrackingUseCase(branch, consent, flags), buildInfo, FirebaseEventUseCase(helper, flags),
            LogoutUseCase(session, profiles, player),
        )
    }

    private fun idToken(cpn: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val cookie = Base64.encodeToString("""{"cookieName":"acs","cookieValue":"v 1"}""".toByteArray(), Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." +
            part("""{"https://acs.newsuk.co.uk/cpn":"$cpn","https://acs.newsuk.co.uk/acs_cookie":"$cookie"}""") + ".sig"
    }

    private fun signIn(accounts: AccountRepository): AuthAction {
        val vm = viewModel(accounts)
        vm.onCredentialsReceived(Credentials(idToken("cpn-7"), "access", "Bearer", "refresh", Date(), "openid"), isSignUp = false)
        val until = System.currentTimeMillis() + 5_000
        var state: AuthAction
        do {
            shadowOf(Looper.getMainLooper()).idle()
            state = runBlocking { (vm.stateFlow() as kotlinx.coroutines.flow.StateFlow<AuthAction>).value }
        } while (state is AuthAction.Loading && System.currentTimeMillis() < until)
        return state
    }

    @Test
    fun signInKeepsTheCredentialsSavesTheServersProfileAndAuthorizes() {
        assertEquals(AuthAction.Authorize, signIn(Accounts(200)))
        assertEquals(1, saved.size)
        assertEquals("cpn-7", profiles.getUserProfile()!!.cpnOrEmpty)
        assertEquals(listOf("cpn-7"), pushUsers)
    }

    @Test
    fun profileServerRefusalLogsOutAndAMissingProfileResumesRegistrationStep2() {
        assertEquals(AuthAction.Logout, signIn(Accounts(401)))
        val step2 = signIn(Accounts(404)) as AuthAction.Step2
        assertEquals("acs=v+1", step2.cookie)
        assertEquals(true, step2.profilePageURL.startsWith("http://localhost/auth/profile?brand=app-1&ILC=ilc-1"))
    }

    @Test
    fun logoutStopsPlaybackAndForgetsTheAccount() {
        assertEquals(AuthAction.Authorize, signIn(Accounts(200)))
        val vm = viewModel(Accounts(200))
        vm.handleLogout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(AuthAction.Logout, (vm.stateFlow() as kotlinx.coroutines.flow.StateFlow<AuthAction>).value)
        assertEquals(true, stopped)
        assertEquals(null, profiles.getUserProfile())
        assertEquals(0, saved.size)
    }

    @Test
    fun sdkFailuresMapToTheirErrors() {
        val vm = viewModel(Accounts(200))
        vm.onAuthError(IllegalStateException("boom"))
        assertEquals(AuthAction.Error(AuthError.Network.UNKNOWN), (vm.stateFlow() as kotlinx.coroutines.flow.StateFlow<AuthAction>).value)
    }
}
