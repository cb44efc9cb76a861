package com.brightcove.dai.ui;

import androidx.annotation.NonNull;

/**
 * A listener that will receive events when the ad related UI components
 * should update.
 */
 public interface AdOverlayConfigListener {
    /**
     * Called when the overlay configuration values changed.
     * This will provide the new values.
     *
     * @param adOverlayConfig the object that contains the config values.
     */
    void onAdOverlayConfigChanged(@NonNull AdOverlayConfig adOverlayConfig);
}
