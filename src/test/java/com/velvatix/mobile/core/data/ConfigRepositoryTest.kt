/*
 * Tests ConfigRepositoryImpl fetching the station config from LocalApi into an in-memory Room
 * database and exposing enabled stations in featured order. Because initialize works
 * asynchronously, the tests poll enabledStationsFlow. The stream URL follows the stream quality
 * held in Preferences, and a later empty or failed fetch leaves the stored stations untouched.
 */
package com.velvatix.mobile.core.data

import android.app.Application
import android.net.Uri
import androidx.room.Room
import app.config.ConfigRepository
import app.network.di.NetworkModule
import com.velvatix.mobile.core.data.repository.ConfigRepositoryImpl
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.model.data.user.StreamQuality
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.fakes.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.placeholder.LiveGamePlaceholders
import ui.placeholder.LiveStationPlaceholders
import ui.placeholder.MinibarPlaceholders

/** The station config is fetched from the API into Room and served in the app's order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigRepositoryTest {
    private val api = LocalApi()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the tests read the database from runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = Preferences()
    /**
     * Only the brand and featured-id lists are meant to be read; every other member throws, which
     * would fail the test.
     */
    private val order = object : ConfigRepository {
        override fun getAllBrands() = listOf("zensario")
        override fun getFeaturedIds() = listOf("talkradio", "zensario", "virginradiouk")
        override fun getStation(stationId: String): LiveStationPlaceholders = throw UnsupportedOperationException()
        override fun getShow(channelId: String): MinibarPlaceholders = throw UnsupportedOperationException()
        override fun getArticle(articleId: String?): LiveGamePlaceholders = throw UnsupportedOperationException()
        override fun getImageUri(channelId: String): Uri = throw UnsupportedOperationException()
    }

    private fun repository(): ConfigRepositoryImpl {
        val network = RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory())
        return ConfigRepositoryImpl(
            network, preferences, order, db, Dispatchers.IO, CoroutineScope(SupervisorJob()), NoMonitoring,
        )
    }

    /**
     * Each station carries a standard URL and a mobile URL, so the chosen URL shows which quality
     * was applied.
     */
    private fun station(id: String, enabled: Boolean = true) = """
        {"id":"$id","streamUrl":"x","description":"d $id","logoUrl":"l","isEnabled":$enabled,"isScheduleEnabled":true,
         "displayName":"$id","hasRecentlyPlayed":true,"hasLiveGames":false,"isVideoRailEnabled":false,"type":"audio",
         "streams":[{"type":"standard","streamUrl":"https://high/$id"},{"type":"mobile","streamUrl":"https://mobile/$id"}]}
    """

    @After
    fun tearDown() {
        db.close()
        api.close()
    }

    /**
     * Re-reads the flow every 20 ms until it holds count stations, and gives up after 5 s.
     */
    private suspend fun awaitStations(repo: ConfigRepositoryImpl, count: Int) = withTimeout(5000) {
        var list = repo.enabledStationsFlow.first()
        while (list.size != count) {
            delay(20)
            list = repo.enabledStationsFlow.first()
        }
        list
    }

    @Test
    fun fetchesConfigIntoRoomInFeaturedOrderWithQualityUrl() = runBlocking {
        api.answer(
            "/audio/v2/config",
            """[{"name":"virgin","stations":[${station("virginradiouk")},${station("unlisted")}]},
                {"name":"zensario","stations":[${station("zensario")},${station("talkradio", enabled = false)}]}]""",
        )
        val repo = repository()
        repo.initialize()
        val stations = awaitStations(repo, 2)
        assertEquals(listOf("zensario", "virginradiouk"), stations.map { it.stationId })
        // With the default quality, the standard ("high") URL is used.
        assertEquals("https://high/zensario", stations.first().streamUrl)
        assertEquals("zensario", stations.first().brandId)
        // The single config request carries the api_v1_token resource value.
        assertEquals(context.getString(com.velvatix.mobile.R.string.api_v1_token), api.requests.single().second)

        // Changing the quality after the fetch still changes the URL returned by a later lookup.
        preferences.setStreamQuality(StreamQuality.MOBILE)
        assertEquals("https://mobile/virginradiouk", repo.getStationById("virginradio")?.streamUrl)
        assertNull(repo.getStationById("talkradio-unknown"))
    }

    @Test
    fun failedOrEmptyFetchKeepsStoredStations() = runBlocking {
        api.answer("/audio/v2/config", """[{"name":"zensario","stations":[${station("zensario")}]}]""")
        val repo = repository()
        repo.initialize()
        awaitStations(repo, 1)

        api.answer("/audio/v2/config", "[]")
        repo.initialize()
        api.answer("/audio/v2/config", "oops", status = 500)
        repo.initialize()
        // Waits until all three fetches have reached the API.
        withTimeout(5000) { while (api.requests.size < 3) delay(20) }
        // Allows time for whatever the last fetches trigger to finish before the stored list is
        // checked.
        delay(100)
        assertEquals(listOf("zensario"), repo.enabledStationsFlow.first().map { it.stationId })
    }
}
