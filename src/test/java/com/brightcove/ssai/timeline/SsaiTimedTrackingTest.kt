/*
 * Checks that the timed tracker fires an ad's VAST beacons as the playhead crosses their positions
 * on a static SSAI timeline. It sends the beacons through a TrackerDatasource and announces each
 * one on the player's event emitter. Beacons go out only while timed tracking is enabled, and a
 * tick that jumps across a whole ad fires none of its events.
 */
package com.brightcove.ssai.timeline

import android.app.Application
import com.brightcove.iabparser.vmap.VMAP
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.ssai.data.model.SSAIWrapper
import com.brightcove.ssai.tracking.TrackerDatasource
import com.brightcove.ssai.tracking.TrackingConfig
import com.brightcove.ssai.tracking.timed.TimedTracker
import com.brightcove.ssai.tracking.timed.Triggers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsaiTimedTrackingTest {

    @Test
    fun playheadCrossingAdPositionsSendTheirBeaconsOnlyWhileTimedTrackingIsOn() {
        // 20 s of content with a 20 s mid-roll at 10 s (stream 10 s .. 30 s).
        val vmap = VMAP("""<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="00:00:10.000" breakType="linear"><vmap:AdSource id="s"><vmap:VASTAdData>
            <VAST version="3.0"><Ad id="mid"><InLine><AdSystem>bc</AdSystem><AdTitle>Mid</AdTitle>
            <Impression>http://127.0.0.1/t/impression</Impression>
            <Creatives><Creative><Linear><Duration>00:00:20</Duration><TrackingEvents>
              <Tracking event="start">http://127.0.0.1/t/start</Tracking>
              <Tracking event="firstQuartile">http://127.0.0.1/t/q1</Tracking>
              <Tracking event="midpoint">http://127.0.0.1/t/mid</Tracking>
              <Tracking event="progress" offset="00:00:07">http://127.0.0.1/t/p7</Tracking>
              <Tracking event="complete">http://127.0.0.1/t/complete</Tracking>
            </TrackingEvents></Linear></Creative></Creatives></InLine></Ad></VAST>
            </vmap:VASTAdData></vmap:AdSource></vmap:AdBreak>
            <vmap:Extensions><ssai contentlength="20" payloadlength="40"/></vmap:Extensions></vmap:VMAP>""").apply { parse() }
        val timeline = StaticTimeline(SSAIWrapper.createWithStaticTimeline(vmap, null))
        val sent = mutableListOf<String>()
        val beacons = mutableListOf<Any?>()
        val emitter = EventEmitterImpl()
        emitter.on("sendTrackingBeacon") { beacons += it.properties["vastTrackingType"] }
        // Records the last path segment of each URL and reports every event as sent.
        val datasource = TrackerDatasource { events, callback ->
            sent += events.map { it.uri.path.substringAfterLast('/') }
            callback.onSuccess(events)
        }
        val tracker = TimedTracker.create(timeline, datasource, Triggers.create(emitter))

        // Crossing 10 000, the ad's start, fires impression and then start.
        tracker.onTick(9_900, 10_100)
        assertEquals(listOf("impression", "start"), sent)
        tracker.onTick(10_100, 14_900)
        // The first quartile of a 20 s ad is 5 s in, at stream 15 000, crossed by this tick.
        tracker.onTick(14_900, 15_100)
        // Progress at 7 s is stream 17 000, crossed here; the midpoint at 20 000 is not reached
        // yet.
        tracker.onTick(15_100, 17_100)
        assertEquals(listOf("impression", "start", "q1", "p7"), sent)

        // With client-only tracking off, the player still hears of the beacons but none is sent.
        tracker.onTrackingConfigChanged(TrackingConfig.Builder().setTimedTrackingEventsEnabled(false).build())
        val heard = beacons.size
        // The midpoint at 20 000 is crossed: the emitter hears one more beacon, but the datasource
        // sends nothing.
        tracker.onTick(17_100, 20_100)
        assertEquals(4, sent.size)
        assertEquals(heard + 1, beacons.size)

        // A seek from before the break to past it fires nothing of the skipped ad.
        tracker.onTrackingConfigChanged(TrackingConfig.Builder().setTimedTrackingEventsEnabled(true).build())
        // Going from 5 000 to 35 000 jumps over the whole ad span of 10 000–30 000, including its
        // complete beacon.
        tracker.onTick(5_000, 35_000)
        assertEquals(4, sent.size)
    }
}
