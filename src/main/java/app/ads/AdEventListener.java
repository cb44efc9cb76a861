/*
 * Callbacks for ad events; each receives the AdPlayer2 and the AdEvent, and the error callback
 * also gets an Error.
 */
package app.ads;

import com.ad.core.adBaseManager.AdEvent;

import org.jetbrains.annotations.NotNull;

public interface AdEventListener {
    void onAdError(@NotNull AdPlayer2 adPlayer2, @NotNull AdEvent adEvent, @NotNull Error error);

    void onAdEvent(@NotNull AdPlayer2 adPlayer2, @NotNull AdEvent adEvent);
}
