package ad.module;

import annotations3.k_2;

/**
 * Callbacks for each ad event and for the moment a playback is attached.
 */
public interface AdObserver {

    void onAdEvent(@k_2 AdPlaybackEvent event);

    void onAdAttached(@k_2 AdPlayback playback);
}
