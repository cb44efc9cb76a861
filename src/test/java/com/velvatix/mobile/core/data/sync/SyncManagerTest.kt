/*
 * Tests when SyncManagerImplementation runs background sync. The manager is built with sources
 * whose sync methods only append to calls, so a test can see which syncs ran and for which brand.
 * The playback ConfigProvider exposes a MutableStateFlow that the tests drive to start and stop
 * playback. Feature flags in SharedPreferences and the secure session storage decide whether
 * sign-in blocks sync. awaitCalls polls until a call count is reached, and fixed delays check that
 * nothing further happens.
 */
package com.velvatix.mobile.core.data.sync

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import app.di2.AppModule
import app.network.di.NetworkModule
import app.model.LiveStation
import app.model.Reel
import app.stations.StationConfig
import com.velvatix.mobile.core.common.result.DataError
import data.result.ApiResult
import kotlinx.coroutines.flow.emptyFlow
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.datastore.SyncPreferencesSerializer
import com.velvatix.mobile.core.feature_flags.DefaultFlagsValuesProvider
import com.velvatix.mobile.core.feature_flags.FeatureConfigProviderImpl
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.fakes.StationConfigs
import com.velvatix.mobile.fakes.secureSessionStorage
import java.io.File
import java.time.Clock
import java.time.ZonedDateTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import playback.ConfigProvider
import session.CacheSource
import session.LocalSource
import session.PlayerStateTracker

/** Background sync of live stations, reels and podcasts, and when it is allowed to run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A thread-safe list, because the syncs append to it from IO coroutines while the test thread
     * reads it.
     */
    private val calls = CopyOnWriteArrayList<String>()
    private val flags = DefaultFlagsValuesProvider(context, context.getSharedPreferences("flags", Context.MODE_PRIVATE))
    private val syncPreferences = SyncPreferencesDataSource(
        DataStoreFactory.create(SyncPreferencesSerializer(), scope = scope) {
            File(context.filesDir, "sync_${System.nanoTime()}.pb")
        },
    )
    private val playback = object : ConfigProvider {
        // Starts Stopped, so nothing tied to playback fires until a test sets Playing.
        override val playbackState = MutableStateFlow(PlayerState.Stopped)
        override fun setPlaybackState(newState: PlayerState) { playbackState.value = newState }
    }
    /**
     * The brand id is brand- plus the station id, so reels calls show which station triggered
     * them. Only zensario has rail set to true.
     */
    private fun config(id: String, rail: Boolean) = StationConfig(id, "u", "d", "l", id, true, false, rail, false, "brand-$id")
    private val stations = StationConfigs(config("zensario", true), config("talkradio", false))

    /**
     * Every call builds a new manager, and all of them share calls, syncPreferences and playback
     * with the test.
     */
    private fun manager(): SyncManagerImplementation {
        return SyncManagerImplementation(
            scope, Dispatchers.IO, syncPreferences, secureSessionStorage(context),
            FeatureConfigProviderImpl(NetworkModule.provideOptimizelyService(), context, flags, Dispatchers.IO),
            stations,
            object : LocalSource {
                override val stations = emptyFlow<List<LiveStation>>()
                override suspend fun getLiveStation(stationId: String) = null
                override suspend fun sync() { calls += "live" }
            },
            object : CacheSource {
                override suspend fun sync() { calls += "podcasts" }
                override fun getPodcastsDiscovery() = emptyFlow<List<podcast.model.PodcastsDiscovery>>()
                override suspend fun getPodcastsDiscoveryByBrandId(brandId: String) = throw NoSuchElementException()
                override fun getEpisodeByIdFlow(episodeId: String) = emptyFlow<podcast.model.Episode?>()
                override suspend fun getPodcastById(podcastId: String) = null
                override suspend fun getEpisodeById(podcastId: String, episodeId: String) = null
                override suspend fun getOrFetchEpisodeById(podcastId: String, episodeId: String) = ApiResult.Error(DataError.Network.UNKNOWN)
            },
            object : PlayerStateTracker {
                override fun reels(limit: Int) = emptyFlow<List<Reel>>()
                override suspend fun getReel(brandId: String, reelId: String) = ApiResult.Error(DataError.Network.UNKNOWN)
                override suspend fun fetchReels(brandId: String) { calls += "reels:$brandId" }
            },
            Clock.systemDefaultZone(),
            playback,
        )
    }

    @After
    fun tearDown() = scope.cancel()

    private fun awaitCalls(count: Int) = runBlocking {
        // Polls every 10 ms for up to 5000 ms and throws on timeout. The extra 100 ms lets stray
        // calls arrive, so the exact-count checks can catch them.
        withTimeout(5000) { while (calls.size < count) delay(10) }
        delay(100)
    }

    @Test
    fun forcedSyncRefreshesLiveReelsOfRailStationsAndPodcasts() {
        // defaults: sign-in is on but may be skipped, so sync runs without credentials
        manager().setAnalyticsEnabled(true)
        // Expects three calls: live, reels for the rail station only, and podcasts.
        awaitCalls(3)
        assertEquals(setOf("live", "reels:brand-zensario", "podcasts"), calls.toSet())
        // Exactly three, so no source was synced twice and talkradio's reels were never fetched.
        assertEquals(3, calls.size)
    }

    @Test
    fun unforcedLiveSyncFollowsPlaybackAndStaleness() = runBlocking {
        val manager = manager()
        // Without forcing, this triggers no sync within 200 ms.
        manager.setRequiresConsent(false)
        delay(200)
        assertEquals(emptyList<String>(), calls.toList())

        // playback starts: the never-updated live data is stale, so it is refreshed
        manager.reset()
        // lastLiveUpdate was never set, so the live data counts as stale and playback starting
        // triggers a live sync.
        playback.setPlaybackState(PlayerState.Playing)
        awaitCalls(1)
        assertEquals(listOf("live"), calls.toList())

        // refreshed a minute ago: a new playing session does not refresh again
        playback.setPlaybackState(PlayerState.Stopped)
        // Marks the live data as refreshed one minute ago.
        syncPreferences.setLastLiveUpdate(ZonedDateTime.now().minusMinutes(1))
        delay(100)
        playback.setPlaybackState(PlayerState.Playing)
        delay(300)
        // After 300 ms the list still holds only the first live call.
        assertEquals(listOf("live"), calls.toList())
    }

    @Test
    fun noSyncWhenSignInIsRequiredAndNobodyIsSignedIn() = runBlocking {
        // The override makes sign-in mandatory, and the expectation below is that no sync at all
        // runs.
        flags.saveFlagOverride(FeatureFlag.SKIP_REGISTRATION, "false")
        val manager = manager()
        manager.setAnalyticsEnabled(true)
        manager.setExpiry(ZonedDateTime.now().plusSeconds(1))
        // The wait is shorter than the one-second expiry set above.
        delay(300)
        // live, reels, podcasts and the scheduled live refresh all stay off
        assertEquals(emptyList<String>(), calls.toList())
    }
}
