/*
 * Runs EpisodesRemoteMediator against an in-memory Room MediaDatabase and a LocalApi that answers
 * fixed URLs. The single test goes step by step: seed podcast p1, refresh, append twice, call
 * initialize again, then refresh after storing playback progress. The mediator fetches through
 * RetrofitVelvaTixNetwork, built from NetworkModule's client and converter. It writes episodes and
 * remote keys to the same database the test reads, so each step's checks depend on the writes of
 * the steps before.
 */
package com.velvatix.mobile.podcasts

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.Room
import app.network.di.NetworkModule
import app.podcast.db.PodcastBrand
import app.podcast.db.PodcastDiscoveryCrossRef
import app.podcast.db.PodcastEntity
import app.podcast.db.PodcastEpisodeView
import com.velvatix.mobile.core.data.LocalApi
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Episodes are paged 10 at a time from the API into Room until the last page. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodesRemoteMediatorTest {
    private val api = LocalApi()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * An empty PagingState, with nothing loaded and no anchor position; its pageSize of 10 matches
     * the pageSize in the answered URLs.
     */
    private val state = PagingState<Int, PodcastEpisodeView>(emptyList(), null, PagingConfig(pageSize = 10), 0)

    @After
    fun tearDown() {
        db.close()
        api.close()
    }

    /**
     * Builds a JSON array of count episodes numbered from from: page(11, 5) gives e11 to e15. The
     * day is (n % 28) + 1, so it stays between 01 and 28, and episode 28 gets day 01.
     */
    private fun page(from: Int, count: Int) = (from until from + count).joinToString(",", "[", "]") {
        """{"id":"e$it","imageUrl":"i","title":"Ep $it","description":"d","date":"2024-03-${"%02d".format((it % 28) + 1)}T10:00:00Z","stream":{"url":"https://ep/$it","duration":"PT30M"}}"""
    }

    @Test
    fun pagesUntilTheLastAndSkipsAFreshRefresh() = runBlocking {
        db.podcastsDao().upsertDiscovery(listOf(PodcastBrand("b", "B")), listOf(PodcastEntity("p1", "i", "One", "d")), listOf(PodcastDiscoveryCrossRef("b", "p1", 0)))
        // episodeCount 15 at 10 per page means two pages: e1 to e10, then e11 to e15.
        api.answer("/audio/v2/podcasts/p1/episodes?page=1&pageSize=10", """{"episodeCount":15,"episodes":${page(1, 10)}}""")
        api.answer("/audio/v2/podcasts/p1/episodes?page=2&pageSize=10", """{"episodeCount":15,"episodes":${page(11, 5)}}""")
        val mediator = EpisodesRemoteMediator("p1", db, RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory()))
        assertEquals(RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH, mediator.initialize())

        val first = mediator.load(LoadType.REFRESH, state) as RemoteMediator.MediatorResult.Success
        assertFalse(first.endOfPaginationReached)
        // After page 1, the stored remote key points to page 2.
        assertEquals(2, db.episodeRemoteKeysDao().getByPodcastId("p1")?.nextPage)
        val second = mediator.load(LoadType.APPEND, state) as RemoteMediator.MediatorResult.Success
        assertTrue(second.endOfPaginationReached)
        // A null nextPage marks page 2 as the last.
        assertEquals(null, db.episodeRemoteKeysDao().getByPodcastId("p1")?.nextPage)
        assertEquals("Ep 15", db.podcastEpisodesDao().getEpisodeById("e15")?.title)
        // Appending past the end still succeeds and reports that the end of pagination was
        // reached.
        assertTrue((mediator.load(LoadType.APPEND, state) as RemoteMediator.MediatorResult.Success).endOfPaginationReached)

        // just refreshed: no new refresh for 15 minutes
        assertEquals(RemoteMediator.InitializeAction.SKIP_INITIAL_REFRESH, mediator.initialize())

        // progress saved while listening survives a refresh of the list
        db.timeMapDao().insert(app.storage.keys.MediaPlaybackEntity("https://ep/3", 42_000, 1_800_000))
        mediator.load(LoadType.REFRESH, state)
        assertEquals(42_000L, db.podcastEpisodesDao().getEpisodeById("e3")?.position)
    }
}
