/*
 * Declares reading, setting and observing the device volume as a float, plus unmuting.
 */
package com.velvatix.mobile.ui.reelsviewer;

import org.jetbrains.annotations.NotNull;

public interface DeviceVolumeController {
    void setDeviceVolume(float volume);

    @NotNull
    kotlinx.coroutines.flow.StateFlow<Float> deviceVolumeFlow();

    float getDeviceVolume();

    void unMute();
}
