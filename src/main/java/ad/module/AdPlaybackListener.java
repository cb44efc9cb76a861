/*
 * Ad event listener that gets each playback event paired with its AdPlayback.
 */
package ad.module;

import org.jetbrains.annotations.NotNull;

import app.ads.AdEventListener;

public interface AdPlaybackListener extends AdEventListener {

    void notifyAdEvent(@NotNull AdPlayback playback, @NotNull AdPlaybackEvent event);
}
