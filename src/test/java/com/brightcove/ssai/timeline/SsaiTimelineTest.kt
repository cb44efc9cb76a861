/*
 * Checks the two SSAI timeline kinds. The static one is built from a parsed VMAP and lays content
 * and ad pods out on one absolute clock, converting between absolute, content and relative
 * positions. The dynamic one starts as a single content window and splits it around live ad pods
 * as they are reported, treating a pod seen twice as one.
 */
package com.brightcove.ssai.timeline

import android.app.Application
import com.brightcove.iabparser.vmap.VMAP
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.ssai.ad.AdBreak
import com.brightcove.ssai.ad.AdPod
import com.brightcove.ssai.data.model.SSAIWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsaiTimelineTest {

    /**
     * One VAST ad; seconds is zero-padded into a 00:00:ss duration, so it must stay below 60.
     */
    private fun ad(id: String, sequence: Int, seconds: Int) = """<Ad id="$id" sequence="$sequence"><InLine>
        <AdSystem>bc</AdSystem><AdTitle>$id</AdTitle><Impression>http://127.0.0.1/imp/$id</Impression>
        <Creatives><Creative id="c$id"><Linear><Duration>00:00:${"%02d".format(seconds)}</Duration>
        <TrackingEvents><Tracking event="complete">http://127.0.0.1/complete/$id</Tracking></TrackingEvents>
        </Linear></Creative></Creatives></InLine></Ad>"""

    /**
     * One break whose VAST holds the given ads in the order passed; the offset also forms the
     * source id.
     */
    private fun adBreak(offset: String, vararg ads: String) = """<vmap:AdBreak timeOffset="$offset" breakType="linear">
        <vmap:AdSource id="s$offset"><vmap:VASTAdData><VAST version="3.0">${ads.joinToString("")}</VAST>
        </vmap:VASTAdData></vmap:AdSource></vmap:AdBreak>"""

    @Test
    fun staticTimelinePlacesVmapBreaksBetweenContentBlocks() {
        // 60 s of content, a 10 s pre-roll and a 20 s mid-roll (two ads, listed out of sequence) at 30 s of content.
        val xml = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            ${adBreak("00:00:30.000", ad("second", 2, 12), ad("first", 1, 8))}
            ${adBreak("start", ad("pre", 1, 10))}
            <vmap:Extensions><ssai contentlength="60.000" payloadlength="90.000"/></vmap:Extensions></vmap:VMAP>"""
        val vmap = VMAP(xml).apply { parse() }
        val video = Video.createVideo("http://127.0.0.1/vod.m3u8", DeliveryType.HLS)
        val timeline = StaticTimeline(SSAIWrapper.createWithStaticTimeline(vmap, video))

        assertEquals(60_000, timeline.contentLength)
        assertEquals(90_000, timeline.totalLength)
        // The pre-roll covers 0–10 000; the mid-roll starts at content 30 000 plus the 10 000
        // pre-roll, so it covers 40 000–60 000.
        val (pre, mid) = timeline.adPods
        assertEquals(0, pre.absoluteStartPosition)
        assertEquals(10_000, pre.absoluteEndPosition)
        assertEquals(40_000, mid.absoluteStartPosition)
        assertEquals(60_000, mid.absoluteEndPosition)
        // Ads of a break play in sequence order, each starting where the previous ends.
        val (first, second) = mid.adBreakList.single().ads.toList()
        // first (8 s) starts at 40 000, and second (12 s) at 40 000 + 8 000 = 48 000.
        assertEquals("first" to 40_000L, first.id to first.absoluteStartPosition)
        assertEquals("second" to 48_000L, second.id to second.absoluteStartPosition)
        // Markers are in content time: the mid-roll gives 30 000, and the pre-roll gives none.
        assertEquals(listOf(30_000L), timeline.adMarkerPositions)

        assertTrue(timeline.isPlayingAd(5_000))
        assertFalse(timeline.isPlayingAd(20_000))
        assertEquals(second.id, timeline.getAdPodAt(50_000)!!.getAdAt(50_000)!!.id)
        // Content time stands still during an ad and runs on after it.
        assertEquals(10_000, timeline.getContentPlayheadPosition(20_000))
        // Inside the mid-roll, content time holds at 30 000.
        assertEquals(30_000, timeline.getContentPlayheadPosition(50_000))
        // 70 000 minus both pods: 70 000 − 10 000 − 20 000.
        assertEquals(40_000, timeline.getContentPlayheadPosition(70_000))
        // Content 35 000 is past the mid-roll, so both pods are added: 35 000 + 30 000.
        assertEquals(65_000, timeline.getAbsolutePlayheadPosition(35_000))
        // 50 000 is 10 000 into the mid-roll pod that starts at 40 000.
        assertEquals(10_000, timeline.getRelativePlayheadPosition(50_000))
    }

    @Test
    fun dynamicTimelineCutsContentAroundLiveAdPodsAndMergesRepeats() {
        val timeline = DynamicTimeline(SSAIWrapper.createWithDynamicTimeline(null))
        timeline.updatePlayableWindow(0, 120_000)
        assertEquals(120_000, timeline.totalLength)
        assertNull(timeline.getAdPodAt(30_000))

        // A pod made only of a slate, from 30 000 to 45 000.
        val pod = AdPod.create(30_000).apply { addAdBreak(AdBreak.createSlate(30_000, 45_000)) }
        timeline.notifyTimedAdPodFound(pod)
        assertTrue(timeline.isPlayingAd(40_000))
        assertFalse(timeline.isPlayingAd(50_000))
        // Three blocks: content before, the pod, and content after.
        assertEquals(3, timeline.blockList.size)
        assertEquals(listOf(pod), timeline.adPods)

        // The same pod seen again in a later frame does not add a block.
        val again = AdPod.create(30_000).apply { addAdBreak(AdBreak.createSlate(30_200, 45_100)) }
        timeline.notifyTimedAdPodFound(again)
        assertEquals(3, timeline.blockList.size)

        // The playable window growing past the last block stretches the trailing content.
        timeline.updatePlayableWindow(0, 150_000)
        assertEquals(150_000, timeline.totalLength)
        // After reset no pods remain.
        timeline.reset()
        assertTrue(timeline.adPods.isEmpty())
    }
}
