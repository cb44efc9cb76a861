/*
 * Plays a live station end to end. The service's player from PlayerModule sits behind a
 * MediaSession, a MediaController connects to it, and the station is set and played through the
 * controller. The stream comes from a local HTTP server that serves silent WAV audio. The test
 * passes once the controller reports ready and playing and the current item carries the station's
 * id and the server URL. Teardown releases the controller, the player, the session and the server,
 * in that order.
 */
package com.velvatix.mobile.core.audio

import android.app.Application
import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import app.audio.media.toMediaItem
import app.cast.CastMediaItemConverter
import app.config.ConfigRepository
import app.media.MediaType
import app.media.NbMedia
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import player.di.PlayerModule
import com.velvatix.mobile.core.audio.player.PlaybackSession
import com.velvatix.mobile.fakes.idleUntil
import com.velvatix.mobile.fakes.silentWav

/** A station's stream plays through the service's player behind a media session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationPlaybackTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, which is read back later from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Any path under /media/ gets the same body, so the file name in the URL only needs that
        // prefix.
        createContext("/media/") { exchange ->
            // thirty seconds: playback must still run when the test checks that it plays
            val body = silentWav(30)
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            // The body length is sent up front, so the response has a fixed length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Kept in fields so tearDown can release them even when the test fails midway.
     */
    private var session: MediaSession? = null
    private var controller: MediaController? = null

    @After
    fun tearDown() {
        controller?.release()
        session?.player?.release()
        session?.release()
        server.stop(0)
    }

    @Test
    fun stationStreamPlaysThroughTheSession() {
        // Only the brand, featured and image lookups answer. A station, show or article lookup
        // throws and fails the test, so this path must not need them.
        val placeholders = object : ConfigRepository {
            override fun getAllBrands() = emptyList<String>()
            override fun getFeaturedIds() = emptyList<String>()
            override fun getStation(stationId: String) = throw UnsupportedOperationException()
            override fun getShow(channelId: String) = throw UnsupportedOperationException()
            override fun getArticle(articleId: String?) = throw UnsupportedOperationException()
            override fun getImageUri(channelId: String): Uri = Uri.EMPTY
        }
        // Wired as the service wires it: the module's ExoPlayer wrapped by providePlayer.
        val player = PlayerModule.providePlayer(
            PlayerModule.provideExoPlayer(context), context, CastMediaItemConverter(placeholders),
        )
        // The wrapper, not the bare ExoPlayer, is what goes behind the session.
        assertTrue(player is PlaybackSession)
        session = MediaSession.Builder(context, player).build()
        // buildAsync returns a future that completes only once the controller has connected, so
        // the test idles until it is done.
        val connecting = MediaController.Builder(context, session!!.token).buildAsync()
        idleUntil { connecting.isDone }
        // Also stored in the field for tearDown; from here on the local name shadows that field.
        val controller = connecting.get().also { controller = it }

        val url = "http://127.0.0.1:${server.address.port}/media/zensario.wav"
        val station = NbMedia(
            "[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am - 10am", "", url, "", MediaType.Live,
            Duration.ofHours(3),
        ).toMediaItem(Uri.parse("https://img/placeholder.png"))
        controller.setMediaItem(station)
        controller.prepare()
        controller.play()

        // The first lambda builds the message shown if the wait fails: the player's state, its
        // error, the error's cause and whether the controller is playing.
        idleUntil({ "${player.playbackState} ${player.playerError} ${player.playerError?.cause} ${controller.isPlaying}" }) { controller.playbackState == Player.STATE_READY && controller.isPlaying }
        assertEquals("[LIVE]+zensario+show-1", controller.currentMediaItem?.mediaId)
        // Read from the player itself: the stream was fetched from the server URL, unchanged.
        assertEquals(url, player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
