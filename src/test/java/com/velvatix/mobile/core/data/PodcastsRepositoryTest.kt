/*
 * Exercises PodcastsRepositoryImplementation over LocalApi and an in-memory Room database. The
 * ConfigRepository supplies only the brand order, talkradio then zensario, and every other lookup
 * throws, so any call to those would fail the test. One test checks rail order after a sync. The
 * other checks that an episode is fetched once, merged with its stored playback progress, and that
 * a missing episode maps to NOT_FOUND.
 */
package com.velvatix.mobile.core.data

import android.app.Application
import android.net.Uri
import androidx.room.Room
import app.config.ConfigRepository
import app.network.di.NetworkModule
import app.storage.keys.MediaPlaybackEntity
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.data.repository.PodcastsRepositoryImplementation
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import data.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.placeholder.LiveGamePlaceholders
import ui.placeholder.LiveStationPlaceholders
import ui.placeholder.MinibarPlaceholders

/** Podcast rails in brand order, episodes fetched once and played from the saved position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastsRepositoryTest {
    private val api = LocalApi()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * getAllBrands sets the order in which the rails are returned. The remaining members throw, so
     * calling them fails the test.
     */
    private val brands = object : ConfigRepository {
        override fun getAllBrands() = listOf("talkradio", "zensario")
        override fun getFeaturedIds() = emptyList<String>()
        override fun getStation(stationId: String): LiveStationPlaceholders = throw UnsupportedOperationException()
        override fun getShow(channelId: String): MinibarPlaceholders = throw UnsupportedOperationException()
        override fun getArticle(articleId: String?): LiveGamePlaceholders = throw UnsupportedOperationException()
        override fun getImageUri(channelId: String): Uri = throw UnsupportedOperationException()
    }
    private val repository = PodcastsRepositoryImplementation(
        RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory()),
        db, brands, Dispatchers.IO,
    )

    @After
    fun tearDown() {
        db.close()
        api.close()
    }

    @Test
    fun railsFollowTheConfiguredBrandOrder() = runBlocking {
        api.answer(
            "/audio/v2/podcasts/discovery",
            """[{"brand":"Other","displayName":"Other","podcasts":[{"id":"p9","imageUrl":"i","title":"Nine","description":"d"}]},
                {"brand":"Zensario","displayName":"Sport","podcasts":[{"id":"p2","imageUrl":"i","title":"Two","description":"d"},{"id":"p1","imageUrl":"i","title":"One","description":"d"}]},
                {"brand":"TalkRadio","displayName":"Talk","podcasts":[{"id":"p3","imageUrl":"i","title":"Three","description":"d"}]}]""",
        )
        repository.sync()
        val rails = repository.getPodcastsDiscovery().first()
        // The API sent Other, Zensario, TalkRadio. The result has lower-cased brands, with the
        // configured ones first in getAllBrands order and the unconfigured brand after them.
        assertEquals(listOf("talkradio", "zensario", "other"), rails.map { it.brand })
        // Inside a rail the podcasts keep the order the API gave, p2 before p1.
        assertEquals(listOf("p2", "p1"), rails[1].podcasts.map { it.id })
        // Looked up by the lower-case brand id, yet the displayName from the API is kept.
        assertEquals("Sport", repository.getPodcastsDiscoveryByBrandId("zensario").displayName)
    }

    @Test
    fun episodeIsFetchedOnceAndKeepsSavedProgress() = runBlocking {
        // No sync is called, and the only source of the podcast title One is this discovery entry.
        api.answer("/audio/v2/podcasts/discovery", """[{"brand":"zensario","displayName":"Sport","podcasts":[{"id":"p1","imageUrl":"i","title":"One","description":"d"}]}]""")
        api.answer(
            "/audio/v2/podcasts/p1/episodes/e1",
            """{"id":"e1","imageUrl":"i","title":"Ep","description":"d","date":"2024-03-01T10:00:00Z","stream":{"url":"https://ep/1","duration":"PT1H"}}""",
        )
        // The progress row is keyed by the episode's stream url: position 90,000 ms, duration
        // 3,600,000 ms.
        db.timeMapDao().insert(MediaPlaybackEntity("https://ep/1", 90_000, 3_600_000))
        // The position comes from the saved row, not from the API response.
        val episode = (repository.getOrFetchEpisodeById("p1", "e1") as ApiResult.Success).data
        assertEquals(90_000L, episode.position)
        assertEquals("One", episode.podcastTitle)
        // PT1H is one hour, 3,600,000 ms, which is also the duration in the saved row.
        assertEquals(3_600_000L, episode.duration)
        // stored now: no second request
        val requests = api.requests.size
        repository.getOrFetchEpisodeById("p1", "e1")
        // Comparing request counts shows that the second lookup was answered without calling the
        // API.
        assertEquals(requests, api.requests.size)

        // No answer is registered for e404, so the default 404 arrives and maps to NOT_FOUND.
        assertEquals(DataError.Network.NOT_FOUND, (repository.getOrFetchEpisodeById("p1", "e404") as ApiResult.Error).error)
    }
}
