/*
 * Robolectric tests of the live-video screen. Two tests launch PlayerBrightcoveActivity with its
 * view model taken from HiltStandInApp's map, one launches it against StandInServer, and one calls
 * the view model and player pieces directly. LocalApi answers the stream service, the analytics
 * service, the pre-roll VAST and the media path. Its requests list is how the tests check which
 * calls happened and in what order. The network and the player work on their own threads, so the
 * tests poll with real sleeps while moving the paused main looper, and each wait ends on an
 * outcome or a deadline.
 */
package com.velvatix.mobile.ui.brightcove

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import app.brightcove.nav.BrightCoveRoute
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.EventType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.npaw.NpawPlugin
import com.npaw.NpawPluginProvider
import com.npaw.brightcove.BrightcoveAdapter
import com.velvatix.mobile.core.data.LocalApi
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.host.StandInServer
import com.velvatix.mobile.ui.HiltStandInApp
import data.result.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The live-video screen. PlayerBrightcoveActivity is a Hilt activity whose component only
 * DaggerAppComponent builds, so the test joins the view model and the activity's pieces the way
 * the activity does (playUri, createAdsLoader's analytics step, setupPreRollAds, onGetVideoStream).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltStandInApp::class)
class LiveVideoTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val api = LocalApi()

    @After
    fun stop() = api.close()

    /**
     * Every URL in these answers is built on ApiHost.baseUrl, so the ad tag and stream requests
     * come back to LocalApi and appear in its requests. The VAST answer holds one linear pre-roll
     * of five seconds.
     */
    private fun answerStation() {
        val base = ApiHost.baseUrl
        api.answer(
            "/simplestream/stream/st1",
            """{"response": {"stream": "${base}media/st1-live.m3u8", "ads": {"provider": "local", "region": "local",
               "prerollAdTag": "${base}ads/preroll?station=st1", "oAuthToken": {"accessToken": "t"}, "projectNumber": "0",
               "networkCode": "0", "liveStreamEventId": "st1", "customAssetKey": "st1",
               "midrollAdTagParameters": {"iu": "/local/st1", "vpa": "auto", "vpmute": "0"}}}}""",
        )
        // The app.name and app.releaseVersion values here are what the NPAW plugin is later
        // checked for.
        api.answer(
            "/simplestream/analytics/SIMPLESTREAM_COMPANY_ID",
            """{"accountCode": "acc", "username": "u", "content.title": "t", "content.program": "Morning show",
               "content.duration": 0.0, "content.isLive": true, "content.resource": "${base}media/st1-live.m3u8",
               "content.metadata": {"genre": "radio", "language": "en", "year": "2026"}, "app.name": "Radio",
               "app.releaseVersion": "56.2"}""",
        )
        api.answer(
            "/ads/preroll",
            """<VAST version="3.0"><Ad id="preroll-st1"><InLine><Creatives><Creative><Linear>
               <Duration>00:00:05</Duration></Linear></Creative></Creatives></InLine></Ad></VAST>""",
        )
    }

    private fun launch(stationId: String = "st1"): ActivityController<PlayerBrightcoveActivity> {
        // The factory is registered before the activity is built, so the activity's
        // PlayerBrightcoveViewModel comes from LiveVideoViewModels.
        HiltStandInApp.viewModels[PlayerBrightcoveViewModel::class.java] = { LiveVideoViewModels(app).viewModel() }
        // BrightCoveRoute's fields are the activity destination's extras.
        val route = BrightCoveRoute(stationId = stationId, title = "Morning show")
        // The extra keys are BrightCoveRoute's field names, and the route only supplies their
        // values.
        val intent = Intent(app, PlayerBrightcoveActivity::class.java).putExtra("stationId", route.stationId).putExtra("title", route.title)
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // returning.
        return Robolectric.buildActivity(PlayerBrightcoveActivity::class.java, intent).setup()
    }

    /**
     * Returns once done() holds or the real-time deadline passes. It never fails by itself, so the
     * assertions after it report a timeout.
     */
    private fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            // A real sleep lets the network and player threads move on, which advancing the looper
            // alone would not do.
            Thread.sleep(20)
            // The clock moves too: the player's thread runs its timed work (after loading ends) only as it moves.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        }
    }

    @Test
    fun streamServiceFailureShowsADialogWhoseRetryAsksAgainAndCloseLeaves() {
        // Every stream request gets a 500, so each attempt fails and shows the no_stream_urls
        // dialog.
        api.answer("/simplestream/stream/st1", "{}", status = 500)
        val activity = launch().get()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(designsystem.R.string.no_stream_urls), shadowOf(dialog).title)

        // Retry sends a second request to the same path, and the 500 answer brings a new dialog
        // instance. The wait therefore compares identity, and the activity is still running when
        // it ends.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { api.requests.size == 2 }
        assertEquals(listOf("/simplestream/stream/st1", "/simplestream/stream/st1"), api.requests.map { it.first })
        idleUntil { ShadowDialog.getLatestDialog() !== dialog }
        assertFalse(activity.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Close finishes the activity only once the work posted by the click has run on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun activityFetchesTheStationStreamWithItsAnalyticsAndTimesOutWithoutTheStitchedStream() {
        answerStation()
        // The plugin is initialized before launch so the activity's analytics step has an instance
        // to fill.
        NpawPluginProvider.initialize(NpawPlugin.Builder(app, "NPAW_ACCOUNT_CODE"))
        val controller = launch()
        val plugin = NpawPluginProvider.getInstance()!!
        // appName becoming non-null marks that the analytics answer has reached the plugin.
        idleUntil { plugin.analyticsOptions.appName != null }
        assertEquals(listOf("/simplestream/stream/st1", "/simplestream/analytics/SIMPLESTREAM_COMPANY_ID"), api.requests.map { it.first })
        // The analytics answer fills the NPAW plugin's app fields.
        assertEquals(listOf("Radio", "56.2"), listOf(plugin.analyticsOptions.appName, plugin.analyticsOptions.appReleaseVersion))

        // The stitched stream comes only from the IMA DAI service, unreachable here: after 30 s the
        // ads path shows the timeout dialog, which leaves the screen open.
        assertNull(ShadowDialog.getLatestDialog())
        // Moving the main looper clock by exactly STREAM_TIMEOUT_MS is enough to run the timeout
        // task posted during launch.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(PlayerBrightcoveActivity.STREAM_TIMEOUT_MS))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(controller.get().isFinishing)
        // The controller is driven to destroy so the activity's lifecycle ends inside the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun appsOwnStationIsAnsweredWithoutAdsAndItsStreamPlaysAtOnce(): Unit = StandInServer().use { server ->
        // The replacement server answers the id the home screen opens (zensario_brightcove_id) with the stream alone.
        val station = app.getString(com.velvatix.mobile.R.string.zensario_brightcove_id)
        val controller = launch(station)
        val view = controller.get().findViewById<BrightcoveExoPlayerVideoView>(com.velvatix.mobile.R.id.video_view)!!
        // Waits for the outcome, not for a time budget: the screen's error dialog, or its player ready, ended or
        // failed (the deadline only stops a hang).
        val player = { (view.videoDisplay as ExoPlayerVideoDisplayComponent).exoPlayer }
        idleUntil(seconds = 60) {
            ShadowDialog.getLatestDialog() != null ||
                player()?.run { playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED || playerError != null } == true
        }
        // The message gathers the playback state, the player error and the dialog, so a failure
        // shows which outcome ended the wait.
        assertTrue("${player()?.playbackState} ${player()?.playerError} ${ShadowDialog.getLatestDialog()}", view.isPlaying)
        // The stream URL is the server's base URL, then media/, then the station id with
        // -live.m3u8.
        assertEquals("${server.baseUrl}media/$station-live.m3u8", view.currentVideo.url)
        // The plain path waits for nothing: no timeout dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(PlayerBrightcoveActivity.STREAM_TIMEOUT_MS))
        assertNull(ShadowDialog.getLatestDialog())
        controller.pause().stop().destroy()
    }

    @Test
    fun stationStreamComesFromTheStreamServiceWithItsAnalyticsAndPreRoll() = runBlocking {
        val base = ApiHost.baseUrl
        answerStation()
        // The view model is built directly because no activity is launched in this test.
        val viewModel = LiveVideoViewModels(app).viewModel()

        // playUri: the stream of the station from the intent's "stationId" extra.
        viewModel.trackPageView(stationValue = "Morning show", showTitle = "home")
        // A failed call would make the cast below throw ClassCastException and end the test there.
        val response = viewModel.getLiveVideoURL("st1", "Radio", app.packageName, "Morning show")
        val info = (response as ApiResult.Success).data.info
        assertEquals("${base}media/st1-live.m3u8", info.stream)
        // ads is non-null here because answerStation includes an ads block.
        val ads = info.ads!!

        // createAdsLoader with NPAW on: the analytics data becomes the plugin's video options.
        NpawPluginProvider.initialize(NpawPlugin.Builder(app, "NPAW_ACCOUNT_CODE"))
        val analytics = viewModel.getSimpleStreamAnalyticsData(app, info.stream, "1080 x 608")
        // contentTitle comes out as "Morning show" although the analytics answer's content.title
        // is "t", so the title argument wins. isLive and contentResource follow the answer.
        val options = viewModel.buildVideoOptions((analytics as ApiResult.Success).data, "Morning show")
        assertEquals(listOf("Morning show", "Morning show", true, "${base}media/st1-live.m3u8"),
            listOf(options.contentTitle, options.program, options.isLive, options.contentResource))
        val view = BrightcoveExoPlayerVideoView(app)
        // The adapter ties the NPAW video to this player view, and its requests are read at the
        // end for the /start call.
        val adapter = NpawPluginProvider.getInstance()!!.videoBuilder().setPlayerAdapter(BrightcoveAdapter(view)).setOptions(options).build()

        // setupPreRollAds, then the stitched stream arrives (onGetVideoStream) and the pre-roll plays.
        assertTrue(viewModel.isPreRollAdsEnabled())
        // The IMA component is attached to the view's emitter, with ad rules on, before the view
        // model registers its listeners for the pre-roll tag.
        GoogleIMAComponent.Builder(view, view.eventEmitter).setUseAdRules(true).build()
        viewModel.registerEventListeners(view.eventEmitter, ads.preRollAdTag)
        val adEvents = mutableListOf<String>()
        // The listeners record event types in firing order, so the later assertion needs exactly
        // one start followed by one completion.
        view.eventEmitter.on(EventType.AD_STARTED) { adEvents += it.type }
        view.eventEmitter.on(EventType.AD_COMPLETED) { adEvents += it.type }
        view.add(Video.createVideo(info.stream, DeliveryType.HLS))
        view.start()
        val deadline = System.currentTimeMillis() + 10_000
        // The player fetches the stream on its own loader thread, apart from the ad.
        while (!(viewModel.adCompleted.value && api.requests.any { it.first == "/media/st1-live.m3u8" }) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }
        assertEquals(listOf(EventType.AD_STARTED, EventType.AD_COMPLETED), adEvents)
        assertTrue(viewModel.adCompleted.value)
        // The service calls in order, then the ad tag and the player loading the station's stream.
        val paths = api.requests.map { it.first }
        assertEquals(listOf("/simplestream/stream/st1", "/simplestream/analytics/SIMPLESTREAM_COMPANY_ID"), paths.take(2))
        // After the two service calls, the ad tag and the stream may arrive in either order, so
        // they are compared as a set.
        assertEquals(setOf("/ads/preroll", "/media/st1-live.m3u8"), paths.drop(2).toSet())
        // The NPAW video view started with the station's options.
        val start = adapter.requests.first { it.service == "/start" }
        // live is checked as the string "true" because the NPAW request params are compared as
        // strings.
        assertEquals(listOf("Morning show", "true"), listOf(start.params["title"], start.params["live"]))
        view.stopPlayback()
    }
}
