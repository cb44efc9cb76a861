/*
 * Exercises the two reads that start-up routing depends on. The profile is fetched over the real
 * Retrofit network from LocalApi, and the session is built by CredentialsRepositoryImpl from a
 * stored ID token. Profile JSON is mapped with only known personalisation groups kept, a save
 * posts the onic group, and HTTP failures surface as HttpException.
 */
package com.velvatix.mobile.core.auth

import android.app.Application
import android.content.Context
import app.network.di.NetworkModule
import app.auth.NbCredentials
import com.google.gson.Gson
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.core.data.LocalApi
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.fakes.secureSessionStorage
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** Start-up routing rests on these: the session read from the stored sign-in, and the profile call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileAndSessionTest {
    /**
     * Serves the canned answers and records request bodies; it is closed after each test.
     */
    private val api = LocalApi()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val profiles = ProfileRepositoryImpl(
        RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory()),
        IsoDateTimeParser(),
        Dispatchers.IO,
    )

    @After
    fun tearDown() = api.close()

    @Test
    fun profileIsReadWithKnownPersonalisationAndHttpErrorsAreThrown() = runBlocking {
        // Holds two personalisations, but only the "onic" group is known, so the profile keeps one
        // and drops "other".
        api.answer(
            "/audio/v2/user-profile/cpn-1",
            """{"cpn":"cpn-1","welredorGender":"f","welredorAge":"30","accountAgeLessThan30Seconds":false,
               "personalisations":[{"group":"onic","category":"favourite_station","values":["zensario"],"updatedAt":"2024-03-01T10:00:00Z"},
                                   {"group":"other","category":"x","values":["y"],"updatedAt":"2024-03-01T10:00:00Z"}]}""",
        )
        val profile = profiles.getFromServer("cpn-1", "acs=abc")
        assertEquals("cpn-1", profile.cpnOrEmpty)
        // The cookie passed to the call is carried on the profile unchanged.
        assertEquals("acs=abc", profile.cookie)
        assertEquals(listOf("zensario"), profile.getDataForGroup(PersonalisationGroup.ONIC_FAVOURITE_STATION))
        assertEquals(1, profile.personalisation?.size)

        api.answer("/audio/v2/user-profile/cpn-1/personalisation", "{}")
        profiles.saveFavouriteStations("cpn-1", "acs=abc", listOf("talkradio"))
        // The posted body must carry the onic group together with the new station id.
        assertTrue(api.bodies.last().contains("\"group\":\"onic\"") && api.bodies.last().contains("talkradio"))

        api.answer("/audio/v2/user-profile/cpn-2", "{}", status = 404)
        val error = runCatching { profiles.getFromServer("cpn-2", "acs=abc") }.exceptionOrNull()
        // The repository does not map errors, so the caller sees Retrofit's HttpException carrying
        // the 404 code.
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun sessionComesFromTheStoredIdToken() = runBlocking {
        val repository = CredentialsRepositoryImpl(secureSessionStorage(context), NoMonitoring, IdTokenSessionMapper(Gson(), NoMonitoring), Dispatchers.IO)
        // When nothing is stored yet, there is no session.
        assertNull(repository.fetchSession())

        val encoder = Base64.getUrlEncoder().withoutPadding()
        // The cookie claim is Base64 JSON of a name and a value. The session joins them as
        // name=value with the value form-encoded, so "a b" becomes "acs=a+b".
        val cookie = Base64.getEncoder().encodeToString("""{"cookieName":"acs","cookieValue":"a b"}""".toByteArray())
        // exp is one hour from now, in seconds, so the token has not expired.
        val claims = """{"sub":"u","exp":${System.currentTimeMillis() / 1000 + 3600},"email":"a@b.c",
            "https://acs.newsuk.co.uk/cpn":"cpn-9","https://acs.newsuk.co.uk/acs_cookie":"$cookie"}"""
        // Builds a three-part token: a header, the claims and "sig", each Base64url-encoded
        // without padding and joined with dots.
        val idToken = listOf("""{"alg":"none"}""", claims, "sig").joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        val scope = context.getString(com.velvatix.mobile.R.string.com_auth0_scope)
        val session = repository.authenticate(NbCredentials(idToken, "access", "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), scope))
        assertEquals("cpn-9", session?.cpn)
        assertEquals("acs=a+b", session?.cookie)
        assertTrue(repository.isLoggedIn())
        // authenticate stores the credentials, so a later fetch returns the same session.
        assertEquals(session, repository.fetchSession())
    }
}
