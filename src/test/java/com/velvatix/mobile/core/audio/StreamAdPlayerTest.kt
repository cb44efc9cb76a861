/*
 * Covers the stream-ad path in two layers. ExternalAdPlayer is the ad SDK's view of the service
 * player: it loads a stream URL as the station's item and reports play, pause and resume to
 * AdPlayer listeners. BelmeFenPlayer sits above it. It builds ad parameters from consent, build
 * info and preferences, opens an ad session on the player, requests the station with those
 * parameters in the query string and reports the start to monitoring. A local HTTP server records
 * every request URI so the parameters can be read back, and it serves silent audio long enough to
 * outlast the pauses.
 */
package com.velvatix.mobile.core.audio

import android.app.Application
import android.net.Uri
import androidx.datastore.core.DataStoreFactory
import app.analytics.api.SessionManager
import app.analytics.api.StorageClient
import app.cast.CastMediaItemConverter
import app.di2.AppModule
import app.services.AppLogger
import com.obleno.sdk.OblenoSDKConfig
import com.velvatix.mobile.core.audio.obleno.BelmeFenPlayer
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.AdParamsBuilder
import com.velvatix.mobile.core.domain.usecase.SendAudioMonitoringEventUseCase
import com.velvatix.mobile.core.model.data.util.LogLevel
import com.velvatix.mobile.core.model.data.util.MonitoringEventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.config.ConfigRepository
import app.media.MediaType
import app.media.NbMedia
import androidx.media3.common.Player
import com.obleno.common.AdPlayer
import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.core.audio.obleno.ExternalAdPlayer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import player.di.PlayerModule
import ui.placeholder.LiveGamePlaceholders
import ui.placeholder.LiveStationPlaceholders
import ui.placeholder.MinibarPlaceholders
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.idleUntil
import com.velvatix.mobile.fakes.silentWav

/**
 * Stream ads - a live station is requested with the ad parameters through the ad SDK's
 * stream manager, which plays it on the service's player and hears its state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamAdPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server's handler thread writes to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private val requested = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Each request is logged before the body is sent, so it shows up even if playback never
        // starts.
        createContext("/media/") { exchange ->
            requested += exchange.requestURI.toString()
            // thirty seconds: playback must not reach the end (and finish) while the test pauses and resumes it
            val body = silentWav(30)
            // No content type is set here, unlike the station test's server.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val placeholders = object : ConfigRepository {
        override fun getAllBrands() = emptyList<String>()
        override fun getFeaturedIds() = emptyList<String>()
        override fun getStation(stationId: String): LiveStationPlaceholders = throw UnsupportedOperationException()
        override fun getShow(channelId: String): MinibarPlaceholders = throw UnsupportedOperationException()
        override fun getArticle(articleId: String?) =
            LiveGamePlaceholders(0, "%s v %s", "%s - %s", 0, Uri.parse("https://img/$articleId.png"))
        override fun getImageUri(channelId: String): Uri = Uri.EMPTY
    }
    /**
     * One player per test instance. It is shared by the ad players each test builds and released
     * in tearDown.
     */
    private val player = PlayerModule.providePlayer(PlayerModule.provideExoPlayer(context), context, CastMediaItemConverter(placeholders))

    @After
    fun tearDown() {
        player.release()
        server.stop(0)
    }

    @Test
    fun adSdkLoadsTheDecoratedStreamAsTheStationAndHearsPlayAndPause() {
        val adPlayer = ExternalAdPlayer(placeholders, player)
        val heard = mutableListOf<String>()
        val listener = object : AdPlayer.Listener {
            override fun onPlay() { heard += "play" }
            override fun onPause() { heard += "pause" }
            override fun onResume() { heard += "resume" }
        }
        // The same listener is added twice, to check that a duplicate is not called twice.
        adPlayer.addListener(listener)
        adPlayer.addListener(listener)
        val stream = "http://127.0.0.1:${server.address.port}/media/zensario.wav"
        // setMedia gives the ad player the station whose identity the loaded stream takes on.
        adPlayer.setMedia(NbMedia("[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am", "", stream, "", MediaType.Live, Duration.ofHours(3)))

        // The ad SDK's form of the stream: the station URL with a player-id query parameter
        // appended.
        val decorated = "$stream?aw_0_1st.playerId=player-7"
        // The decorated URL is what gets loaded. The asserts below show that the item keeps the
        // station's id and artwork but carries the decorated URI.
        adPlayer.load(decorated)
        // the ad SDK's stream keeps the station's identity, so the session shows the station
        assertEquals("[LIVE]+zensario+show-1", player.currentMediaItem?.mediaId)
        assertEquals(decorated, player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals("https://img/zensario.png", player.currentMediaItem?.mediaMetadata?.artworkUri.toString())

        // Each step waits for the status to settle before the next one, so play, pause and resume
        // reach the listener in order.
        adPlayer.play()
        idleUntil { adPlayer.status() == AdPlayer.Status.PLAYING }
        adPlayer.pause()
        idleUntil { adPlayer.status() == AdPlayer.Status.PAUSED }
        // Playing again after a pause is expected to be heard as resume rather than play.
        adPlayer.play()
        // Waits for three callbacks; if the wait times out, the message shows what was heard and
        // the current status.
        idleUntil({ "$heard ${adPlayer.status()}" }) { heard.size == 3 }
        // registered twice, heard once per change
        assertEquals(listOf("play", "pause", "resume"), heard)
    }

    @Test
    fun adReadyBeforePlayIsHeardToStartNotToResume() {
        // A fresh ad player on the same service player, this time with no setMedia call.
        val adPlayer = ExternalAdPlayer(placeholders, player)
        val heard = mutableListOf<String>()
        val listener = object : AdPlayer.Listener {
            override fun onPlay() { heard += "play" }
            override fun onResume() { heard += "resume" }
        }
        adPlayer.addListener(listener)
        // Loaded but not played, so the player becomes ready while still paused.
        adPlayer.load("http://127.0.0.1:${server.address.port}/media/zensario.wav")
        idleUntil { player.playbackState == Player.STATE_READY }

        // The first play after ready must be heard as play, even though the player was already
        // prepared.
        adPlayer.play()
        idleUntil({ "$heard ${adPlayer.status()}" }) { heard.isNotEmpty() }
        // Exactly one play and no resume.
        assertEquals(listOf("play"), heard)
    }

    /** Keeps what the ad path reports to monitoring. */
    private class Monitoring : AppLogger {
        /**
         * Events arrive from IO-dispatched work while the test thread reads them, hence a
         * copy-on-write list. Only recordCustomEvent fills it.
         */
        val events = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, *>?>>()
        override fun logAttributes(attributes: Map<String, *>?) = Unit
        override fun logEvent(event: String, attributes: Map<String, *>?) = Unit
        /**
         * Keeps the event name with its attributes as a pair; every other logging call is dropped.
         */
        override fun recordCustomEvent(event: String, attributes: Map<String, *>?) { events += event to attributes }
        override fun log(message: String, logLevel: LogLevel) = Unit
        override fun recordHandledException(exception: Exception, attributes: Map<String, *>?) = Unit
        override fun setUserId(userId: String) = Unit
        override fun logMessage(message: String) = Unit
        override fun initialize() = Unit
    }

    @Test
    fun liveStationIsRequestedWithTheAdParametersAndItsStartIsReported() {
        // The IO dispatcher keeps the datastore, monitoring and ad work off the test thread. This
        // scope belongs to this test alone and is cancelled at its end.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val monitoring = Monitoring()
        // Preferences come from a real DataStore file in the app's files directory.
        val preferences = UserPreferencesRepositoryImpl(
            UserPreferencesDataSource(
                DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { File(context.filesDir, "ads_prefs.pb") },
                AppModule().provideAppInfo(),
            ),
        )
        val buildInfo = AppModule().provideAppInfo()
        // Consent string "CONSENT", with no campaign and with vendors off.
        val adParams = AdParamsBuilder(
            Consent(string = "CONSENT", campaign = null, vendors = false), buildInfo, inert<StorageClient>(), inert<SessionManager>(), Flags(),
        )
        // The player id "player-7" in the SDK config is the one expected back in the request and
        // in the monitoring event.
        val belmeFen = BelmeFenPlayer(
            SendAudioMonitoringEventUseCase(monitoring, preferences, buildInfo, Dispatchers.IO, scope),
            adParams, placeholders, monitoring, OblenoSDKConfig("player-7", "install-1"), preferences, Dispatchers.IO, scope,
        )
        // Must run before play, because it opens the ad session on the service player, as
        // hasAdSession confirms.
        belmeFen.initializeBelmeFenManager(player)
        assertEquals(true, belmeFen.hasAdSession())

        val stream = "http://127.0.0.1:${server.address.port}/media/zensario.wav"
        // Plays the station through the ad path rather than loading the stream directly.
        belmeFen.play(NbMedia("[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am", "", stream, "", MediaType.Live, Duration.ofHours(3)))

        // Waits for both the stream request at the server and the monitoring event, which arrive
        // on different threads.
        idleUntil { requested.isNotEmpty() && monitoring.events.isNotEmpty() }
        // The first request is the stream fetch, and its query carries the ad parameters.
        val request = Uri.parse(requested.first())
        assertEquals("/media/zensario.wav", request.path)
        // Consent, player id and platform each sit under their own aw_0_ query name.
        assertEquals("CONSENT", request.getQueryParameter("aw_0_req.userConsentV2"))
        assertEquals("player-7", request.getQueryParameter("aw_0_1st.playerId"))
        assertEquals("android", request.getQueryParameter("aw_0_1st.platform"))
        // The stream was requested with ad parameters, yet the current item keeps the station's
        // id.
        assertEquals("[LIVE]+zensario+show-1", player.currentMediaItem?.mediaId)
        // the stream's start goes to monitoring with the ad parameters under their attribute titles
        val (event, attributes) = monitoring.events.first()
        // The event name is the advertising event type's title, and the attributes repeat the
        // player id and the consent under their own keys.
        assertEquals(MonitoringEventType.ADVERTISING_EVENT_TYPE.title, event)
        assertEquals("player-7", attributes?.get("awPlayerId"))
        assertEquals("CONSENT", attributes?.get("awConsent"))

        // Release closes the ad session, so hasAdSession turns false.
        belmeFen.release()
        assertEquals(false, belmeFen.hasAdSession())
        scope.cancel()
    }
}
