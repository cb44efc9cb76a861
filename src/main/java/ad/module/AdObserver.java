/*
 * Observer callbacks for ad playback events and for an attached AdPlayback.
 */
package ad.module;

import org.jetbrains.annotations.NotNull;

public interface AdObserver {

    void onAdEvent(@NotNull AdPlaybackEvent event);

    void onAdAttached(@NotNull AdPlayback playback);
}
