/*
 * Single-method callback that receives the new, non-null tracking configuration.
 */
package com.brightcove.ssai.tracking;

import androidx.annotation.NonNull;

/**
 * Told when the stream's metadata changes the tracking configuration.
 */
public interface TrackingConfigListener {

    void onTrackingConfigChanged(@NonNull TrackingConfig trackingConfig);
}
