/*
 * Filters volume-change broadcasts down to the music stream, then has the volume controller apply
 * its own current volume again.
 */
package com.velvatix.mobile.ui.reelsviewer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Registered by MainActivity for "android.media.VOLUME_CHANGED_ACTION": each change of the music stream's volume is
 * passed on to [deviceVolumeController], so the reels' mute state follows the device volume.
 */
class AudioStreamBroadcastReceiver @Inject constructor(
    @ApplicationContext private val context: Context,
    private val deviceVolumeController: DeviceVolumeController,
) : BroadcastReceiver() {

    override fun onReceive(receiverContext: Context?, intent: Intent?) {
        // A null intent has a null action, so it returns here as well.
        if (intent?.action != VOLUME_CHANGED_ACTION) return
        // A broadcast without the stream-type extra is treated as a music-stream change.
        val streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_MUSIC)
        if (streamType != AudioManager.STREAM_MUSIC) return
        // Passes back the controller's own deviceVolume reading; nothing from the intent is used
        // beyond the stream type.
        deviceVolumeController.setDeviceVolume(deviceVolumeController.deviceVolume)
    }

    private companion object {
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
