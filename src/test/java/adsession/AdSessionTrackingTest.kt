package adsession

import ad.data.AdDataImpl
import ad.sdk.AdSdkManager
import ad.sdk.ProxyPlayer
import android.app.Application
import android.os.Looper
import app.action.EventHandler
import com.ad.core.adBaseManager.AdEvent
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vast.model.VastContainer
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The quartile tracking of a stream ad follows the time the stream has played since the ad began. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdSessionTrackingTest {

    private lateinit var server: HttpServer
    private val hits: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val base get() = "http://127.0.0.1:${server.address.port}"

    private class StreamPlayer : AdPlayer {
        var position: Duration = Duration.ZERO
        override val name = "TestPlayer"
        override val version = "1"
        override var volume = 1f
        override fun addListener(listener: AdPlayer.Listener) {}
        override fun removeListener(listener: AdPlayer.Listener) {}
        override fun load(creativeUrlString: String) {}
        override fun play() {}
        override fun pause() {}
        override fun reset() {}
        override fun seekTo(position: Duration) {}
        override fun status() = AdPlayer.Status.PLAYING
        override fun duration(): Duration? = 3_600_000.milliseconds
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
            hits += exchange.requestURI.path
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        AdSdkManager.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        AdSdkManager.shutdown()
        server.stop(0)
    }

    private fun waitFor(vararg paths: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!hits.containsAll(paths.toList())) {
            check(System.currentTimeMillis() < end) { "timed out waiting for ${paths.toList()}; server saw $hits" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun quartilesFollowPlayedStreamTimeAndAdEndsWhenItsTimeIsUp() {
        val trackings = listOf("start", "firstQuartile", "midpoint", "thirdQuartile", "complete")
            .joinToString("") { """<Tracking event="$it">$base/$it</Tracking>""" }
        val vast = VastContainer.Builder().withXmlString(
            """<VAST version="4.0"><Ad id="a"><InLine><AdSystem>Local</AdSystem><Impression>$base/imp</Impression>
            <Creatives><Creative><Linear><Duration>00:00:30</Duration><TrackingEvents>$trackings</TrackingEvents>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">$base/a.mp3</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        ).build()!!
        val ad = AdDataImpl("a", vast.ads!!.single(), emptyList())
        val stream = StreamPlayer().apply { position = 100_000.milliseconds }
        val controller = AdSessionController(EventHandler())
        controller.attachPlayer(ProxyPlayer(stream))

        // The marker says the ad lasts 4 s (not the VAST's 30 s).
        controller.addAd(ad, 4.0, null, true)
        waitFor("/imp", "/start")
        assertFalse(hits.contains("/firstQuartile"))

        // The stream and the clock move on together; the break's ticker reports what was passed.
        stream.position = 102_200.milliseconds
        shadowOf(Looper.getMainLooper()).idleFor(2_200, TimeUnit.MILLISECONDS)
        waitFor("/firstQuartile", "/midpoint")
        assertFalse(hits.contains("/thirdQuartile"))

        stream.position = 104_100.milliseconds
        shadowOf(Looper.getMainLooper()).idleFor(1_900, TimeUnit.MILLISECONDS)
        waitFor("/thirdQuartile", "/complete")
        assertEquals(AdEvent.AdEventKind.PlaybackEvent.Completed, controller.adTypes.single())
        // Each tracking URL is reported once.
        assertEquals(hits.distinct().size, hits.size)
        controller.finishAdBreak()
    }
}
