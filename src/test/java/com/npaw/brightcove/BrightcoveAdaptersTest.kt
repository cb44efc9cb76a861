/*
 * Feeds Brightcove player events through the emitter of a real BrightcoveExoPlayerVideoView and
 * checks what the content and ad adapters report. The adapters are attached to a video built from
 * a plugin initialised through NpawPluginProvider. Each test compares the services of the requests
 * that video recorded, in order. The last test checks that the display's data-source factory is
 * kept when no plugin is given and replaced by an OkHttp factory when one is.
 */
package com.npaw.brightcove

import android.app.Application
import android.os.Looper
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.brightcove.iabparser.vmap.VMAP
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.npaw.NpawPlugin
import com.npaw.NpawPluginProvider
import com.npaw.analytics.video.VideoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrightcoveAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = BrightcoveExoPlayerVideoView(context)
    /**
     * Adapters built on `view` listen on this emitter, so every event emitted here reaches all of
     * them.
     */
    private val emitter = view.eventEmitter

    private fun plugin(): NpawPlugin {
        // Initialises the provider on each call and returns its instance. The `!!` fails the test
        // if no instance was set.
        NpawPluginProvider.initialize(NpawPlugin.Builder(context, "account"))
        return NpawPluginProvider.getInstance()!!
    }

    /**
     * Keeps only the service path of each recorded request, such as "/start".
     */
    private fun VideoAdapter.services() = requests.map { it.service }

    @Test
    fun contentEventsBecomeAnalyticsViewOutsideAdBreaks() {
        val adapter = BrightcoveAdapter(view)
        val video = plugin().videoBuilder().setPlayerAdapter(adapter).build()
        val source = Source("http://127.0.0.1/live.m3u8", DeliveryType.HLS, 800_000)

        emitter.emit(EventType.PLAY)
        // The duration 90_000 and position 2_500 are read back as 90.0 and 2.5, that is, divided
        // by 1000.
        emitter.emit(EventType.PROGRESS, mapOf(Event.SOURCE to source, Event.DURATION to 90_000L, "playheadPosition" to 2_500))
        assertEquals("http://127.0.0.1/live.m3u8", adapter.resource)
        assertEquals(90.0, adapter.duration!!, 0.0)
        assertEquals(2.5, adapter.playhead!!, 0.0)

        // Bitrates of the video and audio renditions add up until transferred bytes are known.
        emitter.emit(EventType.ANALYTICS_VIDEO_ENGAGEMENT, mapOf("renditionIndicatedBps" to 1_200_000, "renditionWidth" to 1280, "renditionHeight" to 720))
        emitter.emit(EventType.ANALYTICS_VIDEO_ENGAGEMENT, mapOf("renditionIndicatedBps" to 128_000, "renditionMimeType" to "audio/mp4a"))
        // 1_200_000 + 128_000 = 1_328_000. The rendition text uses only the video entry: 1280x720
        // at 1.20 Mbps.
        assertEquals(1_328_000L, adapter.bitrate)
        assertEquals("1280x720@1.20Mbps", adapter.rendition)
        emitter.emit(EventType.ANALYTICS_VIDEO_ENGAGEMENT, mapOf("mediaBytesTransferred" to 4_096L))
        // Once mediaBytesTransferred is reported, the summed bitrate is no longer given.
        assertNull(adapter.bitrate)

        // Pauses inside an ad break are the ad's, not the content's.
        emitter.emit(EventType.AD_BREAK_STARTED)
        emitter.emit(EventType.PAUSE)
        emitter.emit(EventType.AD_BREAK_COMPLETED)
        // Only this second pause, after AD_BREAK_COMPLETED, produces a /pause request.
        emitter.emit(EventType.PAUSE)
        // A short stall is still counted once it ends.
        emitter.emit(EventType.BUFFERING_STARTED)
        emitter.emit(EventType.BUFFERING_COMPLETED)
        // After start, error 204 is ignored; a missing source ends the view.
        emitter.emit(EventType.ERROR, mapOf("errorCode" to "204", "errorMessage" to "no content"))
        emitter.emit(EventType.SOURCE_NOT_FOUND, mapOf("errorCode" to "404", "errorMessage" to "not found"))
        // The list has one /pause for two PAUSE events and no entry for error 204. The /error at
        // index 4 comes from SOURCE_NOT_FOUND and is followed by /stop.
        assertEquals(listOf("/start", "/join", "/pause", "/buffer", "/error", "/stop"), video.services())
        assertEquals("404", video.requests[4].params["errorCode"])
        // The view has ended, so the adapter no longer reports a resource.
        assertNull(adapter.resource)
    }

    @Test
    fun adAdapterReadsBreakPatternFromVmapAndReportsAdView() {
        val adapter = BrightcoveAdAdapter(view)
        val video = plugin().videoBuilder().setPlayerAdapter(BrightcoveAdapter(view)).setAdAdapter(adapter).build()
        assertEquals("BrightcoveIMALinear", adapter.adServer)
        // Four breaks, two of which share the same offset.
        val vmap = VMAP("""<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="start" breakType="linear"/>
            <vmap:AdBreak timeOffset="00:05:30.000" breakType="linear"/>
            <vmap:AdBreak timeOffset="00:05:30.000" breakType="linear"/>
            <vmap:AdBreak timeOffset="01:00:10.000" breakType="linear"/></vmap:VMAP>""").apply { parse() }
        emitter.emit("adDataReady", mapOf("vmapResponse" to vmap))
        // Repeated offsets count once.
        assertEquals(listOf(0L, 330L, 3610L), adapter.breaksTime)
        assertEquals(3, adapter.givenBreaks)

        emitter.emit("adBreakStarted")
        emitter.emit("adStarted", mapOf("adTitle" to "Spot", "adId" to "ad-1"))
        emitter.emit("adProgress", mapOf("playheadPosition" to 1_000))
        emitter.emit("adCompleted")
        emitter.emit("adBreakCompleted")
        // Idles the main looper so ad requests posted to it are recorded before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/adBreakStart", "/adStart", "/adJoin", "/adStop", "/adBreakStop"), video.services())
        // After the ad completes, its title is no longer reported.
        assertNull(adapter.title)
    }

    @Test
    fun balancerHandsPlayerRequestsToThePluginClient() {
        val display = view.videoDisplay as ExoPlayerVideoDisplayComponent
        val original = display.dataSourceFactory
        // With a null plugin the display must keep the very same factory object.
        display.replaceDataSourceFactoryOf(null)
        assertSame(original, display.dataSourceFactory)
        display.replaceDataSourceFactoryOf(plugin())
        assertTrue(display.dataSourceFactory is OkHttpDataSource.Factory)
    }
}
