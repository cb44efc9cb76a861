/*
 * Robolectric tests that drive StartupRouter with real credential, profile, cache and preferences
 * implementations, while LocalApi answers the profile request each scenario needs. A test signs in
 * by storing a self-built ID token, sets the answer for the profile path of its cpn, builds a new
 * router and checks the StartState it returns. Flags reads the enabled set on every query, so
 * changing the set between calls changes the next router's decision. Every router in a test shares
 * the same profile cache, which the cookie and offline cases rely on.
 */
package com.velvatix.mobile.ui.baseactivity

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import app.auth.NbCredentials
import app.di2.AppModule
import app.network.di.NetworkModule
import com.google.gson.Gson
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.auth.IsoDateTimeParser
import com.velvatix.mobile.core.auth.ProfileRepositoryImpl
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.data.LocalApi
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.secureSessionStorage
import java.io.File
import java.net.UnknownHostException
import java.time.Clock
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import navigation2.NavigationDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.AccountRepository

/** Where the program starts - home or login (401 logs out, 404 resumes registration, offline uses the cache). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupRouterTest {
    private val api = LocalApi()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The preferences DataStore runs on this scope, and tearDown cancels it so the store's
     * coroutines stop with the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The preferences file is deleted in tearDown so nothing written here carries into a later
     * run.
     */
    private val file = File(context.filesDir, "startup_router_prefs.pb")
    private val credentials = CredentialsRepositoryImpl(
        secureSessionStorage(context), NoMonitoring, IdTokenSessionMapper(Gson(), NoMonitoring), Dispatchers.IO,
    )
    private val profiles = ProfileRepositoryImpl(
        RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory()),
        IsoDateTimeParser(),
        Dispatchers.IO,
    )
    private val cache = UserProfileRepositoryImpl(context.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())
    /**
     * Only authentication is on at first. Tests add or remove flags in this set, and flags checks
     * membership on each query.
     */
    private val enabled = mutableSetOf(FeatureFlag.IS_AUTHENTICATION_ENABLED)
    private val flags = Flags { it in enabled }

    private val preferences = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { file }, AppModule().provideAppInfo()),
    )

    /**
     * Builds a fresh router for each check. accounts defaults to the networked repository, and the
     * offline test swaps in one whose server call throws.
     */
    private fun router(accounts: AccountRepository = profiles) =
        StartupRouter(cache, credentials, accounts, AppModule().provideAppInfo(), NoMonitoring, preferences, flags, Dispatchers.IO)

    private fun signIn(withCookie: Boolean = true) {
        // Builds an unsigned JWT: the header, the claims and a literal "sig" are each URL-safe
        // Base64 without padding, joined by dots.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val cookie = Base64.getEncoder().encodeToString("""{"cookieName":"acs","cookieValue":"c"}""".toByteArray())
        // The cookie claim carries standard Base64 of a JSON object with cookieName and
        // cookieValue. With withCookie = false the claim is left out entirely.
        val cookieClaim = if (withCookie) ""","https://acs.newsuk.co.uk/acs_cookie":"$cookie"""" else ""
        // exp is one hour from now in epoch seconds. The cpn claim "cpn-9" is what puts cpn-9 into
        // the profile path answered in the tests.
        val claims = """{"sub":"u","exp":${System.currentTimeMillis() / 1000 + 3600},"email":"a@b.c",
            "https://acs.newsuk.co.uk/cpn":"cpn-9"$cookieClaim}"""
        val idToken = listOf("""{"alg":"none"}""", claims, "sig").joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        val scope = context.getString(com.velvatix.mobile.R.string.com_auth0_scope)
        // The access credentials expire in 3_600_000 ms, one hour, which matches the token's exp.
        credentials.authenticate(NbCredentials(idToken, "access", "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), scope))
    }

    @After
    fun tearDown() {
        api.close()
        scope.cancel()
        file.delete()
    }

    @Test
    fun signedInUserGoesHomeAndServerRefusalsGoToLogin() = runBlocking {
        // Not signed in: with authentication on the router picks LoginState(), and with it off it
        // picks HomeState(). The flag is put back before signing in.
        assertEquals(StartState.LoginState(), router().getStartDestination())
        enabled -= FeatureFlag.IS_AUTHENTICATION_ENABLED
        assertEquals(StartState.HomeState(), router().getStartDestination())
        enabled += FeatureFlag.IS_AUTHENTICATION_ENABLED

        signIn()
        api.answer("/audio/v2/user-profile/cpn-9", """{"cpn":"cpn-9","personalisations":[]}""")
        assertEquals(StartState.HomeState(), router().getStartDestination())
        // A 200 answer sends the user home and saves the profile, so the cache now yields cpn-9.
        assertEquals("cpn-9", cache.getUserProfile()?.cpnOrEmpty)

        api.answer("/audio/v2/user-profile/cpn-9", "{}", status = 401)
        // A 401 gives LoginState with forceLogOut even though a profile is already cached from the
        // call before.
        assertEquals(StartState.LoginState(forceLogOut = true), router().getStartDestination())
        api.answer("/audio/v2/user-profile/cpn-9", "{}", status = 404)
        // A 404 with IS_SPONSOR_ENABLED on resumes registration with SponsorGraph as the first
        // destination.
        enabled += FeatureFlag.IS_SPONSOR_ENABLED
        assertEquals(
            StartState.LoginState(userFirstDestination = NavigationDestination.SponsorGraph, resumeRegistration = true),
            router().getStartDestination(),
        )
    }

    @Test
    fun sessionWithoutCookieGoesOnWithTheSavedProfilesCookie() = runBlocking {
        signIn()
        api.answer("/audio/v2/user-profile/cpn-9", """{"cpn":"cpn-9","personalisations":[]}""")
        // This first run, with the cookie, saves the profile. The second sign-in stores a token
        // without the cookie claim, and the expected HomeState shows the router still goes home.
        router().getStartDestination()
        signIn(withCookie = false)
        assertEquals(StartState.HomeState(), router().getStartDestination())
    }

    @Test
    fun offlineStartUsesTheCachedProfile() = runBlocking {
        signIn()
        // Forwards every member to profiles except getFromServer, which throws
        // UnknownHostException the way a lost network would.
        val offline = object : AccountRepository by profiles {
            override suspend fun getFromServer(cpn: String, cookie: String) = throw UnknownHostException("offline")
        }
        // With no cached profile yet, an offline start falls back to LoginState().
        assertEquals(StartState.LoginState(), router(offline).getStartDestination())

        api.answer("/audio/v2/user-profile/cpn-9", """{"cpn":"cpn-9","personalisations":[]}""")
        // One online run caches the profile, after which the same offline repository reaches
        // HomeState().
        router().getStartDestination()
        assertEquals(StartState.HomeState(), router(offline).getStartDestination())
    }
}
