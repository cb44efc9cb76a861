/*
 * Runs a streaming ad manager end to end against a local HTTP server. A player object feeds
 * metadata to the manager's listeners. An ad marker spread over several metadata items makes the
 * manager open an ad break, fetch VAST from the server and request the impression and start
 * tracking URLs. The test then checks the break's ad fields, checks that a repeated marker is
 * ignored, and checks that skipping reloads the stream with a skip query parameter. The server
 * records request paths in hits, which every wait and assertion reads; start and stop open and
 * close it around each test.
 */
package com.ad.core.streaming

import ad.data.AdDataImpl
import android.app.Application
import android.net.Uri
import android.util.Base64
import app.ads.AdPlayer2
import com.obleno.common.AdPlayer
import com.obleno.core.streaming.OblenoBelmeFenManager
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
import org.robolectric.annotation.Config
import java.util.Collections
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import com.velvatix.mobile.fakes.StreamPlayer
import com.velvatix.mobile.fakes.waitFor
import com.velvatix.mobile.fakes.AdServer

/**
 * Stream ad insertion: the stream's timed metadata carries an ad marker ("adwData=..."); the SDK
 * opens an ad break, fetches the marker's VAST from the ad server (a stand-in on this machine)
 * and reports the ad's impression and tracking back to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamAdBreakTest {

    /**
     * Created anew in start for each test, so requests seen in one test never show up in another.
     */
    private lateinit var server: AdServer
    /**
     * A getter, so each read asks the server for its current list instead of keeping an early
     * snapshot.
     */
    private val hits get() = server.hits
    /**
     * A getter because the port exists only once start has created the server; the VAST text and
     * marker URLs embed it.
     */
    private val base get() = "http://localhost:${server.port}"

    @Before
    fun start() {
        // Only /vast gets a body; any other path, including the impression and tracking URLs, is
        // answered with an empty string.
        server = AdServer { path -> if (path == "/vast") vast() else "" }
    }

    @After
    fun stop() = server.close()

    /**
     * The impression URL keeps the [CACHEBUSTING] macro so the test can check it is replaced by
     * digits; the 00:00:12 duration is what getCurrentDuration reports later.
     */
    private fun vast() = """<VAST version="4.0"><Ad id="vast-ad"><InLine><AdSystem>Local</AdSystem><AdTitle>Spot</AdTitle>
        <Impression>$base/imp?cb=[CACHEBUSTING]</Impression><Error>$base/err?code=[ERRORCODE]</Error>
        <Creatives><Creative><Linear><Duration>00:00:12</Duration>
        <TrackingEvents><Tracking event="start">$base/start</Tracking><Tracking event="pause">$base/pause</Tracking></TrackingEvents>
        <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">$base/spot.mp3</MediaFile></MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad></VAST>"""

    /**
     * NO_WRAP keeps the encoded text on one line, so no line break lands inside a metadata value.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    /**
     * The marker the stream's metadata carries for one ad whose VAST is at [vastUrl]: the payload
     * in two chunks, then the closing chunk.
     */
    private fun marker(adId: String, vastUrl: String): List<AdPlayer.MetadataItem> {
        // Each key=value entry is base64-encoded on its own and the results are joined with
        // commas; ctx is encoded twice, with the inner layer over the VAST URL behind a |i:
        // prefix.
        val payload = listOf("duration=12000", "adId=$adId", "ctx=" + b64("|i:" + b64(vastUrl))).joinToString(",") { b64(it) }
        // For example, a 100-character payload splits into two chunks of 50, so the manager can
        // only read the marker after joining items.
        val half = payload.length / 2
        // Each chunk is single-quoted behind adwData=, and the closing item holds only a quoted
        // comma.
        return listOf("'${payload.take(half)}'", "'${payload.drop(half)}'", "','").map { AdPlayer.MetadataItem("title", "adwData=$it") }
    }

    /**
     * Each item goes to every listener as its own onMetadata call, so the marker arrives over
     * several events.
     */
    private fun send(player: StreamPlayer, items: List<AdPlayer.MetadataItem>) =
        items.forEach { item -> player.listeners.forEach { it.onMetadata(listOf(item)) } }

    /**
     * The failure message lists the paths the server has seen, so a timeout shows which requests
     * never came.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = waitFor(what, { "server saw $hits" }, condition)

    @Test
    fun adMarkerInStreamMetadataOpensBreakFetchesVastAndReportsImpression() {
        val player = StreamPlayer()
        val manager = OblenoBelmeFenManager(
            AdManagerStreamingSettings.Builder()
                .setAdPlayerInstance(player)
                .setAutomaticallySecureConnectionForAdURL(false)
                .build()
        )
        // Synchronized because listener callbacks may run on another thread while waitFor polls
        // these lists from the test thread.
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
        val stream = "http://127.0.0.1:${server.port}/stream.mp3"
        // The player receives the URL unchanged, as the next line checks; the start callback comes
        // later, hence the wait.
        manager.loadUrl(stream)
        assertEquals(listOf(stream), player.loaded)
        waitFor("stream start") { streams.isNotEmpty() }

        // Ordinary song metadata opens no break.
        player.listeners.forEach { it.onMetadata(listOf(AdPlayer.MetadataItem("title", "Artist - Song"))) }
        assertNull(manager.currentAdBreak)

        send(player, marker("ad-1", "$base/vast"))
        // The break is readable right after send returns, before listeners are told; the cast
        // exposes ads and skipAd.
        val adBreak = manager.currentAdBreak as AdSessionController
        waitFor("ad break listeners") { breaks.isNotEmpty() }
        // The listener gets the very object the manager exposes (checked by identity).
        assertTrue(breaks.single() === adBreak)

        // Polls until both the impression and the start tracking URL have been requested; both
        // URLs come from the fetched VAST.
        waitFor("impression and start tracking") { hits.any { it.startsWith("/imp") } && "/start" in hits }
        assertTrue(hits.contains("/vast"))
        val ad = adBreak.ads.single() as AdDataImpl
        // The ad carries the marker's id (the VAST's own id is replaced) and the VAST's media.
        assertEquals("ad-1", ad.adId)
        assertEquals("$base/spot.mp3", ad.playerUrl)
        // The marker's duration=12000 ms and the VAST's 00:00:12 agree here.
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
        // The restart is asynchronous; loaded reaches two entries once the player is handed the
        // new URL.
        waitFor("stream restart") { player.loaded.size == 2 }
        // The skip parameter is appended as a query to the original stream URL, carrying the
        // marker's ad id.
        assertEquals("$stream?aw_0_ais.skipad=ad-1", player.loaded[1])
        assertNull(manager.currentAdBreak)
        manager.release()
    }
}
