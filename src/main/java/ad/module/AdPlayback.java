package ad.module;

import com.ad.core.macro.MacroContext;
import com.obleno.common.analytics.AnalyticsLifecycle;

import ad.data.TrackingReporter;
import ad.pal.PalNonceHandler;
import ad.sdk.ProxyPlayer;
import app.ads.AdPlayer2;
import app.ads.AdTrackingUrls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad player extended with the tracking, analytics, timeline, index and macro data that modules
 * read for the current ad.
 */
public interface AdPlayback extends AdPlayer2 {

    @Nullable
    PalNonceHandler getAdTracker();

    @Nullable
    AnalyticsLifecycle getAnalyticsLifecycle();

    @NotNull
    TrackingReporter getTimeline();

    @Nullable
    ProxyPlayer getPlayer();

    @Nullable
    AdTrackingUrls getAdMetadata();

    @Nullable
    Integer getAdIndex();

    @Nullable
    MacroContext getMacroContext();

    /**
     * Attaches a module's ad data to this playback.
     */
    void attachObserver(@NotNull AdDataForModules adModule);
}
