/*
 * Checks that a TXXX ID3 frame carrying a VMAP becomes a live ad pod. The processor parses the
 * frame text and maps it to an AdPod against a dynamic timeline that has seen no pods. It then
 * hands the pod, the overlay config and the tracking config to the three callbacks given in its
 * constructor. Frames without a valid VMAP must reach none of them.
 */
package com.brightcove.ssai.live

import android.app.Application
import com.brightcove.player.metadata.TextInformationFrame
import com.brightcove.ssai.ad.AdPod
import com.brightcove.ssai.timeline.Timeline
import com.brightcove.ssai.timeline.block.TimelineBlock
import com.brightcove.ssai.tracking.TrackingConfig
import com.brightcove.ssai.ui.AdOverlayConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ID3AdMetadataProcessorTest {

    /** A live timeline that has seen no ad pod yet. */
    private val liveTimeline = object : Timeline {
        override fun getAbsolutePlayheadPosition(position: Long) = position
        override fun getAdMarkerPositions() = emptyList<Long>()
        override fun getAdPodAt(position: Long): AdPod? = null
        override fun getAdPods() = emptyList<AdPod>()
        override fun getContentLength() = 600_000L
        override fun getContentPlayheadPosition(position: Long) = position
        override fun getRelativePlayheadPosition(position: Long) = position
        override fun getTimelineBlockAt(position: Long): TimelineBlock? = null
        override fun getTotalLength() = 600_000L
        override fun getType() = Timeline.Type.DYNAMIC
        override fun isPlayingAd(position: Long) = false
        override fun notifyTimedAdPodFound(adPod: AdPod) = Unit
        override fun reset() = Unit
        override fun updatePlayableWindow(start: Long, end: Long) = Unit
    }

    @Test
    fun id3VmapBecomesAnAdPodWithSlateAndOverlayOptions() {
        val pods = mutableListOf<AdPod>()
        val overlays = mutableListOf<AdOverlayConfig>()
        val tracking = mutableListOf<TrackingConfig>()
        // The callbacks collect, in order, pods, overlay configs and tracking configs.
        val processor = ID3AdMetadataProcessor(TimedAdPodMapper(liveTimeline), { pods += it }, { overlays += it }, { tracking += it })

        // 30 s advertised, 12.5 s of it left when the frame arrives at 100 s; one 10 s ad is known.
        val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="start" breakType="linear"><vmap:AdSource id="s"><vmap:VASTAdData>
            <VAST version="3.0"><Ad id="live1"><InLine><AdSystem>bc</AdSystem><AdTitle>Live</AdTitle>
            <Creatives><Creative><Linear><Duration>00:00:10</Duration></Linear></Creative></Creatives>
            </InLine></Ad></VAST></vmap:VASTAdData></vmap:AdSource></vmap:AdBreak>
            <vmap:Extensions><player><timingdata adbreakduration="30" adbreakremaining="12.5"/>
            <clientoptions showadremainingtime="true" clientonlytracking="true"/></player></vmap:Extensions>
            </vmap:VMAP>"""
        // The frame arrives at playhead 100 000 ms.
        processor.onTextInformationFrame(TextInformationFrame("TXXX", "", vmap), 100_000)

        val pod = pods.single()
        // The start is arrival minus elapsed break time: 100 000 − (30 000 − 12 500) = 82 500;
        // adding the full 30 000 gives the end, 112 500.
        assertEquals(82_500, pod.absoluteStartPosition)
        assertEquals(112_500, pod.absoluteEndPosition)
        val (ads, slate) = pod.adBreakList.toList()
        assertEquals("live1", ads.ads.single().id)
        // The known ad covers 10 s, and the rest of the break becomes a slate.
        assertTrue(slate.isSlate)
        // The slate starts where the ad ends: 82 500 + 10 000 = 92 500.
        assertEquals(92_500, slate.absoluteStartPosition)
        // showadremainingtime and clientonlytracking map to these two flags.
        assertTrue(overlays.single().isRemainingAdDurationEnabled)
        assertTrue(tracking.single().isTimedTrackingEventsEnabled)

        // A frame without a VMAP, or with a broken one, changes nothing.
        processor.onTextInformationFrame(TextInformationFrame("TXXX", "", "PRIV"), 101_000)
        processor.onTextInformationFrame(TextInformationFrame("TXXX", "", "<vmap:VMAP><vmap:AdBreak></vmap:VMAP>"), 102_000)
        // Only the first frame produced a pod.
        assertEquals(1, pods.size)
    }
}
