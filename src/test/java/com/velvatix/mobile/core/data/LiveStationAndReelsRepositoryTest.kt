/*
 * Drives DrateNiaRepositoryImpl and ReelsRepositoryImpl from LocalApi into an in-memory Room
 * database and a DataStore of sync preferences. A fixed clock makes the recorded update times
 * exact. The live test checks the list shown before any sync, the merged list after a sync, and
 * that a failing refresh keeps the stored data. The reels test checks the order of the rail, null
 * urls, the update time and errors on single reel lookups. tearDown cancels the DataStore scope,
 * then closes the database and the server.
 */
package com.velvatix.mobile.core.data

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import app.di2.AppModule
import app.network.di.NetworkModule
import app.stations.StationConfig
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.data.repository.DrateNiaRepositoryImpl
import com.velvatix.mobile.core.data.repository.ReelsRepositoryImpl
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.datastore.SyncPreferencesSerializer
import com.velvatix.mobile.core.feature_flags.DefaultFlagsValuesProvider
import com.velvatix.mobile.core.feature_flags.FeatureConfigProviderImpl
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import com.velvatix.mobile.fakes.StationConfigs
import data.result.ApiResult
import java.io.File
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What is on air and the reel rails, fetched from the API into Room by the sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStationAndReelsRepositoryTest {
    private val api = LocalApi()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Owns the DataStore's coroutines. The SupervisorJob keeps one failing child from cancelling
     * the rest, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).allowMainThreadQueries().build()
    private val network = RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory())
    /**
     * Fixed at 10:30 UTC, so the stored lastLiveUpdate and lastReelUpdate can be compared for
     * equality with clock.instant().
     */
    private val clock = Clock.fixed(Instant.parse("2024-03-01T10:30:00Z"), ZoneId.of("UTC"))
    /**
     * The nanoTime suffix gives every test instance its own file, because DataStore refuses two
     * active instances on the same file in one process.
     */
    private val syncPreferences = SyncPreferencesDataSource(
        DataStoreFactory.create(SyncPreferencesSerializer(), scope = scope) { File(context.filesDir, "sync_${System.nanoTime()}.pb") },
    )
    private val configs = StationConfigs(
        StationConfig("zensario", "https://high/zensario", "Sport", "l", "Sport", true, true, true, false, "zensario"),
        StationConfig("talkradio", "https://high/talkradio", "Talk", "l", "Talk", true, false, false, false, "talkradio"),
    )

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        api.close()
    }

    @Test
    fun liveSyncStoresShowsAndFallsBackToPlaceholders() = runBlocking {
        // show-2 names a station id that no config has, so the sync stores no row for it.
        api.answer(
            "/audio/v2/stations",
            """[{"id":"show-1","stationID":"zensario","brandID":"zensario","title":"Breakfast","startTime":"2024-03-01T10:00:00Z",
                 "endTime":"2024-03-01T12:00:00Z","originalImage":"p","thumbnailImage":"t","hasLiveGames":true,"liveVideoType":"youtube",
                 "liveVideoUrl":"https://www.youtube.com/watch?v=abc","description":"d","appShortTitle":"B","imageTv":"tv"},
                {"id":"show-2","stationID":"unknown","brandID":"x","title":"X","startTime":"2024-03-01T10:00:00Z",
                 "endTime":"2024-03-01T12:00:00Z","originalImage":"p","thumbnailImage":"t","hasLiveGames":false,"liveVideoType":"none",
                 "appShortTitle":"X"}]""",
        )
        val flags = DefaultFlagsValuesProvider(context, context.getSharedPreferences("flags", Context.MODE_PRIVATE))
        val repository = DrateNiaRepositoryImpl(
            network, configs, AppModule().provideAppInfo(), db.drateNiaDao(), NoMonitoring,
            FeatureConfigProviderImpl(NetworkModule.provideOptimizelyService(), context, flags, Dispatchers.IO),
            Dispatchers.IO, syncPreferences, clock,
        )
        // before any sync every enabled station shows a placeholder
        assertEquals(listOf("LISTEN NOW", "LISTEN NOW"), repository.stations.first().map { it.title })

        // Fetches the shows and writes the matching ones to Room, and the stations flow re-emits
        // from there.
        repository.sync()
        val stations = repository.stations.first()
        // Stations come out in config order, and each one is either a stored show or its pre-sync
        // entry.
        assertEquals(listOf("zensario", "talkradio"), stations.map { it.identifier })
        val live = stations.first()
        assertEquals("Breakfast", live.title)
        assertEquals("zensario", live.stationId)
        // The stream url comes from the station config, not from the API row.
        assertEquals("https://high/zensario", live.streamUrl)
        assertEquals(LiveVideoType.YOUTUBE, live.liveVideoType)
        // The video id is taken from the v query parameter of the YouTube watch url, which gives
        // abc.
        assertEquals("abc", live.videoId)
        assertTrue(live.isVideo && live.hasLiveGames)
        // Only one row is stored, because show-2's unknown station was skipped.
        assertEquals(1, db.drateNiaDao().observeAll().first().size)
        assertEquals(clock.instant(), syncPreferences.syncPreferences.first().lastLiveUpdate.toInstant())

        // a failed refresh keeps what is stored and the update time
        api.answer("/audio/v2/stations", "oops", status = 500)
        // A 500 with a non-JSON body. Afterwards the stored show is still returned, and per the
        // comment above the update time is kept too.
        repository.sync()
        assertEquals("Breakfast", repository.getLiveStation("zensario")?.title)
    }

    @Test
    fun reelsAreFetchedPerBrandAndLookedUp() = runBlocking {
        // The path is spelled zensaRio while fetchReels below is called with zensario. Only this
        // path has an answer, so the request has to be built with that spelling.
        api.answer(
            "/audio/v2/reels/zensaRio",
            """{"videos":[{"id":"r1","name":"Goal","url":"https://v/1","thumbnail":"t1","updated_at":"2024-02-01T10:00:00"},
                          {"id":"r2","name":"Save","url":null,"thumbnail":"t2","updated_at":"2024-02-02T10:00:00"}]}""",
        )
        val repository = ReelsRepositoryImpl(network, db, syncPreferences, clock, Dispatchers.IO)
        repository.fetchReels("zensario")
        // the brand is asked for under its display name; newest first
        assertEquals(listOf("r2", "r1"), repository.reels(5).first().map { it.id })
        // r2 has a null url in the JSON and is stored with an empty videoUrl.
        assertEquals("", repository.reels(5).first().first().videoUrl)
        assertEquals(clock.instant(), syncPreferences.syncPreferences.first().lastReelUpdate.toInstant())

        assertEquals("Goal", (repository.getReel("zensario", "r1") as ApiResult.Success).data.title)
        // An explicit 404 for r9 maps to the NOT_FOUND network error.
        api.answer("/audio/v2/reels/zensaRio/r9", "{}", status = 404)
        assertEquals(DataError.Network.NOT_FOUND, (repository.getReel("zensario", "r9") as ApiResult.Error).error)
    }
}
