/*
 * Checks that AudioStreamBroadcastReceiver passes music-stream volume changes into the device
 * volume flow of SystemVolumeListenerImpl. It calls onReceive directly with built intents instead
 * of sending broadcasts. It also checks how unMute treats a device at zero.
 */
package com.velvatix.mobile.ui.reelsviewer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The reels' mute state follows the device volume through the volume receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VolumeReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Builds the volume-changed broadcast from its action and extra names as strings, carrying
     * only the stream type the receiver filters on.
     */
    private fun volumeChanged(streamType: Int) = Intent("android.media.VOLUME_CHANGED_ACTION")
        .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", streamType)

    @Test
    fun musicVolumeChangesReachTheReelsAndUnmuteIsAudible() {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Set before the controller is built, so its flow starts at 1f for full volume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
        val controller = SystemVolumeListenerImpl(context)
        val receiver = AudioStreamBroadcastReceiver(context, controller)
        assertEquals(1f, controller.deviceVolumeFlow().value)

        // Changing the volume sends nothing here; the flow moves only when the receiver is handed
        // a broadcast.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        receiver.onReceive(context, volumeChanged(AudioManager.STREAM_RING))
        assertEquals("another stream's change is ignored", 1f, controller.deviceVolumeFlow().value)
        receiver.onReceive(context, volumeChanged(AudioManager.STREAM_MUSIC))
        assertEquals(0f, controller.deviceVolumeFlow().value)

        // The device is at zero, so unmuting plays at 0.2 to be heard; a second unmute changes nothing.
        controller.unMute()
        assertEquals(0.2f, controller.deviceVolumeFlow().value)
        // Raising the device volume sends no broadcast, so only the second unMute could move the
        // flow, and it leaves 0.2.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
        controller.unMute()
        assertEquals(0.2f, controller.deviceVolumeFlow().value)
    }
}
