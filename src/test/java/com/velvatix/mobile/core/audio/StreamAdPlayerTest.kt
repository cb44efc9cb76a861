package com.velvatix.mobile.core.audio

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.cast.CastMediaItemConverter
import app.config.ConfigRepository
import app.media.MediaType
import app.media.NbMedia
import com.obleno.common.AdPlayer
import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.core.audio.obleno.ExternalAdPlayer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.di.PlayerModule
import ui.placeholder.LiveGamePlaceholders
import ui.placeholder.LiveStationPlaceholders
import ui.placeholder.MinibarPlaceholders

/** Job 10: the ad SDK plays the (ad-decorated) stream through the service's player and hears its state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamAdPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/media/") { exchange ->
            val body = silentWav()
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
    private val player = PlayerModule.providePlayer(PlayerModule.provideExoPlayer(context), context, CastMediaItemConverter(placeholders))

    @After
    fun tearDown() {
        player.release()
        server.stop(0)
    }

    private fun silentWav(rate: Int = 8000): ByteArray {
        val data = ByteArray(rate * 2)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
            putShort(2); putShort(16); put("data".toByteArray()); putInt(data.size)
        }
        return ByteArrayOutputStream().apply { write(header.array()); write(data) }.toByteArray()
    }

    private fun idleUntil(check: () -> Boolean, state: () -> String = { "" }) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached ${state()}")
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
        adPlayer.addListener(listener)
        adPlayer.addListener(listener)
        val stream = "http://127.0.0.1:${server.address.port}/media/zensario.wav"
        adPlayer.setMedia(NbMedia("[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am", "", stream, "", MediaType.Live, Duration.ofHours(3)))

        val decorated = "$stream?aw_0_1st.playerId=player-7"
        adPlayer.load(decorated)
        // the ad SDK's stream keeps the station's identity, so the session shows the station
        assertEquals("[LIVE]+zensario+show-1", player.currentMediaItem?.mediaId)
        assertEquals(decorated, player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals("https://img/zensario.png", player.currentMediaItem?.mediaMetadata?.artworkUri.toString())

        adPlayer.play()
        idleUntil({ adPlayer.status() == AdPlayer.Status.PLAYING })
        adPlayer.pause()
        idleUntil({ adPlayer.status() == AdPlayer.Status.PAUSED })
        adPlayer.play()
        idleUntil({ heard.size == 2 }) { "$heard ${adPlayer.status()}" }
        // registered twice, heard once per change
        assertEquals(listOf("pause", "resume"), heard)
    }
}
