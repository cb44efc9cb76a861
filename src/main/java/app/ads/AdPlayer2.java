/*
 * Ad player contract: attach tracking URLs and an AdEventListener, drive playback with resume,
 * skipAd, stop and reset, and get or set nullable analytics data.
 */
package app.ads;

import com.obleno.common.analytics.AnalyticsCustomData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdPlayer2 {
    void attachAdapter(@NotNull AdTrackingUrls adTrackingUrls);

    void attachListener(@NotNull AdEventListener adEventListener);

    @Nullable
    AnalyticsCustomData getAnalyticsCustomData();

    void reset();

    void resume();

    void setAnalyticsCustomData(@Nullable AnalyticsCustomData analyticsCustomData);

    void skipAd();

    void stop();
}
