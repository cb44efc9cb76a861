package com.ad.core.streaming

import ad.data.AdDataImpl
import ad.sdk.AdSdkManager
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import app.ads.AdPlayer2
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.core.streaming.OblenoBelmeFenManager
import com.sun.net.httpserver.HttpServer
import cytator.AdManagerStreamingSettings
import adsession.AdSessionController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Stream ad insertion: the stream's timed metadata carries an ad marker ("adwData=..."); the SDK
 * opens an ad break, fetches the marker's VAST from the ad server (a stand-in on this machine)
 * and reports the ad's impression and tracking back to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamAdBreakTest {

    private lateinit var server: HttpServer
    private val hits: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val base get() = "http://localhost:${server.address.port}"

    /** The app's stream player as the SDK sees it: it reports what the test makes it report. */
    private class StreamPlayer : AdPlayer {
        val listeners = mutableListOf<AdPlayer.Listener>()
        val loaded = mutableListOf<String>()
        var position: Duration = Duration.ZERO
        override val name = "TestPlayer"
        override val version = "1"
        override var volume = 1f
        override fun addListener(listener: AdPlayer.Listener) { listeners += listener }
        override fun removeListener(listener: AdPlayer.Listener) { listeners -= listener }
        override fun load(creativeUrlString: String) { loaded += creativeUrlString }
        override fun play() {}
        override fun pause() {}
        override fun reset() {}
        override fun seekTo(position: Duration) {}
        override fun status() = AdPlayer.Status.PLAYING
        override fun duration(): Duration? = null
        override fun currentTime() = position
        override fun states() = emptyList<PlayerState>()
        override fun capabilities() = emptyList<PlayerCapabilities>()
        override fun isEnded() = false
        override fun getCacheAssetsHint() = false
        override fun setCacheAssetsHint(cacheAssets: Boolean) {}
        override fun getEnqueueEnabledHint() = false
        override fun setEnqueueEnabledHint(enqueueEnabled: Boolean) {}
    }

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits += exchange.requestURI.toString()
            val body = if (exchange.requestURI.path == "/vast") vast().toByteArray() else ByteArray(0)
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        AdSdkManager.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        AdSdkManager.shutdown()
        server.stop(0)
    }

    private fun vast() = """<VAST version="4.0"><Ad id="vast-ad"><InLine><AdSystem>Local</AdSystem><AdTitle>Spot</AdTitle>
        <Impression>$base/imp?cb=[CACHEBUSTING]</Impression><Error>$base/err?code=[ERRORCODE]</Error>
        <Creatives><Creative><Linear><Duration>00:00:12</Duration>
        <TrackingEvents><Tracking event="start">$base/start</Tracking><Tracking event="pause">$base/pause</Tracking></TrackingEvents>
        <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">$base/spot.mp3</MediaFile></MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad></VAST>"""

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    /**
     * The marker the stream's metadata carries for one ad whose VAST is at [vastUrl]: the payload
     * in two chunks, then the closing chunk.
     */
    private fun marker(adId: String, vastUrl: String): List<AdPlayer.MetadataItem> {
        val payload = listOf("duration=12000", "adId=$adId", "ctx=" + b64("|i:" + b64(vastUrl))).joinToString(",") { b64(it) }
        val half = payload.length / 2
        return listOf("'${payload.take(half)}'", "'${payload.drop(half)}'", "','").map { AdPlayer.MetadataItem("title", "adwData=$it") }
    }

    private fun send(player: StreamPlayer, items: List<AdPlayer.MetadataItem>) =
        items.forEach { item -> player.listeners.forEach { it.onMetadata(listOf(item)) } }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; server saw $hits" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun adMarkerInStreamMetadataOpensBreakFetchesVastAndReportsImpression() {
        val player = StreamPlayer()
        val manager = OblenoBelmeFenManager(
            AdManagerStreamingSettings.Builder()
                .setAdPlayerInstance(player)
                .setAutomaticallySecureConnectionForAdURL(false)
                .build()
        )
        val breaks = Collections.synchronizedList(mutableListOf<AdPlayer2>())
        val streams = Collections.synchronizedList(mutableListOf<Uri>())
        manager.addListener(object : BelmeFenManager.BelmeFenListener {
            override fun onStreamStarted(manager: BelmeFenManager, uri: Uri) { streams += uri }
            override fun onStreamUpdated(manager: BelmeFenManager, uri: Uri) {}
            override fun onStreamError(manager: BelmeFenManager, error: Error) {}
            override fun onStreamCompleted(manager: BelmeFenManager, uri: Uri) {}
            override fun onAdBreakStarted(manager: BelmeFenManager, adPlayer: AdPlayer2) { breaks += adPlayer }
            override fun onStreamPaused(manager: BelmeFenManager, uri: Uri) {}
            override fun onAdBreakEnded(manager: BelmeFenManager, adPlayer: AdPlayer2) {}
            override fun onDvrBufferChanged(manager: BelmeFenManager, dvrBufferInfo: DvrBufferInfo?) {}
            override fun onPlayerAdReady(manager: BelmeFenManager, item: AdPlayer.MetadataItem) {}
        })

        // The ad server is reached as "localhost" (a host ad requests may go to); the stream URL
        // must be a web URL, which the bare name is not.
        val stream = "http://127.0.0.1:${server.address.port}/stream.mp3"
        manager.loadUrl(stream)
        assertEquals(listOf(stream), player.loaded)
        waitFor("stream start") { streams.isNotEmpty() }

        // Ordinary song metadata opens no break.
        player.listeners.forEach { it.onMetadata(listOf(AdPlayer.MetadataItem("title", "Artist - Song"))) }
        assertNull(manager.currentAdBreak)

        send(player, marker("ad-1", "$base/vast"))
        val adBreak = manager.currentAdBreak as AdSessionController
        waitFor("ad break listeners") { breaks.isNotEmpty() }
        assertTrue(breaks.single() === adBreak)

        waitFor("impression and start tracking") { hits.any { it.startsWith("/imp") } && "/start" in hits }
        assertTrue(hits.contains("/vast"))
        val ad = adBreak.ads.single() as AdDataImpl
        // The ad carries the marker's id (the VAST's own id is replaced) and the VAST's media.
        assertEquals("ad-1", ad.adId)
        assertEquals("$base/spot.mp3", ad.playerUrl)
        assertEquals(12.seconds, adBreak.getCurrentDuration())
        // Macros are filled: the impression's cache buster is a number, not the macro text.
        assertTrue(hits.first { it.startsWith("/imp") }.matches(Regex("/imp\\?cb=\\d+")))

        // The same marker again is the ad already playing: no second break, no second request.
        send(player, marker("ad-1", "$base/vast"))
        assertTrue(manager.currentAdBreak === adBreak)
        assertEquals(1, hits.count { it == "/vast" })

        // Skipping the ad ends the break and restarts the stream with the skip parameter naming
        // the ad, so the stream moves past it.
        adBreak.skipAd()
        waitFor("stream restart") { player.loaded.size == 2 }
        assertEquals("$stream?aw_0_ais.skipad=ad-1", player.loaded[1])
        assertNull(manager.currentAdBreak)
        manager.release()
    }
}
