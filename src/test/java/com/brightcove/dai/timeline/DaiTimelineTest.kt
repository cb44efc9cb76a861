/*
 * Checks the DAI timeline manager on a live stream with one ad break, using IMA interfaces built
 * as reflection proxies that answer a fixed set of calls. The stream manager proxy maps times
 * around a 10 s break at 30 s: stream 0–30 s equals content time, 30–40 s maps to 30 s, and later
 * stream time is content plus 10 s. The test converts the cue point and ad to player types and
 * checks the content duration. It then routes seeks through a SeekManager and records each SEEK_TO
 * that carries an original position.
 */
package com.brightcove.dai.timeline

import android.app.Application
import com.brightcove.dai.seek.SeekManager
import com.brightcove.dai.utils.DAIUtils
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.CuePoint
import com.google.ads.interactivemedia.v3.api.StreamManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaiTimelineTest {

    /** An IMA object answering only the calls named in [answers]. */
    private inline fun <reified T> ima(vararg answers: Pair<String, (Array<Any?>?) -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val answer = answers.toMap()[method.name] ?: throw UnsupportedOperationException(method.name)
            // The lambda gets the raw argument array, which is null for methods that take no
            // arguments.
            answer(args)
        } as T

    // A stitched live stream with one 10 s ad break at 30 s of stream time.
    private val adBreak = ima<CuePoint>("getStartTimeMs" to { 30_000L }, "getEndTimeMs" to { 40_000L }, "isPlayed" to { false })
    private val streamManager = ima<StreamManager>(
        "getContentTimeMsForStreamTimeMs" to { a -> (a!![0] as Long).let { if (it < 30_000) it else if (it < 40_000) 30_000L else it - 10_000 } },
        "getStreamTimeMsForContentTimeMs" to { a -> (a!![0] as Long).let { if (it < 30_000) it else it + 10_000 } },
        "getPreviousCuePointForStreamTimeMs" to { a -> if ((a!![0] as Long) >= 30_000) adBreak else null },
    )

    @Test
    fun liveTimelineSubtractsAdsAndSendsForwardSeeksToUnplayedAds() {
        val view = BrightcoveExoPlayerVideoView(RuntimeEnvironment.getApplication())
        val manager = TimelineManager(view, streamManager, null, Timeline.Type.DYNAMIC)
        (manager.timeline as DynamicTimeline).updatePlayableWindow(0, 120_000)
        manager.setCuePoints(DAIUtils.convertGoogleCuePointsIntoBrightcoveCuePoints(listOf(adBreak), 120_000))
        val googleAd = ima<Ad>("getAdId" to { "a1" }, "getTitle" to { "Spot" }, "getAdSystem" to { "dai" },
            "getDuration" to { 10.5 }, "isLinear" to { true }, "isSkippable" to { false }, "getCompanionAds" to { emptyList<Any>() },
            "getAdPodInfo" to { null })
        val ad = DAIUtils.convertGoogleAdIntoBrightcoveAd(googleAd, 30_000)
        assertEquals(10_500L, ad.duration)
        manager.addAd(ad)
        // Content duration is the window minus the ad: 120 000 − 10 500 = 109 500 ms.
        assertEquals(120_000L - 10_500, manager.contentDuration)

        val seeks = mutableListOf<Pair<Long, Long>>()
        val seekManager = SeekManager(view.eventEmitter, manager)
        seekManager.addSeekListener(manager.seekListener)
        // Records only seeks that the manager re-emits with originalSeekPositionLong, as pairs of
        // stream position and original position.
        view.eventEmitter.on(EventType.SEEK_TO) { e: Event ->
            if (e.properties.containsKey("originalSeekPositionLong")) {
                seeks += e.getLongProperty("seekPositionLong") to e.getLongProperty("originalSeekPositionLong")
            }
        }

        // Paused, a seek past the unplayed break waits for the next tick, then lands on the break.
        view.seekTo(50_000)
        assertEquals(emptyList<Pair<Long, Long>>(), seeks)
        // The requested 50 000 is held so it can be restored after the break plays.
        assertEquals(50_000L, manager.shouldRestorePositionAfterSeeking())
        manager.onTick(0, 1_000)
        // The next tick sends the seek to the break start, 30 000, as both stream and original
        // position.
        assertEquals(listOf(30_000L to 30_000L), seeks)
        manager.onTick(1_000, 2_000)
        assertEquals(1, seeks.size)

        // A backward seek goes straight to the stream position of the content time.
        view.eventEmitter.emit(EventType.SEEK_TO, mapOf("fromSeekPositionLong" to 60_000L, "seekPositionLong" to 35_000L))
        // Content 35 000 is at or past 30 000, so the stream position is 35 000 + 10 000 = 45 000,
        // paired with the original 35 000.
        assertEquals(45_000L to 35_000L, seeks.last())
        // A backward seek leaves nothing to restore.
        assertEquals(0L, manager.shouldRestorePositionAfterSeeking())
    }
}
