/*
 * Checks schedulesFlow of SchedulesRepositoryImpl. It follows the selected station id in user
 * preferences, fetches that station's schedule from LocalApi, and combines it with saved playback
 * progress from Room and the station config's live stream. The fixed clock at 11:00 UTC puts s2 on
 * air and s1 in the past. Switching to a station with no answer registered turns the flow's next
 * value into an error.
 */
package com.velvatix.mobile.core.data

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import app.di2.AppModule
import app.network.di.NetworkModule
import app.storage.keys.MediaPlaybackEntity
import app.stations.StationConfig
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.data.repository.SchedulesRepositoryImpl
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import data.result.ApiResult
import java.io.File
import java.time.Clock
import java.time.Duration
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.velvatix.mobile.fakes.StationConfigs

/** The selected station's schedule, live show on the live stream, catch-up with saved position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchedulesRepositoryTest {
    private val api = LocalApi()
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Preferences are backed by DataStore in a file unique to this test instance, in a scope that
     * tearDown cancels.
     */
    private val preferences = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(
            DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { File(context.filesDir, "sched_${System.nanoTime()}.pb") },
            AppModule().provideAppInfo(),
        ),
    )
    /**
     * Only zensario is configured, and its first url is the live stream expected for the show on
     * air.
     */
    private val configs = StationConfigs(StationConfig("zensario", "https://live/zensario", "d", "l", "Sport", true, false, false, false, "zensario"))

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        api.close()
    }

    @Test
    fun scheduleOfTheSelectedStation() = runBlocking {
        api.answer(
            "/audio/v2/schedules/zensario",
            """{"streamUrl":"https://fallback","shows":[
                {"id":"s2","title":"Now","description":"d","thumbnailImage":"i","originalImage":"p","startTime":"2024-03-01T10:00:00Z","endTime":"2024-03-01T12:00:00Z"},
                {"id":"s1","title":"Earlier","description":"d","thumbnailImage":"i","originalImage":"p","catchUpUrl":"https://catchup/1","startTime":"2024-03-01T06:00:00Z","endTime":"2024-03-01T10:00:00Z"}]}""",
        )
        // Saved progress for s1's catch-up url: 60,000 ms played out of 600,000 ms.
        db.timeMapDao().insert(MediaPlaybackEntity("https://catchup/1", 60_000, 600_000))
        val clock = Clock.fixed(Instant.parse("2024-03-01T11:00:00Z"), ZoneId.of("UTC"))
        val repository = SchedulesRepositoryImpl(
            RetrofitVelvaTixNetwork(NetworkModule.provideOkHttpClient(context), NetworkModule.provideGsonConverterFactory()),
            preferences, db.timeMapDao(), configs, clock,
        )
        // The selection is written before the flow is read. first with a Success filter skips any
        // earlier non-success values.
        preferences.setSelectedStationId("zensario")
        val shows = (repository.schedulesFlow.first { it is ApiResult.Success } as ApiResult.Success).data
        // Sorted by start time, so s1 at 06:00 comes before s2 at 10:00, although the API listed
        // s2 first.
        assertEquals(listOf("s1", "s2"), shows.map { it.id })
        // A past show plays from its catchUpUrl.
        assertEquals("https://catchup/1", shows[0].streamUrl)
        assertEquals(60_000L, shows[0].position)
        // The duration comes from the saved row, 600,000 ms or ten minutes, not from the four-hour
        // slot.
        assertEquals(Duration.ofMillis(600_000), shows[0].duration)
        // on air now: the station's own live stream
        assertEquals("https://live/zensario", shows[1].streamUrl)
        // For the live show the duration is end minus start, 10:00 to 12:00, so two hours.
        assertEquals(Duration.ofHours(2), shows[1].duration)

        preferences.setSelectedStationId("talkradio")
        val error = repository.schedulesFlow.first { it is ApiResult.Error } as ApiResult.Error
        // talkradio has no schedule answer, so the default 404 reaches the flow as NOT_FOUND.
        assertEquals(DataError.Network.NOT_FOUND, error.error)
    }
}
