/*
 * Drives AdSessionController over a StreamPlayer and a local AdServer to check when quartile
 * tracking URLs are hit. Each ad comes from the VAST built in ad(), whose impression and tracking
 * URLs point back at the server under an optional path prefix. The server records the request
 * paths in hits. Time moves in two places that the tests move together or apart: the stream's
 * position, and the main looper's clock, which runs the break's ticker. Assertions use waitFor
 * because the tracking requests arrive asynchronously.
 */
package adsession

import ad.data.AdDataImpl
import ad.sdk.ProxyPlayer
import android.app.Application
import android.os.Looper
import app.action.EventHandler
import com.ad.core.adBaseManager.AdEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vast.model.VastContainer
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import com.velvatix.mobile.fakes.StreamPlayer
import com.velvatix.mobile.fakes.waitFor
import com.velvatix.mobile.fakes.AdServer

/** The quartile tracking of a stream ad follows the time the stream has played since the ad began. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdSessionTrackingTest {

    private lateinit var server: AdServer
    /**
     * Both are getters, so each read uses the server that start() created for the current test.
     */
    private val hits get() = server.hits
    private val base get() = "http://127.0.0.1:${server.port}"

    @Before
    fun start() {
        server = AdServer(pathsOnly = true)
    }

    @After
    fun stop() = server.close()

    /**
     * Polls until every given path is in hits. The message lambda reports what the server saw if
     * the wait gives up.
     */
    private fun waitFor(vararg paths: String) = waitFor("${paths.toList()}", { "server saw $hits" }) { hits.containsAll(paths.toList()) }

    /** A 30 s ad whose impression and tracking go to [prefix]/imp, [prefix]/start and so on. */
    private fun ad(prefix: String = ""): AdDataImpl {
        // skip is included so that a skipped ad has a URL to report.
        val trackings = listOf("start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip")
            .joinToString("") { """<Tracking event="$it">$base$prefix/$it</Tracking>""" }
        val vast = VastContainer.Builder().withXmlString(
            """<VAST version="4.0"><Ad id="a"><InLine><AdSystem>Local</AdSystem><Impression>$base$prefix/imp</Impression>
            <Creatives><Creative><Linear><Duration>00:00:30</Duration><TrackingEvents>$trackings</TrackingEvents>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">$base/a.mp3</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        ).build()!!
        return AdDataImpl("a", vast.ads!!.single(), emptyList())
    }

    @Test
    fun quartilesFollowPlayedStreamTimeAndAdEndsWhenItsTimeIsUp() {
        val ad = ad()
        // A one-hour stream already 100 s in, so the ad's time is counted from this position and
        // not from zero.
        val stream = StreamPlayer(3_600_000.milliseconds).apply { position = 100_000.milliseconds }
        val controller = AdSessionController(EventHandler())
        controller.attachPlayer(ProxyPlayer(stream))

        // The marker says the ad lasts 4 s (not the VAST's 30 s).
        controller.addAd(ad, 4.0, null, true)
        // Impression and start fire when the ad is added, before any time passes.
        waitFor("/imp", "/start")
        assertFalse(hits.contains("/firstQuartile"))

        // The stream and the clock move on together; the break's ticker reports what was passed.
        stream.position = 102_200.milliseconds
        // 2.2 s of a 4 s ad is 55%. That is past 25% (1 s) and 50% (2 s) but not 75% (3 s), so
        // firstQuartile and midpoint fire and thirdQuartile does not.
        shadowOf(Looper.getMainLooper()).idleFor(2_200, TimeUnit.MILLISECONDS)
        waitFor("/firstQuartile", "/midpoint")
        assertFalse(hits.contains("/thirdQuartile"))

        stream.position = 104_100.milliseconds
        // At 4.1 s played, the ad's 4 s are up, so the last quartile and complete fire together.
        shadowOf(Looper.getMainLooper()).idleFor(1_900, TimeUnit.MILLISECONDS)
        waitFor("/thirdQuartile", "/complete")
        // adTypes holds a single entry, the ad's completion.
        assertEquals(AdEvent.AdEventKind.PlaybackEvent.Completed, controller.adTypes.single())
        // Each tracking URL is reported once.
        assertEquals(hits.distinct().size, hits.size)
        controller.finishAdBreak()
    }

    /**
     * The break's clock may end an ad before the stream's position reaches its end (the player fell behind): the ad
     * then reports the rest of its quartiles and complete, each once. A skipped ad reports its skip, not complete.
     */
    @Test
    fun adEndedBeforeItsPositionReachesItsEndCompletesOnceAndSkippedAdDoesNot() {
        val stream = StreamPlayer(3_600_000.milliseconds).apply { position = 100_000.milliseconds }
        val controller = AdSessionController(EventHandler())
        controller.attachPlayer(ProxyPlayer(stream))
        controller.addAd(ad("/b"), 4.0, null, true)
        waitFor("/b/imp", "/b/start")
        // Skipping right after start sends the skip URL and nothing else.
        controller.skipAd()
        waitFor("/b/skip")

        // The second ad in the same break uses the prefix /a, so its hits are told apart from the
        // skipped ad's.
        controller.addAd(ad("/a"), 4.0, null, true)
        waitFor("/a/imp", "/a/start")
        // The clock moves on 3 s, the stream's position 1.2 s only; then the break's clock ends the break.
        stream.position = 101_200.milliseconds
        // Played stream time is 1.2 s of 4 s, which is 30%, so the position alone makes only
        // firstQuartile due.
        shadowOf(Looper.getMainLooper()).idleFor(3_000, TimeUnit.MILLISECONDS)
        waitFor("/a/firstQuartile")
        controller.finishAdBreak()
        // midpoint, thirdQuartile and complete are expected only after the break is finished.
        waitFor("/a/midpoint", "/a/thirdQuartile", "/a/complete")
        assertFalse(hits.contains("/b/complete"))
        // If the distinct size equals the size, no path under either prefix was hit twice.
        assertEquals(hits.distinct().size, hits.size)
    }
}
