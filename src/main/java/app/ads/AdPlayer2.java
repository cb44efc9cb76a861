package app.ads;

import com.obleno.common.analytics.AnalyticsCustomData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Listeners are added through the two add methods; no removal is declared here.
 */
public interface AdPlayer2 {
    void addAdListener(@NotNull AdTrackingUrls adTrackingUrls);

    void addEventListener(@NotNull AdEventListener adEventListener);

    @NotNull
    List<AdRecord> getAds();

    /**
     * May return null, matching the nullable setter.
     */
    @Nullable
    AnalyticsCustomData getAnalyticsCustomData2();

    long getPosition();

    void reset();

    void setAnalyticsCustomData(@Nullable AnalyticsCustomData analyticsCustomData);

    void skipAd();

    void stop();
}
