/*
 * Exposes media volume as a 0..1 fraction through a StateFlow that starts at the system value and
 * afterwards changes only through setDeviceVolume and unMute, with a muted flag tracked alongside.
 */
package com.velvatix.mobile.ui.reelsviewer

import android.content.Context
import android.media.AudioManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class SystemVolumeListenerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DeviceVolumeController {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val volumeFlow = MutableStateFlow(getDeviceVolume())
    private var muted = getDeviceVolume() == 0f

    override fun setDeviceVolume(targetFloat: Float) {
        muted = targetFloat == 0f
        volumeFlow.value = targetFloat
    }

    override fun deviceVolumeFlow(): StateFlow<Float> = volumeFlow

    override fun getDeviceVolume(): Float {
        // Current over maximum STREAM_MUSIC level; for example, 6 of 15 gives 0.4.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    override fun unMute() {
        if (muted) {
            // Restores the live system volume, or 0.2 when the system stream itself is at zero, so
            // an unmute never publishes zero.
            volumeFlow.value = getDeviceVolume().takeIf { it > 0f } ?: 0.2f
            muted = false
        }
    }
}
