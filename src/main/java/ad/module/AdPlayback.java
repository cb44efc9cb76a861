package ad.module;

import com.ad.core.macro.MacroContext;
import com.obleno.common.analytics.AnalyticsLifecycle;

import ad.data.TrackingReporter;
import ad.pal.PalNonceHandler;
import ad.sdk.ProxyPlayer;
import app.ads.AdPlayer2;
import app.ads.AdTrackingUrls;
import annotations3.k_2;
import annotations3.l;

/**
 * Ad player extended with the tracking, analytics, timeline, index and macro data that modules
 * read for the current ad.
 */
public interface AdPlayback extends AdPlayer2 {

    @l
    PalNonceHandler getAdTracker();

    @l
    AnalyticsLifecycle getAnalyticsLifecycle();

    @k_2
    TrackingReporter getTimeline();

    @l
    ProxyPlayer getPlayer();

    @l
    AdTrackingUrls getAdMetadata();

    @l
    Integer getAdIndex();

    @l
    MacroContext getMacroContext();

    /**
     * Attaches a module's ad data to this playback.
     */
    void attachObserver(@k_2 AdDataForModules adModule);
}
