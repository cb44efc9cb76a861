/*
 * Drives sign-in and logout through the view model built by the fakes' authenticationViewModel,
 * with an Accounts repository whose HTTP code decides what the profile lookup returns. signIn
 * hands over credentials whose id token carries the cpn and a base64 cookie, then idles the main
 * looper until the state leaves Loading. The credential store, push, player and analytics profiles
 * are fields, so every view model made in one test shares them. JUnit builds a new instance for
 * each test method, so nothing carries over between tests.
 */
package com.velvatix.mobile.auth.presentation

import android.app.Application
import android.os.Looper
import android.util.Base64
import app.auth.AuthenticationUrls
import com.auth0.android.result.Credentials
import com.velvatix.mobile.core.auth.model.AuthError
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
import user.account.UserProfile
import java.util.Date
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.Player
import com.velvatix.mobile.fakes.ProgramAnalytics
import com.velvatix.mobile.fakes.Push
import com.velvatix.mobile.fakes.authenticationViewModel

/**
 * Sign-in (job: login) through the program's AuthenticationViewModel: the received credentials are
 * kept, the id token names the account, and the profile server's answer picks the next step. Only
 * the profile server, push service, player and SDK services are stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val consent = Consent(required = false, string = "", campaign = null, vendors = false)
    /**
     * Every flag lookup answers false.
     */
    private val flags = Flags { false }
    private val session = CredentialStore()
    /**
     * The list the credential store appends to on save; the tests count its entries.
     */
    private val saved = session.saved
    private val push = Push()
    private val player = Player()

    /** The profile server: answers with the given profile, or fails with the given HTTP code. */
    private class Accounts(private val code: Int) : AccountRepository {
        // A 200 returns a profile whose cpn and cookie echo the arguments. Any other code throws
        // the HttpException Retrofit raises for a non-2xx response, with an empty body.
        override suspend fun getFromServer(cpn: String, cookie: String): UserProfile =
            if (code == 200) UserProfile(cpn, null, null, null, null, null, null, false, cookie, null)
            else throw HttpException(Response.error<Any>(code, "".toResponseBody()))
        override suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>) {}
        override suspend fun deleteProfile(cpn: String, appId: String, header: String) {}
    }

    /**
     * The view model and the assertions read the same profiles and preferences because both come
     * from this one analytics fake.
     */
    private val analytics = ProgramAnalytics(app, consent, flags, session)
    private val profiles = analytics.profiles
    private val preferences = analytics.preferences()
    /**
     * The profile page URL checked in the 404 case starts with the first base followed by the
     * "profile" path.
     */
    private val urls = AuthenticationUrls("http://localhost/auth/", "http://localhost/prefs/", "profile", "product", "verify", "signout", "prefs")

    private fun viewModel(accounts: AccountRepository) = authenticationViewModel(analytics, preferences, urls, accounts, push, player)

    /**
     * Builds an unsigned, JWT-shaped token: header alg none, a payload with the cpn claim and a
     * cookie claim, and a literal "sig" signature. Header and payload are URL-safe base64 without
     * padding. The cookie inside the claim is standard base64.
     */
    private fun idToken(cpn: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val cookie = Base64.encodeToString("""{"cookieName":"acs","cookieValue":"v 1"}""".toByteArray(), Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." +
            part("""{"https://acs.newsuk.co.uk/cpn":"$cpn","https://acs.newsuk.co.uk/acs_cookie":"$cookie"}""") + ".sig"
    }

    /**
     * isSignUp is false, so only the sign-in path is exercised.
     */
    private fun signIn(accounts: AccountRepository): AuthAction {
        val vm = viewModel(accounts)
        vm.onCredentialsReceived(Credentials(idToken("cpn-7"), "access", "Bearer", "refresh", Date(), "openid"), isSignUp = false)
        // Sets a 5 second deadline. The loop stops at the first state other than Loading, or at
        // the deadline. In the second case Loading is returned and the caller's assertion fails.
        val until = System.currentTimeMillis() + 5_000
        var state: AuthAction
        do {
            // Runs the main-looper tasks the view model has posted so far.
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the current state value without collecting the flow.
            state = runBlocking { (vm.stateFlow() as kotlinx.coroutines.flow.StateFlow<AuthAction>).value }
        } while (state is AuthAction.Loading && System.currentTimeMillis() < until)
        return state
    }

    @Test
    fun signInKeepsTheCredentialsSavesTheServersProfileAndAuthorizes() {
        assertEquals(AuthAction.Authorize, signIn(Accounts(200)))
        // One sign-in stores exactly one set of credentials.
        assertEquals(1, saved.size)
        assertEquals("cpn-7", profiles.getUserProfile()!!.cpnOrEmpty)
        // Push registration gets the cpn taken from the id token.
        assertEquals(listOf("cpn-7"), push.users)
    }

    @Test
    fun profileServerRefusalLogsOutAndAMissingProfileResumesRegistrationStep2() {
        // A 401 from the profile server ends in Logout.
        assertEquals(AuthAction.Logout, signIn(Accounts(401)))
        val step2 = signIn(Accounts(404)) as AuthAction.Step2
        // The cookie is the claim's name and value joined by "="; the space in "v 1" comes back as
        // "+".
        assertEquals("acs=v+1", step2.cookie)
        assertEquals(true, step2.profilePageURL.startsWith("http://localhost/auth/profile?brand=app-1&ILC=ilc-1"))
    }

    @Test
    fun profileServerFailureShowsTheRegistrationError() {
        assertEquals(AuthAction.Error(AuthError.Network.SERVER_ERROR), signIn(Accounts(500)))
    }

    @Test
    fun logoutStopsPlaybackAndForgetsTheAccount() {
        // Signs in first so that there is a stored profile and credentials to forget.
        assertEquals(AuthAction.Authorize, signIn(Accounts(200)))
        // A second view model over the same shared stores, so its logout clears what the first one
        // saved.
        val vm = viewModel(Accounts(200))
        vm.handleLogout()
        // Advances the looper clock by 200 ms, so tasks posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(AuthAction.Logout, (vm.stateFlow() as kotlinx.coroutines.flow.StateFlow<AuthAction>).value)
        assertEquals(true, player.stopped)
        assertEquals(null, profiles.getUserProfile())
        assertEquals(0, saved.size)
    }

    @Test
    fun sdkFailuresMapToTheirErrors() {
        val vm = viewModel(Accounts(200))
        // No looper idling happens before the assertion, so this error state is expected to be set
        // synchronously.
        vm.onAuthError(IllegalStateException("boom"))
        assertEquals(AuthAction.Error(AuthError.Network.UNKNOWN), (vm.stateFlow() as kotlinx.coroutines.flow.StateFlow<AuthAction>).value)
    }
}
