/*
 * Callback contract for an AdPlayback: onAdEvent receives each AdEvent, and onError receives an
 * Error plus the related AdRecord, which may be null.
 */
package ad.playback;

import com.ad.core.adBaseManager.AdEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ads.AdRecord;

public interface AdEventListener {
    void onAdEvent(@NotNull AdPlayback adPlayback, @NotNull AdEvent adEvent);

    void onError(@NotNull AdPlayback adPlayback, @Nullable AdRecord adRecord, @NotNull Error error);
}
