/*
 * Checks the Room DAOs of MediaDatabase on an in-memory instance, plus one test that opens the
 * app's own database builder. Each test writes rows through a DAO and reads them back through its
 * queries or flows. They cover upserts replacing rows by key, filters on enabled and scheduled
 * stations, newest-first limits, and the episode view, which returns a row only once a playback
 * row with the same stream url exists.
 */
package com.velvatix.mobile.core.database

import android.app.Application
import androidx.room.Room
import app.podcast.db.PodcastBrand
import app.podcast.db.PodcastDiscoveryCrossRef
import app.podcast.db.PodcastEntity
import app.reel.ReelEntity
import app.stations.entity.StationConfigEntity
import app.storage.keys.MediaPlaybackEntity
import com.velvatix.mobile.core.database.model.podcasts.EpisodesEntity
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import dratenia.LiveStationEntity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Room DAOs of the media database (stations, live stations, reels, podcasts, progress). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDatabaseTest {
    /**
     * JUnit creates a new test instance per test, so each test gets a fresh database, which
     * close() shuts afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MediaDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    /**
     * enabled, schedule and video fill fixed positions in the entity. The two urls differ by
     * prefix, so getByUrl can be told apart from the station id.
     */
    private fun station(id: String, enabled: Boolean = true, schedule: Boolean = true, video: Boolean = false) =
        StationConfigEntity(id, "https://s/$id", "https://m/$id", "d", "l", enabled, schedule, id, true, false, false, video, "brand")

    @Test
    fun appDatabaseOpensFromItsPackagedFile() = runBlocking {
        // the app's own builder: prepackaged asset, schema validated against the Room impl
        val appDb = app.database.DatabaseModule().provideMediaDatabase(RuntimeEnvironment.getApplication())
        // Writes through the app's database, not the in-memory one.
        appDb.stationConfigDao().upsertAll(listOf(station("zensario")))
        assertEquals(listOf("zensario"), appDb.stationConfigDao().observeEnabled().first().map { it.stationId })
        // Closed here because tearDown closes only the in-memory db.
        appDb.close()
    }

    @Test
    fun stationConfigsUpsertAndFilter() = runBlocking {
        val dao = db.stationConfigDao()
        dao.upsertAll(listOf(station("a"), station("b", enabled = false), station("c", video = true)))
        // An upsert with the same station id replaces the row, so the display name becomes A2.
        dao.upsertAll(listOf(station("a").copy(displayName = "A2")))
        // b is disabled and left out. c is enabled, and the video flag does not exclude it here.
        assertEquals(listOf("a", "c"), dao.observeEnabled().first().map { it.stationId })
        // c has schedule true but is still left out, so the scheduled query also excludes the
        // video station.
        assertEquals(listOf("a"), dao.observeScheduled().first().map { it.stationId })
        assertEquals("A2", dao.getByStationId("a")?.displayName)
        // getByUrl matches the entity's second url, not the first.
        assertEquals("c", dao.getByUrl("https://m/c")?.stationId)
        dao.deleteAll()
        assertEquals(emptyList<StationConfigEntity>(), dao.observeEnabled().first())
    }

    @Test
    fun liveStationsKeepDatesAndVideoType() = runBlocking {
        val start = LocalDateTime.of(2024, 3, 1, 10, 0, 0)
        val entity = LiveStationEntity(
            "zensario", "an", "https://s", "b", "Show", start, start.plusHours(2), "p", "t", true,
            LiveVideoType.SIMPLE_STREAM, "v", "desc", start, "short", null, "sponsor", null, false,
        )
        // The end time is two hours after start.
        db.drateNiaDao().upsertAll(listOf(entity))
        // Same station id, so the upsert replaces the row instead of adding one.
        db.drateNiaDao().upsertAll(listOf(entity.copy(title = "Next")))
        val stored = db.drateNiaDao().getByStationId("zensario")!!
        // Whole-object equality shows that the LocalDateTime fields and the video type enum
        // survive the round trip.
        assertEquals(entity.copy(title = "Next"), stored)
        assertEquals(1, db.drateNiaDao().observeAll().first().size)
    }

    @Test
    fun reelsNewestFirstAndPlaybackProgress() = runBlocking {
        db.reelsDao().insertAll(
            listOf(
                ReelEntity("1", "old", "u1", "t1", "2024-01-01T10:00:00", "zensario", 1),
                ReelEntity("2", "new", "u2", "t2", "2024-02-01T10:00:00", "zensario", 1),
            ),
        )
        // With a limit of 1 only the row with the later updated_at string is returned.
        assertEquals(listOf("2"), db.reelsDao().observeLatest(1).first().map { it.id })
        db.timeMapDao().insert(MediaPlaybackEntity("ep-url", 10, 100))
        db.timeMapDao().insert(MediaPlaybackEntity("ep-url", 20, 100))
        // The second insert with the same url replaced the first, so the position is 20 and not
        // 10.
        assertEquals(20L, db.timeMapDao().getById("ep-url")?.position)
        assertNull(db.timeMapDao().getById("other"))
    }

    @Test
    fun podcastDiscoveryRailsAndEpisodeView() = runBlocking {
        val dao = db.podcastsDao()
        // The podcasts are passed p2 first, but the cross refs give p1 position 0 and p2 position
        // 1.
        dao.upsertDiscovery(
            discovery = listOf(PodcastBrand("b1", "Brand 1")),
            podcasts = listOf(PodcastEntity("p2", "i", "Two", "d"), PodcastEntity("p1", "i", "One", "d")),
            episodes = listOf(PodcastDiscoveryCrossRef("b1", "p1", 0), PodcastDiscoveryCrossRef("b1", "p2", 1)),
        )
        val rails = dao.getDiscoveriesWithPodcasts().first()
        // The rail follows the cross-ref positions, not the order the podcasts were inserted in.
        assertEquals(listOf("p1", "p2"), rails.single().podcasts.map { it.id })
        assertEquals("Brand 1", dao.getDiscoveryByBrandId("b1").displayName)
        assertEquals("One", dao.getPodcastById("p1")?.title)

        val date = LocalDateTime.of(2024, 5, 1, 8, 30)
        db.podcastEpisodesDao().upsertEpisode(EpisodesEntity("e1", "p1", "img", "Ep", "desc", date, "ep-url", 300))
        // the episode view joins the playback row by stream url
        assertNull(db.podcastEpisodesDao().getEpisodeById("e1"))
        db.timeMapDao().insert(MediaPlaybackEntity("ep-url", 30, 300))
        val episode = db.podcastEpisodesDao().getEpisodeById("e1")!!
        // The position comes from the joined playback row, 30 out of 300.
        assertEquals(30L, episode.position)
        assertEquals(date, episode.date)
        assertEquals("One", episode.podcastTitle)
    }
}
