/*
 * Checks that PlayerActivity cues, on a YouTube player, the video id its intent carries, and that
 * it calls nothing when the id is absent. `player` builds a reflective proxy of `YouTubePlayer`
 * that logs every call as its method name and arguments. `activity` registers a view-model factory
 * in `HiltStandInApp`, then builds the activity through `setup`, so `cueIntentVideo` runs on a
 * fully created screen.
 */
package com.velvatix.mobile.ui.player

import android.content.Intent
import android.os.Looper
import app.video.navigation.WatchLiveRoute
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.velvatix.mobile.ui.HiltStandInApp
import com.velvatix.mobile.ui.brightcove.LiveVideoViewModels
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The YouTube live screen cues the video id its route puts into the intent. The Hilt
 * component comes from [HiltStandInApp] (DaggerAppComponent is not in the build); the YouTube
 * player's own onReady needs its web page, so the test hands the activity the player onReady
 * would receive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltStandInApp::class)
class WatchLiveTest {
    /**
     * A null answer for a primitive boolean return would fail on unboxing, so boolean methods
     * answer false and all others null. args is null for methods without parameters, hence
     * orEmpty.
     */
    private fun player(calls: MutableList<String>) = Proxy.newProxyInstance(
        YouTubePlayer::class.java.classLoader, arrayOf(YouTubePlayer::class.java),
    ) { _, method, args -> calls += "${method.name}${args?.toList().orEmpty()}"; if (method.returnType == Boolean::class.javaPrimitiveType) false else null } as YouTubePlayer

    private fun activity(extras: Intent.() -> Unit): PlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        // Registered before the activity is built, because the activity asks for its view model
        // during setup.
        HiltStandInApp.viewModels[PlayerBrightcoveViewModel::class.java] = { LiveVideoViewModels(app).viewModel() }
        val intent = Intent(app, PlayerActivity::class.java).apply(extras)
        // setup() drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun routeVideoIdIsCuedFromTheStartAndAMissingIdCuesNothing() {
        // The activity destination of WatchLiveRoute puts the route's fields as extras.
        val route = WatchLiveRoute(videoId = "live-42")
        val calls = mutableListOf<String>()
        activity { putExtra("videoId", route.videoId) }.cueIntentVideo(player(calls))
        // Cued at 0.0 seconds, meaning from the start; addListener must come before the cue.
        assertEquals("cueVideo[live-42, 0.0]", calls.last())
        assertTrue(calls.first().startsWith("addListener"))

        val none = mutableListOf<String>()
        // With no extra, the activity makes no call at all on the player, not even addListener.
        activity { }.cueIntentVideo(player(none))
        assertEquals(emptyList<String>(), none)
        // Runs tasks the activity posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
