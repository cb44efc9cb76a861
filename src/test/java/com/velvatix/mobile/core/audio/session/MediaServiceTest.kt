/*
 * Runs MediaService inside a Robolectric app whose inject hook wires the service with the
 * program's own classes, an in-memory database, a shared PlayerStateHolder and feature flags. Each
 * test binds the service and drives playback from a client: a raw MediaController, the screens'
 * player controller, or an AudioPlayerControllerImpl wired for stream ads. It then checks what the
 * shared state, the history or the ad server saw. A local HTTP server serves a ten-second silent
 * WAV under /media/. Each test destroys the service at its end.
 */
package com.velvatix.mobile.core.audio.session

import android.content.ComponentName
import android.net.Uri
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.room.Room
import app.audio.media.toMediaItem
import app.config.ConfigRepository
import app.media.MediaType
import app.media.NbMedia
import ad.module.ModuleLifecycleManager
import com.obleno.sdk.OblenoSDK
import app.services.ConsentState
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.MediaServiceApp
import com.velvatix.mobile.fakes.idleUntil
import com.velvatix.mobile.fakes.placeholderConfig
import com.velvatix.mobile.fakes.programPlayerController
import com.velvatix.mobile.fakes.silentWav
import com.velvatix.mobile.host.HostServices
import com.velvatix.mobile.host.StandInServer
import java.net.URL
import org.junit.Assert.assertTrue
import ui.placeholder.LiveGamePlaceholders
import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer
import com.velvatix.mobile.core.audio.obleno.BelmeFenPlayer
import com.velvatix.mobile.core.audio.player.AudioPlayerControllerImpl
import com.velvatix.mobile.core.audio.player.PlayerStateHolder
import com.velvatix.mobile.core.domain.usecase.AdParamsBuilder
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase
import com.velvatix.mobile.core.domain.usecase.SendAudioMonitoringEventUseCase
import app.player.MediaDataSource
import kotlinx.coroutines.launch
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase
import com.obleno.sdk.OblenoSDKConfig
import app.di2.AppModule
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config


/** A station plays through MediaService (its session, player and listeners). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MediaServiceApp::class)
class MediaServiceTest {
    private val app = RuntimeEnvironment.getApplication() as MediaServiceApp
    /**
     * Handed to the service through injectWithProgramClasses, so the test reads the same history
     * the service writes.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MediaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * IO scope shared by the injected service and the screens' controller.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Ten seconds of silence, short enough for the second test to wait until playback ends.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/media/") { exchange ->
            val body = silentWav(10)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    /**
     * Shared with the service, so the test can read the playback state the service publishes.
     */
    private val playerStates = PlayerStateHolder()

    /**
     * Every flag is off, so the first two tests play without the ad path.
     */
    private val flags = Flags { false }

    /**
     * Fixes this test's app, database, scope, flags and state holder, which leaves a one-argument
     * function that app.inject can hold.
     */
    private fun injectWithProgramClasses(service: MediaService) =
        injectWithProgramClasses(service, app, db, scope, flags, playerStates)

    @Test
    fun stationPlaysThroughTheServiceAndTheSharedStateAndHistoryFollow() {
        // Set before the service is bound, so the binding uses this wiring.
        app.inject = ::injectWithProgramClasses
        // The handle's get returns the service, and its destroy ends the service.
        val controllerService = HostServices.bindMediaService(app)
        val service = controllerService.get()
        // bound as a controller would: the service's own binder for its session interfaces
        val connecting = MediaController.Builder(app, SessionToken(app, ComponentName(app, MediaService::class.java))).buildAsync()
        // Waits for the controller to connect before sending commands.
        idleUntil { connecting.isDone }
        val controller = connecting.get()

        val url = "http://127.0.0.1:${server.address.port}/media/zensario.wav"
        // The item is set, prepared and played through the session, as any client would do it.
        controller.setMediaItem(
            NbMedia("[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am - 10am", "", url, "", MediaType.Live, Duration.ofHours(3))
                .toMediaItem(Uri.parse("file:///no/artwork.png")),
        )
        controller.prepare()
        controller.play()

        // Both the controller and the shared holder must report playing, which shows the service's
        // listeners saw the same playback.
        idleUntil { controller.isPlaying && playerStates.playbackState.value == PlayerState.Playing }
        // The history row may land after playback begins, so it is polled for separately.
        idleUntil { runBlocking { db.mediaHistoryDao().getLastPlayed() } != null }
        assertEquals("[LIVE]+zensario+show-1", runBlocking { db.mediaHistoryDao().getLastPlayed() }?.mediaId)

        controller.release()
        controllerService.destroy()
        // After destroy the service holds no sessions.
        assertEquals(emptyList<Any>(), service.sessions)
    }

    /** The app's side: the player controller the screens use connects to the service and plays a station. */
    @Test
    fun screensPlayAStationThroughThePlayerController() {
        app.inject = ::injectWithProgramClasses
        val controllerService = HostServices.bindMediaService(app)
        val service = controllerService.get()
        // The screens' controller, built with placeholder config, this test's scope and the
        // all-off flags.
        val controller = programPlayerController(app, placeholderConfig(), scope, flags)
        val states = mutableListOf<PlayerState>()
        // Collects on Main and records every state the controller publishes, so a brief Ended is
        // not missed.
        val collecting = scope.launch(Dispatchers.Main) { controller.playbackState.collect { states += it } }
        // the controller connects to the service's session on its own (its position is unset until then)
        idleUntil { controller.currentPosition != androidx.media3.common.C.TIME_UNSET }

        val url = "http://127.0.0.1:${server.address.port}/media/zensario.wav"
        // Unlike the first test, the station is handed over as NbMedia, not as a media item.
        controller.playMedia(
            NbMedia("[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am - 10am", "", url, "", MediaType.Live, Duration.ofHours(3)),
        )
        // the short test stream is played through (Robolectric renders audio at once)
        idleUntil { PlayerState.Ended in states }
        // The holder's last state matches the Ended the controller published.
        assertEquals(PlayerState.Ended, playerStates.playbackState.value)
        // The service has exactly one session, and its player holds the station.
        assertEquals("[LIVE]+zensario+show-1", service.sessions.single().player.currentMediaItem?.mediaId)

        // Collection stops before the controller does, so stopping adds nothing to the recorded
        // states.
        collecting.cancel()
        controller.stop()
        controllerService.destroy()
    }

    /**
     * Stream ads: with the ads flag and consent, a live station plays through the ad SDK's stream manager; the
     * replacement server's stream carries an ad marker, the break it opens fetches its VAST from the server
     * (as localhost, the ad SDK's host) and the break's tracking reaches the server.
     */
    @Test
    fun streamAdBreakRunsAndItsTrackingReachesTheAdServer(): Unit = StandInServer().use { adServer ->
        app.inject = ::injectWithProgramClasses
        val controllerService = HostServices.bindMediaService(app)
        val service = controllerService.get()
        // Only the ads-provider flag is on.
        val ads = Flags { it == FeatureFlag.ADS_PROVIDER }
        // Delegates to inert and overrides only the vendor check, so every vendor is allowed.
        val consent = object : ConsentState by inert<ConsentState>() {
            override fun isVendorAllowed(vendor: Vendor) = true
        }
        // The placeholder config, with getArticle replaced by empty placeholders.
        val placeholders = object : ConfigRepository by placeholderConfig() {
            override fun getArticle(articleId: String?) = LiveGamePlaceholders(0, "", "", 0, Uri.EMPTY)
        }
        // "player-7" is the player id the expected ad id is built from, as in
        // zensario-player-7-<number>.
        val config = OblenoSDKConfig("player-7", "local")
        // Built by hand rather than through the service's wiring, so the enabled check, the ad
        // player and the SDK initializer all use the ads flag and the consent above.
        val controller = AudioPlayerControllerImpl(
            app, placeholders, scope, Dispatchers.Main, inert<MediaDataSource>(), ObleNoEnabledUseCase(ads, consent),
            BelmeFenPlayer(
                SendAudioMonitoringEventUseCase(inert(), inert(), AppModule().provideAppInfo(), Dispatchers.IO, scope),
                AdParamsBuilder(consent, AppModule().provideAppInfo(), inert(), inert(), ads),
                placeholders, inert(), config, inert(), Dispatchers.IO, scope,
            ),
            OblenoInitializer(config, inert()),
            FirebaseEventUseCase(inert(), ads),
        )
        // The finally block runs even when a wait times out, so the process-wide ad SDK never
        // carries over into the next test.
        try {
            // Waits for the controller to connect to the service's session.
            idleUntil { controller.currentPosition != androidx.media3.common.C.TIME_UNSET }
            // The stream comes from the ad server, whose stream carries the ad marker.
            controller.playMedia(
                NbMedia("[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am - 10am", "", "${adServer.baseUrl}media/zensario.wav", "", MediaType.Live, Duration.ofHours(3)),
            )
            // The ad server's tracking endpoint reports the ad events it has received.
            val tracking = URL("${adServer.baseUrl}adserver/tracking")
            // Polls until an impression is reported; readText fetches the endpoint afresh on each
            // try.
            idleUntil { "impression" in tracking.readText() }
            // one break, of the ad the marker names (its id made from the stream request's player id)
            assertTrue(tracking.readText(), tracking.readText().matches(Regex("""\{"zensario-player-7-\d+": \[.*"impression".*]}""")))
        } finally {
            // Stopped before the service is destroyed.
            controller.stop()
            controllerService.destroy()
            // the ad SDK is process-wide: the next start begins afresh
            OblenoSDK.cleanup()
            // Also tears down the ad modules, so none survive into the next test.
            ModuleLifecycleManager.destroyAll()
        }
    }
}
