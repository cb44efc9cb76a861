/*
 * Runs LogoutUseCase against the real SecureSessionStorage and UserProfileRepositoryImpl on
 * Robolectric, with a recording AudioPlayerController. The test first saves credentials carrying a
 * locally built ID token, plus a profile with one favourite station. It checks that both can be
 * read back, then calls logout(). Afterwards it checks that the player got exactly one stop, the
 * profile is gone, and the session storage neither reports nor returns credentials.
 */
package com.velvatix.mobile.core.domain

import android.app.Application
import android.content.Context
import app.auth.NbCredentials
import app.media.NbMedia
import app.player.AudioPlayerController
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.google.gson.Gson
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.auth.SecureSessionStorage
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.domain.usecase.LogoutUseCase
import java.time.Clock
import java.util.Date
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import user.account.UserProfile

/** Sign-out stops the player and clears the cached profile and the stored credentials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * These "app" shared preferences are handed to SecureSessionStorage, and the test reads its
     * INCOMPATIBLE_STORAGE_KEY flag from them.
     */
    private val prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    /**
     * Both credential managers below are built over this one API client.
     */
    private val api = AuthenticationAPIClient(Auth0("client", "sign-in.localhost"))
    /**
     * The session storage gets a secure and a plain credentials manager, each over its own
     * shared-preferences file, plus NoMonitoring and the "app" preferences.
     */
    private val sessionStorage = SecureSessionStorage(
        context,
        SecureCredentialsManager(context, api, SharedPreferencesStorage(context, "secure")),
        CredentialsManager(api, SharedPreferencesStorage(context, "default")),
        NoMonitoring,
        prefs,
    )
    /**
     * The profile repository is built over the "user" preferences file, a Gson instance and the
     * UTC system clock.
     */
    private val profiles = UserProfileRepositoryImpl(context.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())

    private val player = object : AudioPlayerController {
        // play, pause and stop each append their name here, so the test can assert the exact
        // sequence logout() caused; seeks are not recorded.
        val calls = mutableListOf<String>()
        override val currentMediaFlow = emptyFlow<NbMedia>()
        override val playbackState = emptyFlow<PlayerState>()
        override val currentPositionFlow = emptyFlow<Long>()
        override val duration = 0L
        override val currentPosition = 0L
        override fun playMedia(nbMedia: NbMedia) { calls += "play" }
        override fun pause() { calls += "pause" }
        override fun seekBack() = Unit
        override fun seekForward() = Unit
        override fun seekToPosition(position: Long) = Unit
        override fun stop() { calls += "stop" }
    }

    /**
     * Builds a token in the dot-separated JWT shape: a header with alg none, a payload with sub
     * and exp, and the literal sig. Each part is Base64url-encoded without padding.
     */
    private fun idToken(): String {
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        // exp is in epoch seconds, now plus 3600, so the token stays unexpired for an hour.
        val exp = System.currentTimeMillis() / 1000 + 3600
        return listOf("""{"alg":"none"}""", """{"sub":"user-1","exp":$exp}""", "sig")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
    }

    @Test
    fun logoutStopsPlaybackAndClearsProfileAndCredentials() = runBlocking {
        // The credentials expire an hour ahead as well (3,600,000 ms), and their scope string is
        // read from the app's resources.
        sessionStorage.saveCredentials(
            NbCredentials(idToken(), "access", "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), context.getString(com.velvatix.mobile.R.string.com_auth0_scope)),
        )
        // The profile has id cpn-1 and is otherwise nearly empty; addFavouriteStation then records
        // zensario in its personalisation.
        profiles.saveUserProfile(UserProfile("cpn-1", null, null, null, null, null, null, false, "cookie", null))
        profiles.addFavouriteStation("zensario")
        assertTrue(sessionStorage.hasCredentials())
        // the host's key store stand-in keeps the save in the secure credentials manager
        assertFalse(prefs.getBoolean(SecureSessionStorage.INCOMPATIBLE_STORAGE_KEY, false))
        // single() also asserts that exactly one personalisation entry exists.
        assertEquals(listOf("zensario"), profiles.getUserProfile()?.personalisation?.single()?.data)
        // The refresh argument is false, so this only reads what is stored.
        assertNotNull(sessionStorage.get(false))

        LogoutUseCase(sessionStorage, profiles, player).logout()

        // A list equal to ["stop"] shows that logout stopped the player once and never paused or
        // started playback.
        assertEquals(listOf("stop"), player.calls)
        assertNull(profiles.getUserProfile())
        assertFalse(sessionStorage.hasCredentials())
        // Both hasCredentials() and get(false) are checked, so neither the flag nor the stored
        // value may survive logout.
        assertNull(sessionStorage.get(false))
    }
}
