package ad.module;

import annotations3.k_2;

import app.ads.AdEventListener;

/**
 * Receives each ad event together with the playback that raised it.
 */
public interface AdPlaybackListener extends AdEventListener {

    void notifyAdEvent(@k_2 AdPlayback playback, @k_2 AdPlaybackEvent event);
}
