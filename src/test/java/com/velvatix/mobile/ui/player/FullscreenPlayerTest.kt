/*
 * Drives the full-screen player screen under Robolectric against a running playback service, an
 * in-memory Room database and a local HTTP server that streams silent WAV audio. Each test first
 * calls play, which binds the service with injectWithProgramClasses, waits for the shared
 * controller to connect and starts a media item, then openPlayer, which builds the view model from
 * fakes and hands the actions object to the fragment. Assertions poll with idleUntil on both the
 * fragment's views and the session player's state. Opening the sleep timer or the now-playing list
 * is only recorded in opened, while back and open navigation run on the real nav controller.
 */
package com.velvatix.mobile.ui.player

import android.graphics.Color
import android.view.KeyEvent
import androidx.core.view.isVisible
import androidx.media3.common.Player
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.config.PlaceholderManagerImpl
import app.duration.PlayerAction
import app.evvanor.DurationFormatter
import app.media.MediaType
import app.media.NbMedia
import app.model.LiveStation
import app.stations.StationConfig
import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.core.audio.player.PlayerStateHolder
import com.velvatix.mobile.core.audio.session.MediaService
import com.velvatix.mobile.core.data.repository.SleepTimerRepositoryImpl
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.databinding.FragmentFullScreenPlayerBinding
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs
import com.velvatix.mobile.ui.player.minibar.MinibarViewModel
import com.velvatix.mobile.ui.ScreenHost
import java.io.OutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import player.nav.FullScreenActions
import player.nav.FullScreenNavGraph
import player.nav.FullScreenNavigator
import player.nav.SleepTimerRoute
import recentlyplayed.RecentlyPlayed
import session.FavoriteStationRepository
import session.LocalSource
import session.NowPlayingRepository
import session.UserPreferences
import user.account.UserData
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.MediaServiceApp
import com.velvatix.mobile.fakes.idleUntil
import com.velvatix.mobile.fakes.inertTracking
import com.velvatix.mobile.fakes.placeholderConfig
import com.velvatix.mobile.fakes.programPlayerController
import com.velvatix.mobile.host.HostServices

/**
 * The full-screen player, opened the way the minibar opens it, over the program's player
 * controller connected to the playback service (injected with the program's classes).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MediaServiceApp::class)
class FullscreenPlayerTest {
    private val app = RuntimeEnvironment.getApplication() as MediaServiceApp
    /**
     * Room rejects queries on the main thread unless this is set, and the test body runs on the
     * Robolectric main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MediaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A live stream: a WAV header for an hour of audio, then silence sent as fast as it is read (as the server's). */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Daemon threads keep an unfinished hour-long response from holding the JVM open, and the
        // cached pool gives each connection its own thread while it streams.
        executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        createContext("/stream") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            // Writing fails once the player drops the connection, for example on stop or in
            // tearDown; the failure is swallowed so the handler thread simply ends.
            runCatching { exchange.responseBody.use { out -> out.stream() } }
        }
        start()
    }
    /**
     * Port 0 let the system pick a free port, so the URL is built from the address the server
     * actually bound.
     */
    private val stream = "http://127.0.0.1:${server.address.port}/stream"

    /**
     * Writes a 44-byte little-endian RIFF header for 16-bit mono PCM at rate samples per second,
     * then zero bytes. With the defaults the data size field is 8000 * 2 * 3600 = 57,600,000 and
     * the RIFF size 36 more.
     */
    private fun OutputStream.stream(rate: Int = 8000, seconds: Int = 3600) {
        write(
            ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()); putInt(36 + rate * 2 * seconds); put("WAVE".toByteArray())
                put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
                putShort(2); putShort(16); put("data".toByteArray()); putInt(rate * 2 * seconds)
            }.array(),
        )
        // Each write sends rate zero bytes, half a second of audio at two bytes per sample, and
        // blocks until the reader makes room.
        repeat(seconds * 4) { write(ByteArray(rate)) }
    }

    /**
     * Every flag lookup answers false.
     */
    private val flags = Flags { false }
    private val placeholders = placeholderConfig()
    /**
     * Built on first use, in play or viewModel, so both share one controller connected to the
     * service.
     */
    private val controller by lazy { programPlayerController(app, placeholders, scope, flags) }
    private val playerStates = PlayerStateHolder()
    /**
     * Assigned only in play; tearDown checks that it was set before stopping anything.
     */
    private lateinit var running: ServiceController<MediaService>
    private val service get() = running.get()
    /**
     * single() throws unless the service holds exactly one session.
     */
    private val sessionPlayer: Player get() = service.sessions.single().player

    /**
     * Read once, so the song times and the live show's window are fixed relative to the same
     * instant.
     */
    private val now = ZonedDateTime.now()
    /**
     * Only "zensario" has songs: Song A two minutes after now and Song B a minute before; any
     * other station gets an empty list.
     */
    private val songs = object : NowPlayingRepository {
        override suspend fun getNowPlayingList(stationId: String) =
            if (stationId == "zensario") listOf(RecentlyPlayed("Ann", "Song A", now.plusMinutes(2)), RecentlyPlayed("Bob", "Song B", now.minusMinutes(1))) else emptyList()
    }
    private val stations = object : FavoriteStationRepository {
        override val enabledStationsFlow: Flow<List<StationConfig>> = emptyFlow()
        override val enabledStationsFromSchedule: Flow<List<StationConfig>> = emptyFlow()
        // Any id resolves to a station whose stream is the local server.
        override suspend fun getStationById(stationId: String) =
            StationConfig(stationId, stream, "", "", "Zensario", true, false, false, false, "b1")
        override fun initialize() = Unit
    }
    private val liveStations = object : LocalSource {
        override val stations = emptyFlow<List<app.model.LiveStation>>()
        // The live show for "zensario" runs from now to three hours later; other ids get null.
        override suspend fun getLiveStation(stationId: String) = if (stationId != "zensario") null else LiveStation(
            "zensario", "zensario", "b1", "Breakfast", "", stream, now, now.plusHours(3), "", "", false, false,
            com.velvatix.mobile.core.model.data.live_stations.LiveVideoType.NONE, "", "", "Breakfast", null, null, null, false, false,
        )
        override suspend fun sync() = Unit
    }

    /**
     * Built from fakes plus the lazily created controller; each call makes a new instance.
     */
    private fun viewModel(): NativeFullscreenPlayerViewModel {
        val pages = PageAnalyticsProviderImpl(app)
        return NativeFullscreenPlayerViewModel(
            inertTracking(scope), controller, WelredorEventUseCase(inert(), inert(), inert(), pages, inert(), flags), SleepTimerRepositoryImpl(),
            songs, AnalyticsPageParamsUseCase(inert()), pages, stations, PlaceholderManagerImpl(app), DurationFormatter(app),
            liveStations, inert(), Clock.systemUTC(), flags, inert(),
        )
    }

    private lateinit var host: NavHostFragment

    /** The sleep timer and the now-playing list are other screens: their opening is recorded. */
    private val opened = mutableListOf<Any>()
    /**
     * popBack and navigateToFullscreenPlayer use host, so they work only after openPlayer has set
     * it.
     */
    private val actions = object : FullScreenActions {
        override fun popBack() = FullScreenNavigator(host.navController).popBack()
        override fun navigateToFullscreenPlayer(options: NavOptions?, extras: Navigator.Extras?) =
            FullScreenNavigator(host.navController).navigateToFullscreenPlayer(options, extras)
        override fun navigateToSleepTimer(options: NavOptions?, extras: Navigator.Extras?) { opened += SleepTimerRoute }
        override fun navigateToNowPlaying(args: NowPlayingArgs, options: NavOptions?, extras: Navigator.Extras?) { opened += args }
    }

    /** Sets the service's fields with the program's classes, as its generated MembersInjector would. */
    private fun injectWithProgramClasses(service: MediaService) =
        com.velvatix.mobile.core.audio.session.injectWithProgramClasses(service, app, db, scope, flags, playerStates)

    /** Starts the service, lets the player controller connect to it and plays [media] through it. */
    private fun play(media: NbMedia) {
        // The hook has to be set before binding, because the service injects itself when it is
        // created.
        app.inject = ::injectWithProgramClasses
        running = HostServices.bindMediaService(app)
        // The position stays TIME_UNSET until the controller has connected, so playMedia is not
        // sent before that.
        idleUntil { controller.currentPosition != androidx.media3.common.C.TIME_UNSET }
        controller.playMedia(media)
        // Returns once the session player holds this media and is set to play.
        idleUntil { sessionPlayer.playWhenReady && sessionPlayer.currentMediaItem?.mediaId == media.mediaId }
    }

    /** Opens the program's full-screen graph from a start page, as the minibar does. */
    private fun openPlayer(): FragmentFullScreenPlayerBinding {
        // Created before the graph opens so the factory lambda hands this same instance to the
        // fragment.
        val viewModel = viewModel()
        host = ScreenHost.openGraph(FullscreenPlayerFragmentEntryPoint::class.java, NativeFullscreenPlayerViewModel::class.java, { viewModel }, {
            // Puts the test's actions into the fragment, so its navigation is recorded or run on
            // host.
            FullscreenPlayerFragment_MembersInjector.injectFspActions(it as FullscreenPlayerFragment, actions)
        }) { FullScreenNavGraph().configure(this) }
        // Moves from the graph's start page to the player, as the minibar's tap does.
        actions.navigateToFullscreenPlayer()
        // Waits until the fragment is added and has created its view.
        idleUntil { host.childFragmentManager.fragments.any { it is FullscreenPlayerFragment && it.view != null } }
        val screen = host.childFragmentManager.fragments.filterIsInstance<FullscreenPlayerFragment>().single()
        // The binding is bound to the fragment's existing view, not inflated anew.
        return FragmentFullScreenPlayerBinding.bind(screen.requireView())
    }

    @After
    fun tearDown() {
        // Tests that failed before play never bound the service, so there is nothing to stop.
        if (::running.isInitialized) {
            // The controller stops playback before the service it is connected to is destroyed.
            controller.stop()
            running.destroy()
        }
        scope.cancel()
        // Stops at once, closing any stream still being written.
        server.stop(0)
        db.close()
    }

    @Test
    fun stationPausesAndResumesFromThePlayerWhichOpensTheSleepTimerAndTheRecentSongs() {
        // A live item on zensario with a three-hour duration and a "7am - 10am" show time,
        // streamed from the local server.
        play(NbMedia("[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am - 10am", "", stream, "", MediaType.Live, Duration.ofHours(3)))
        val views = openPlayer()
        // The title is shown in capitals; the button leaving Play means playback is under way.
        idleUntil { views.title.text.startsWith("BREAKFAST") && views.playButton.state != PlayerAction.Play }
        // The show's time, as the player's session item carries it back.
        assertEquals("7am - 10am", views.timeTv.text.toString())
        // Live radio offers no skipping.
        assertFalse(views.forward.isVisible || views.rewind.isVisible)

        // Stopped once it has played on a minute, the station plays again with one click on the same button.
        idleUntil { sessionPlayer.currentPosition > 60_000 }
        // One click stops; the next click on the same button resumes.
        views.playButton.performClick()
        idleUntil { !sessionPlayer.playWhenReady && views.playButton.state == PlayerAction.Play }
        views.playButton.performClick()
        idleUntil { sessionPlayer.playWhenReady && views.playButton.state == PlayerAction.Stop }
        // The minibar's play resumes the live item the player holds.
        views.playButton.performClick()
        idleUntil { !sessionPlayer.playWhenReady }
        // Everything delegates to inert() except the user data, which is an empty flow.
        val preferences = object : UserPreferences by inert() { override fun observeUserData() = emptyFlow<UserData>() }
        // A separate minibar view model on the same controller, so its play acts on the session
        // the player shows.
        MinibarViewModel(controller, stations, inert(), liveStations, placeholders, Clock.systemUTC(), flags, preferences).play()
        idleUntil { sessionPlayer.playWhenReady && views.playButton.state != PlayerAction.Play }

        // The playing song of the station is shown under the now-playing label and opens the list.
        idleUntil { views.nowPlayingView.isVisible }
        // Compares label and song as one pair so a mismatch reports both.
        assertEquals(app.getString(R.string.nowPlayingLabel) to "Song A", views.nowPlayingTitle.text.toString() to views.elapsedText.text.toString())
        views.sleepTimerView.performClick()
        // The clicks' order fixes the indices: the sleep timer is opened[0], the list opened[1].
        views.nowPlayingView.performClick()
        assertEquals(SleepTimerRoute, opened[0])
        assertEquals(listOf("Song A", "Song B"), (opened[1] as NowPlayingArgs).nowPlayingItems.map { it.title })

        views.closeBtn.performClick()
        // Closing pops back to the graph's start page while playback keeps going.
        idleUntil { host.navController.currentDestination?.route == "start" }
        assertTrue(sessionPlayer.playWhenReady)
    }

    @Test
    fun anEpisodeAfterAStationWithoutArtworkOrTimeShowsItsArtworkUnpaddedOnNoStationBackgroundAndItsDate() {
        // A station from the program's config, played as a live show like the one above.
        val station = com.velvatix.mobile.core.model.data.config.Station.ONIC_80S.id
        play(NbMedia("[LIVE]+$station+show-1", station, "Breakfast", "7am - 10am", "", stream, "", MediaType.Live, Duration.ofHours(3)))
        val views = openPlayer()
        idleUntil { views.title.text.startsWith("BREAKFAST") }
        // The station has no artwork: its placeholder is padded over the station's background image.
        assertTrue(views.presenterImage.paddingTop > 0 && views.bgImage.isVisible)

        // Nor has it a show time.
        assertFalse(views.timeTv.isVisible)

        // The episode replaces the live show while the screen stays open, with now passed as its
        // date.
        controller.playMedia(NbMedia("episode-7", station, "Episode Seven", "Morning Show", "", stream, "", MediaType.Podcast, Duration.ofHours(1), now))
        idleUntil { views.title.text.toString() == "EPISODE SEVEN" }
        // Padding, background visibility and card colour are checked together as one list.
        assertEquals(listOf(0, false, Color.TRANSPARENT),
            listOf(views.presenterImage.paddingTop, views.bgImage.isVisible, views.cardView.cardBackgroundColor.defaultColor))
        // The episode's date is shown.
        assertTrue(views.timeTv.isVisible && views.timeTv.text.isNotEmpty())
    }

    @Test
    fun podcastSkipsForwardAndBackAndSeeksToTheSeekBarsShare() {
        play(NbMedia("episode-7", "zensario", "Episode Seven", "Morning Show", "", stream, "", MediaType.Podcast, Duration.ofHours(1)))
        val views = openPlayer()
        // The duration is positive only once the episode has loaded.
        idleUntil { views.forward.isVisible && controller.duration > 0 }
        assertEquals("EPISODE SEVEN", views.title.text.toString())
        // Recent songs belong to live radio only, even on a station that has them.
        assertFalse(views.nowPlayingView.isVisible)
        // Pausing keeps the position still, so the skips below are measured from a fixed start.
        views.playButton.performClick()
        idleUntil { !sessionPlayer.playWhenReady }

        val start = sessionPlayer.currentPosition
        views.forward.performClick()
        // Forward must move at least 10 seconds; rewind must then move back at least 5.
        idleUntil { sessionPlayer.currentPosition >= start + 10_000 }
        val skipped = sessionPlayer.currentPosition
        views.rewind.performClick()
        idleUntil { sessionPlayer.currentPosition <= skipped - 5_000 }

        // A key step on the seek bar seeks at once to that share of the episode.
        views.seekBar.progress = 40
        // The key moves the bar from its set progress and triggers the seek.
        views.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // Read after the key, so whatever step the bar took is included: a 3,600,000 ms duration
        // at progress 41 gives 1,476,000 ms, accepted within a second either side.
        val target = controller.duration * views.seekBar.progress / 100
        idleUntil { sessionPlayer.currentPosition in target - 1_000..target + 1_000 }
    }
}
