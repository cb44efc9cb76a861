/*
 * Single-method callback; each call carries the complete new config, declared non-null.
 */
package com.brightcove.ssai.ui;

import androidx.annotation.NonNull;

/**
 * Told when the stream's metadata changes what the ad overlay shows.
 */
public interface AdOverlayConfigListener {

    void onAdOverlayConfigChanged(@NonNull AdOverlayConfig adOverlayConfig);
}
