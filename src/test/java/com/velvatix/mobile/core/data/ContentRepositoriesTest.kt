/*
 * Runs three repositories against LocalApi through the real Retrofit network stack under
 * Robolectric, and checks how each one turns API answers or failures into results. Each test
 * registers JSON for a path on the shared api, builds a repository on the network and calls it.
 * tearDown closes the server and clears the host property after every test. Paths with no
 * registered answer get LocalApi's default 404, and the tests use that to reach the failure
 * branches.
 */
package com.velvatix.mobile.core.data

import android.app.Application
import app.network.di.NetworkModule
import com.velvatix.mobile.core.alexa.AlexaRepositoryImpl
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.data.repository.LiveGamesRepositoryImpl
import com.velvatix.mobile.core.data.repository.NowPlayingRepositoryImpl
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import data.result.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Now playing, live games and Alexa link status from the local API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoriesTest {
    /**
     * Declared before client and network, so field initialisation creates the server and sets the
     * host property before those two are built.
     */
    private val api = LocalApi()
    private val context = RuntimeEnvironment.getApplication()
    private val client = NetworkModule.provideOkHttpClient(context)
    private val network = RetrofitVelvaTixNetwork(client, NetworkModule.provideGsonConverterFactory())

    @After
    fun tearDown() = api.close()

    @Test
    fun nowPlayingIsNewestFirstAndEmptyOnFailure() = runBlocking {
        api.answer(
            "/audio/v2/now-playing/zensario",
            """[{"artist":"A","title":"Old","endTime":"2024-03-01T10:00:00Z"},{"artist":"B","title":"New","endTime":"2024-03-01T11:00:00Z"}]""",
        )
        val repository = NowPlayingRepositoryImpl(network)
        // The API lists the rows oldest first. The repository returns them by endTime descending,
        // so the 11:00 row comes before the 10:00 one.
        assertEquals(listOf("New", "Old"), repository.getNowPlayingList("zensario").map { it.title })
        // No answer is registered for talkradio, so the default 404 arrives and the repository
        // returns an empty list rather than failing.
        assertEquals(emptyList<Any>(), repository.getNowPlayingList("talkradio"))
    }

    @Test
    fun liveGamesDropEndedGamesAndLookUpByStream() = runBlocking {
        // Two hours from now, truncated to whole seconds so its ISO text has no fraction, like the
        // other times in the JSON.
        val later = java.time.Instant.now().plusSeconds(7200).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        api.answer(
            "/audio/v2/live-games/zensario",
            """[{"id":"g2","home":{"name":"C","badgeUrl":""},"away":{"name":"D"},"stationId":"zensario","mediaUrl":"https://s/2",
                 "startTime":"${later.minusSeconds(3600)}","endTime":"$later"},
                {"id":"g1","home":{"name":"A"},"away":{"name":"B"},"stationId":"zensario","mediaUrl":"https://s/1",
                 "startTime":"2020-01-01T10:00:00Z","endTime":"2020-01-01T12:00:00Z"}]""",
        )
        val repository = LiveGamesRepositoryImpl(network)
        val games = repository.getLiveGames("zensario").getOrThrow()
        // g1 ended in the past and is dropped. g2 ends at later, so it is the only game kept.
        assertEquals(listOf("g2"), games.map { it.id })
        // The empty badgeUrl given in the JSON comes back as null.
        assertEquals(null, games.single().home.badgeUrl)
        assertEquals("g2", repository.getLiveGame("zensario", "https://s/2").id)
        // Looking up the media url of a dropped game throws rather than returning a result.
        assertTrue(runCatching { repository.getLiveGame("zensario", "https://s/1") }.isFailure)
        assertTrue(repository.getLiveGames("talkradio").isFailure)
    }

    @Test
    fun alexaStatusAndErrors() = runBlocking {
        // The Alexa repository uses its own service, built on the same OkHttp client and Gson
        // converter.
        val repository = AlexaRepositoryImpl(NetworkModule.provideAlexaService(client, NetworkModule.provideGsonConverterFactory()))
        api.answer("/alexa/v1/account-linking/status", """{"accountLinkStatus":"LINKED"}""")
        assertEquals(AlexaLinkStatus.LINKED, (repository.getLinkStatus("token") as ApiResult.Success).data)
        api.answer("/alexa/v1/account-linking/status", """{"accountLinkStatus":"SOMETHING"}""")
        // An unrecognised status string maps to UNKNOWN inside a Success, not to an error.
        assertEquals(AlexaLinkStatus.UNKNOWN, (repository.getLinkStatus("token") as ApiResult.Success).data)
        api.answer("/alexa/v1/account-linking/app-urls", "{}", status = 403)
        // A 403 answer becomes the FORBIDDEN network error.
        assertEquals(DataError.Network.FORBIDDEN, (repository.getProfile("token") as ApiResult.Error).error)
    }
}
