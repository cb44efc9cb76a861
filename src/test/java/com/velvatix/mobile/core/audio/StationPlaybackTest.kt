package com.velvatix.mobile.core.audio

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import app.audio.media.toMediaItem
import app.cast.CastMediaItemConverter
import app.config.ConfigRepository
import app.media.MediaType
import app.media.NbMedia
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.di.PlayerModule
import com.velvatix.mobile.core.audio.player.PlaybackSession

/** Job 10: a station's stream plays through the service's player behind a media session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationPlaybackTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/media/") { exchange ->
            val body = silentWav()
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private var session: MediaSession? = null
    private var controller: MediaController? = null

    @After
    fun tearDown() {
        controller?.release()
        session?.player?.release()
        session?.release()
        server.stop(0)
    }

    /** Thirty seconds of 8 kHz 16-bit mono silence: playback must still run when the test checks that it plays. */
    private fun silentWav(rate: Int = 8000): ByteArray {
        val data = ByteArray(rate * 2 * 30)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
            putShort(2); putShort(16); put("data".toByteArray()); putInt(data.size)
        }
        return ByteArrayOutputStream().apply { write(header.array()); write(data) }.toByteArray()
    }

    private fun idleUntil(check: () -> Boolean, state: () -> String = { "" }) {
        repeat(1000) {
            // the player's own thread waits on the (Robolectric) uptime clock: move it along
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached ${state()}")
    }

    @Test
    fun stationStreamPlaysThroughTheSession() {
        val placeholders = object : ConfigRepository {
            override fun getAllBrands() = emptyList<String>()
            override fun getFeaturedIds() = emptyList<String>()
            override fun getStation(stationId: String) = throw UnsupportedOperationException()
            override fun getShow(channelId: String) = throw UnsupportedOperationException()
            override fun getArticle(articleId: String?) = throw UnsupportedOperationException()
            override fun getImageUri(channelId: String): Uri = Uri.EMPTY
        }
        val player = PlayerModule.providePlayer(
            PlayerModule.provideExoPlayer(context), context, CastMediaItemConverter(placeholders),
        )
        assertTrue(player is PlaybackSession)
        session = MediaSession.Builder(context, player).build()
        val connecting = MediaController.Builder(context, session!!.token).buildAsync()
        idleUntil({ connecting.isDone })
        val controller = connecting.get().also { controller = it }

        val url = "http://127.0.0.1:${server.address.port}/media/zensario.wav"
        val station = NbMedia(
            "[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am - 10am", "", url, "", MediaType.Live,
            Duration.ofHours(3),
        ).toMediaItem(Uri.parse("https://img/placeholder.png"))
        controller.setMediaItem(station)
        controller.prepare()
        controller.play()

        idleUntil({ controller.playbackState == Player.STATE_READY && controller.isPlaying }) { "${player.playbackState} ${player.playerError} ${player.playerError?.cause} ${controller.isPlaying}" }
        assertEquals("[LIVE]+zensario+show-1", controller.currentMediaItem?.mediaId)
        assertEquals(url, player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
