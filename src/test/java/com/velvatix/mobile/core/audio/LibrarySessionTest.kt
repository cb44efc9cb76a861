/*
 * Connects a MediaBrowser to a MediaLibrarySession and checks the browse tree and the
 * notification's custom layout. The session runs over a RecordingPlayer and a
 * LibrarySessionCallback, backed by a MediaItemProvider that combines in-object sources with an
 * in-memory Room database and a file-backed DataStore. Answers to the browser arrive through
 * futures, which await completes by idling the main looper. connect stores the session and
 * browser, so tearDown releases them and then frees the scope, database and preferences file after
 * each test.
 */
package com.velvatix.mobile.core.audio

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import app.audio.media.toMediaItem
import app.media.MediaType
import app.media.NbMedia
import com.velvatix.mobile.core.audio.notification.NotificationPlayerCustomCommand
import com.velvatix.mobile.core.audio.notification.SessionCommandsUpdater
import java.time.Duration
import androidx.room.Room
import app.audio.media.PackageValidator
import app.auth.NbCredentials
import app.config.ConfigRepository
import app.config.DateFormatter
import app.di2.AppModule
import app.model.LiveStation
import app.schedule.EpisodeData
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.velvatix.mobile.core.audio.session.LibrarySessionCallback
import com.velvatix.mobile.core.audio.session.MediaDataSourceImpl
import com.velvatix.mobile.core.audio.session.MediaItemProvider
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import data.result.ApiResult
import java.io.File
import java.time.Clock
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import livegame.LiveGame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.CacheSource
import session.LocalSource
import session.NetworkSource
import session.RemoteSource
import storage.SessionStorage
import ui.placeholder.LiveGamePlaceholders
import ui.placeholder.LiveStationPlaceholders
import ui.placeholder.MinibarPlaceholders

/**
 * The browse tree a media browser (car, watch, the app) gets from the playback session, and
 * the notification's buttons and commands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibrarySessionTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because provider calls here may run on the test's main
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Runs the DataStore and provider work; cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Deleted after each test, so a default station saved by one test is not seen by the next.
     */
    private val preferencesFile = File(context.filesDir, "browse_prefs.pb")
    /**
     * Read by storage.hasCredentials; a test must change it before connecting.
     */
    private var signedIn = true
    private var session: MediaLibrarySession? = null
    private var browser: MediaBrowser? = null

    @After
    fun tearDown() {
        // The browser is released before the session it is connected to.
        browser?.release()
        session?.release()
        scope.cancel()
        db.close()
        preferencesFile.delete()
    }

    /**
     * Starts 30 minutes ago and ends in 90 minutes, so every station built here is on air while
     * the test runs. Its artwork URL is built from the show id, and its title is "Breakfast with
     * Sam".
     */
    private fun station(id: String, show: String, video: Boolean): LiveStation {
        val start = ZonedDateTime.now().minusMinutes(30)
        return LiveStation(
            show, id, "brand", "Breakfast", "London", "https://stream/$id", start, start.plusHours(2),
            "https://img/presenter.png", "https://img/$show.png", video, false, LiveVideoType.YOUTUBE, "",
            "", "Breakfast with Sam", null, "sponsored", null, video, false,
        )
    }

    /**
     * Three stations. Only zensario-tv has the video flag, and the live root is expected to leave
     * it out.
     */
    private val stations = object : LocalSource {
        override val stations = flowOf(
            listOf(station("zensario", "show-1", false), station("zensario-tv", "show-2", true), station("talkradio", "show-3", false)),
        )
        override suspend fun getLiveStation(stationId: String) = null
        override suspend fun sync() = Unit
    }
    /**
     * No schedules, podcasts or live games, so the live stations are the only content.
     */
    private val schedules = object : RemoteSource {
        override val schedulesFlow = emptyFlow<ApiResult<List<EpisodeData>, DataError.Network>>()
        override fun clearCache() = Unit
        override suspend fun getShowById(stationId: String, id: String): EpisodeData? = null
    }
    private val podcasts = object : CacheSource {
        override suspend fun sync() = Unit
        override fun getPodcastsDiscovery() = emptyFlow<List<podcast.model.PodcastsDiscovery>>()
        override suspend fun getPodcastsDiscoveryByBrandId(brandId: String) = throw NoSuchElementException()
        override fun getEpisodeByIdFlow(episodeId: String) = emptyFlow<podcast.model.Episode?>()
        override suspend fun getPodcastById(podcastId: String) = null
        override suspend fun getEpisodeById(podcastId: String, episodeId: String) = null
        override suspend fun getOrFetchEpisodeById(podcastId: String, episodeId: String) =
            ApiResult.Error(DataError.Network.UNKNOWN)
    }
    private val liveGames = object : NetworkSource {
        override suspend fun getLiveGames(stationId: String): Result<List<LiveGame>> = Result.success(emptyList())
        override suspend fun getLiveGame(stationId: String?, streamUrl: String): LiveGame = throw NoSuchElementException()
    }
    private val placeholders = object : ConfigRepository {
        override fun getAllBrands() = listOf("brand")
        override fun getFeaturedIds() = emptyList<String>()
        override fun getStation(stationId: String) = LiveStationPlaceholders(
            "", 0, 0, "https://img/auto.png", Uri.EMPTY, 0, 0, 0, 0, 0, 0, 0, null, null, null,
            "https://img/placeholder.png", 0,
        )
        override fun getShow(channelId: String): MinibarPlaceholders = throw UnsupportedOperationException()
        override fun getArticle(articleId: String?): LiveGamePlaceholders = throw UnsupportedOperationException()
        override fun getImageUri(channelId: String): Uri = Uri.EMPTY
    }
    private val storage = object : SessionStorage {
        override fun saveCredentials(nbCredentials: NbCredentials) = Unit
        // No stored credentials are ever returned; only hasCredentials changes between tests.
        override suspend fun get(refresh: Boolean): NbCredentials? = null
        override fun hasCredentials() = signedIn
        override fun clearCredentials() = Unit
    }
    private val dates = object : DateFormatter {
        // Dates come out as ISO local dates, and durations as the bare tick count.
        override fun formatDate(zonedDateTime: ZonedDateTime) = zonedDateTime.toLocalDate().toString()
        override fun formatDuration(timeIntervalTicks: Int) = "$timeIntervalTicks"
    }

    /** A player a minute into a podcast episode; it records the seeks asked of it. */
    private class RecordingPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        val seeks = mutableListOf<Int>()
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("uid").setMediaItem(MediaItem.fromUri("https://media/e1.mp3")).setDurationUs(600_000_000).build()))
            .setContentPositionMs(60_000)
            .build()
        /**
         * Records only the seek command constant, not the position. It returns an already
         * completed future, so the player is not left waiting.
         */
        override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
            seeks += seekCommand
            return Futures.immediateVoidFuture()
        }
        override fun handleRelease(): ListenableFuture<*> = Futures.immediateVoidFuture()
    }
    /**
     * Built on first use, which is the first connect.
     */
    private val player by lazy { RecordingPlayer() }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, which is
     * about 5 s. Session and browser replies are posted to the main looper, so without idling the
     * future would never complete.
     */
    private fun <T> ListenableFuture<T>.await(): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (isDone) return get()
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the session")
    }

    /**
     * The same data source feeds the provider and is written directly by the car test.
     */
    private val userPreferences by lazy {
        UserPreferencesDataSource(
            DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { preferencesFile },
            AppModule().provideAppInfo(),
        )
    }
    /**
     * Built once per test, so the session callback and direct calls share one provider.
     */
    private val provider by lazy {
        MediaItemProvider(
            MediaDataSourceImpl(
                stations, schedules, podcasts, db.mediaHistoryDao(), liveGames, db.timeMapDao(), dates, placeholders,
                Clock.systemDefaultZone(), Dispatchers.IO, userPreferences,
            ),
            placeholders,
        )
    }

    private fun connect(hints: Bundle = Bundle.EMPTY): MediaBrowser {
        // The package validator gets the real context, so the browser is checked as this app's own
        // package.
        val callback = LibrarySessionCallback(context, PackageValidator(context), provider, storage, scope)
        val librarySession = MediaLibrarySession.Builder(context, player, callback).build()
        session = librarySession
        // Connection hints go to the session with the connection request. The notification test
        // uses them to pose as the notification controller.
        return MediaBrowser.Builder(context, librarySession.token).setConnectionHints(hints).buildAsync().await()
            .also { browser = it }
    }

    @Test
    fun liveRootListsTheAudioStationsOnAir() {
        val browser = connect()
        // The root id returned to any browser that asks without hints.
        assertEquals("root", browser.getLibraryRoot(null).await().value?.mediaId)

        // First page of up to 20 children under the live root.
        val children = browser.getChildren("[LIVE]", 0, 20, null).await()
        assertEquals(LibraryResult.RESULT_SUCCESS, children.resultCode)
        val items: List<MediaItem> = children.value!!
        // the watch-only station has no audio and is left out
        assertEquals(listOf("[LIVE]+zensario+show-1", "[LIVE]+talkradio+show-3"), items.map { it.mediaId })
        val item = items.first()
        assertEquals("Breakfast with Sam", item.mediaMetadata.title.toString())
        assertEquals(true, item.mediaMetadata.isPlayable)
        assertEquals("https://img/show-1.png", item.mediaMetadata.artworkUri.toString())
        // The station id travels in the item extras.
        assertEquals("zensario", item.mediaMetadata.extras?.getString("station_id"))
    }

    @Test
    fun liveRootNeedsASignedInUser() {
        // Set before connecting, because the callback asks storage when the live root is
        // requested.
        signedIn = false
        val children = connect().getChildren("[LIVE]", 0, 20, null).await()
        // Without credentials the request fails with the authentication-expired session error
        // rather than returning an empty list.
        assertEquals(SessionError.ERROR_SESSION_AUTHENTICATION_EXPIRED, children.resultCode)
        assertTrue(children.value.isNullOrEmpty())
    }

    /**
     * An NbMedia of the given type, converted to a MediaItem with the placeholder artwork.
     */
    private fun item(type: MediaType) = NbMedia(
        "id", "zensario", "Title", "Sub", "", "https://media/e1.mp3", "", type, Duration.ofMinutes(10),
    ).toMediaItem(Uri.parse("https://img/placeholder.png"))

    @Test
    fun notificationGetsSeekButtonsOnlyForOnDemandItemsAndItsRewindSeeksBack() {
        // the media notification's controller: this app's package with the notification hint
        val notification = connect(Bundle().apply { putBoolean("androidx.media3.session.MediaNotificationManager", true) })
        val session = session!!
        val updater = SessionCommandsUpdater()

        // A live item gets only Play and Pause.
        updater.updateSessionCommands(session, item(MediaType.Live))
        // Delivers the new layout to the connected browser.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(NotificationPlayerCustomCommand.PLAY, NotificationPlayerCustomCommand.PAUSE).map { it.commandButton.displayName },
            notification.customLayout.map { it.displayName },
        )

        // An on-demand podcast item adds the seek buttons and Previous.
        updater.updateSessionCommands(session, item(MediaType.Podcast))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Rewind", "Play", "Pause", "Forward", "Previous"), notification.customLayout.map { it.displayName.toString() })

        // Sends the rewind command the same way a notification button tap would.
        val result = notification.sendCustomCommand(SessionCommand("REWIND_10", Bundle.EMPTY), Bundle.EMPTY).await()
        assertEquals(SessionResult.RESULT_SUCCESS, result.resultCode)
        // Exactly one seek was asked of the player, and it was a seek-back.
        assertEquals(listOf(Player.COMMAND_SEEK_BACK), player.seeks)
    }

    @Test
    fun carsGetTheFavouriteStationFirstWithCarArtwork() = kotlinx.coroutines.runBlocking {
        // Saving talkradio as the default station moves it to the front for cars.
        userPreferences.setDefaultStationId("talkradio")
        val items = provider.getChildren("[LIVE]", isAuto = true)
        // talkradio comes first, zensario follows, and the video-only station is still left out.
        assertEquals(listOf("[LIVE]+talkradio+show-3", "[LIVE]+zensario+show-1"), items.map { it.mediaId })
        // Car items take their artwork from placeholders.getStation, not from the show.
        assertEquals("https://img/auto.png", items.first().mediaMetadata.artworkUri.toString())
    }
}
