/*
 * Drives PlayerErrorListener by hand against the service's real player. A network connection
 * failure must swap the current station for the offline message item, and a repeat failure must
 * leave the player alone. An online state on the network flow must then reload the interrupted
 * station. The listener reads both its event and state flows from one replayed shared flow, so a
 * single tryEmit reaches whichever it collects. Idling the main looper after a step lets the
 * player's posted work run before the asserts.
 */
package com.velvatix.mobile.core.audio

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.media3.common.PlaybackException
import app.audio.media.toMediaItem
import app.cast.CastMediaItemConverter
import app.media.MediaType
import app.media.NbMedia
import app.services.EventFlowSource
import com.velvatix.mobile.core.audio.listeners.PlayerErrorListener
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import network.PlayerState2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.di.PlayerModule
import com.velvatix.mobile.fakes.Flags
import com.velvatix.mobile.fakes.inertTracking

/** A lost connection plays the offline message once, and the station comes back with the network. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineAudioTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined starts the listener's coroutines on the calling thread, so work begun by
     * onPlayerError or an emission starts before the next line runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val player = PlayerModule.providePlayer(PlayerModule.provideExoPlayer(context), context, CastMediaItemConverter(inert()))
    /**
     * replay = 1 keeps the last state, so a collector that starts after tryEmit still receives it.
     */
    private val network = MutableSharedFlow<PlayerState2>(replay = 1)

    @After
    fun tearDown() {
        // JUnit builds a new instance for each test, so each test gets its own player and scope,
        // and both are released here.
        player.release()
        scope.cancel()
    }

    @Test
    fun connectionFailurePlaysTheOfflineMessageOnceAndTheStationReturnsWithTheNetwork() {
        // Only the network-error audio flag reads true.
        val flags = Flags { it == FeatureFlag.IS_NETWORK_ERROR_AUDIO_ENABLED }
        val tracking = inertTracking(scope)
        val listener = PlayerErrorListener(
            context, flags, object : EventFlowSource {
                override val eventFlow = network
                override val stateFlow = network
            },
            tracking, scope, Dispatchers.Unconfined,
        )
        // The stream URL is a loopback port nothing here serves, and the item is never prepared;
        // only its id, station and artwork matter.
        val station = NbMedia(
            "[LIVE]+zensario+show-1", "zensario", "Breakfast", "7am", "", "http://127.0.0.1:9/live", "", MediaType.Live, Duration.ofHours(3),
        ).toMediaItem(Uri.parse("https://img/show-1.png"))
        player.setMediaItem(station)
        // The station is set first so that it is the current item the failure interrupts.
        listener.attach(player)

        val failure = PlaybackException("offline", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        // Called directly rather than raised by the player, so no real playback error is needed.
        listener.onPlayerError(failure)
        // Runs what was posted to the main looper so the offline item is in place before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("offline_id", player.currentMediaItem?.mediaId)
        // the message shows the interrupted station's artwork and station
        assertEquals("https://img/show-1.png", player.currentMediaItem?.mediaMetadata?.artworkUri.toString())
        assertEquals("zensario", player.currentMediaItem?.mediaMetadata?.extras?.getString("station_id"))

        // a second failure within 30 minutes plays nothing new: the message stays
        player.setMediaItem(station)
        // The station was put back by hand; if its id is still current after this second failure,
        // nothing new was played.
        listener.onPlayerError(failure)
        assertEquals("[LIVE]+zensario+show-1", player.currentMediaItem?.mediaId)

        // the network comes back: the interrupted station is loaded again and plays
        listener.playOfflineMessage()
        // Starts the collection that the OnlineState emission below reaches.
        listener.observeNetworkState()
        network.tryEmit(PlayerState2.OnlineState)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("[LIVE]+zensario+show-1", player.currentMediaItem?.mediaId)
        // playWhenReady shows that the station was set to play, not just loaded.
        assertEquals(true, player.playWhenReady)
    }
}
