/*
 * Runs the program's SecureSessionStorage against the local sign-in service. Each test signs in
 * through the server, saves the credentials, then reads them back through storage.get, which
 * renews the access token with the refresh token when needed. A single "app" preferences file
 * backs both the credentials storage and the session storage. The renewed ID token is then used
 * for the Alexa link status and to save and read back profile favourites.
 */
package com.velvatix.mobile.core.auth

import android.app.Application
import android.content.Context
import app.auth.NbCredentials
import app.di4.AppModule
import app.network.di.NetworkModule
import com.velvatix.mobile.core.alexa.AlexaRepositoryImpl
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.host.StandInServer
import data.result.ApiResult
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Token refresh and the Alexa token: the stored sign-in renewed by the program's session storage through the
 * sign-in SDK, against the sign-in service on this machine (stubs/server/server.py).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTokensTest {
    private val server = StandInServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val account = AppModule.provideAuth0(context)
    /**
     * The same preferences file goes to both the credentials storage and SecureSessionStorage.
     */
    private val preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    private val storage = SecureSessionStorage(
        context,
        AppModule.provideSecureCredentialsManager(context, account),
        AppModule.provideCredentialsStorage(account, preferences),
        NoMonitoring,
        preferences,
    )

    @After
    fun tearDown() = server.close()

    /**
     * Signs in with the server and optionally replaces the expiry, for example one minute ahead to
     * force a renewal. The credentials are saved before they are returned.
     */
    private fun signedIn(expiresAt: Date? = null): NbCredentials =
        server.signIn(account).run { NbCredentials(idToken, accessToken, type, refreshToken, expiresAt ?: this.expiresAt, scope) }
            .also(storage::saveCredentials)

    @Test
    fun anExpiringAccessTokenIsRenewedWithTheRefreshTokenAndAnUnknownOneEndsTheSession() = runBlocking {
        // Within the ten minutes the storage asks for: the service renews it for a day.
        val expiring = signedIn(Date(System.currentTimeMillis() + 60_000))
        // refresh = false still renews here, because the token expires within the storage's
        // threshold.
        val renewed = storage.get(refresh = false)!!
        assertNotEquals(expiring.accessToken, renewed.accessToken)
        // Renewal replaces the access token but keeps the same refresh token.
        assertEquals(expiring.refreshToken, renewed.refreshToken)
        assertTrue(renewed.expiresAt.time > System.currentTimeMillis() + 23 * 3_600_000)
        // A second read returns the stored renewed token instead of renewing again.
        assertEquals(renewed.accessToken, storage.get(refresh = false)?.accessToken)
        // The renewed ID token still carries the account's cpn.
        assertEquals("cpn-local-1", IdTokenSessionMapper(com.google.gson.Gson(), NoMonitoring).parseIdToken(renewed.idToken)?.cpn)

        // The server never issued this refresh token, so renewal fails and get returns null, which
        // ends the session.
        storage.saveCredentials(expiring.copy(refreshToken = "not-issued"))
        assertNull(storage.get(refresh = false))
    }

    @Test
    fun alexaAsksWithAFreshIdTokenTheServiceAccepts() = runBlocking {
        val signIn = signedIn()
        val alexa = AlexaRepositoryImpl(
            NetworkModule.provideAlexaService(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory()),
        )
        // The Alexa screen's read: the refresh scope differs from the stored one, so the token is renewed.
        val fresh = storage.get(refresh = true)!!
        assertNotEquals(signIn.accessToken, fresh.accessToken)
        // After renewal, the stored scope is the refresh scope from resources.
        assertEquals(context.getString(com.velvatix.mobile.R.string.com_auth0_refresh_scope), fresh.scope)
        assertEquals(AlexaLinkStatus.NOT_LINKED, (alexa.getLinkStatus(fresh.idToken) as ApiResult.Success).data)
        // A token the service did not sign is refused.
        val forged = fresh.idToken.dropLast(4) + "AAAA"
        assertEquals(DataError.Network.UNKNOWN, (alexa.getLinkStatus(forged) as ApiResult.Error).error)
    }

    @Test
    fun aFavouriteStationSavedToTheProfileIsReadBackAtTheNextSignIn() = runBlocking {
        // The station picker's post, then the profile read that sign-in (and the start) makes: the server's time stamp reads.
        val session = IdTokenSessionMapper(com.google.gson.Gson(), NoMonitoring).parseIdToken(signedIn().idToken)!!
        val network = RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory())
        val profiles = ProfileRepositoryImpl(network, IsoDateTimeParser(), Dispatchers.IO)
        // The save and the read use the same cpn and cookie, so the read sees the server's stored
        // copy.
        profiles.saveFavouriteStations(session.cpn, session.cookie!!, listOf("onicq102"))
        assertEquals(listOf("onicq102"), profiles.getFromServer(session.cpn, session.cookie!!).getDataForGroup(PersonalisationGroup.ONIC_FAVOURITE_STATION))
    }
}
