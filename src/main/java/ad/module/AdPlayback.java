package ad.module;

import com.ad.core.macro.MacroContext;
import com.obleno.common.analytics.AnalyticsLifecycle;

import ad.sdk.ProxyPlayer;
import app.ads.AdPlayer2;
import zalravio.PlaybackSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad player extended with the tracking, analytics, timeline, index and macro data that modules
 * read for the current ad.
 */
public interface AdPlayback extends AdPlayer2, PlaybackSource {

    @Nullable
    AnalyticsLifecycle getAnalyticsLifecycle();

    @Nullable
    ProxyPlayer getPlayer();

    /**
     * The video view slot the ads of this playback show in, null when they have none.
     */
    @Nullable
    Integer getAdIndex();

    @Nullable
    MacroContext getMacroContext();

    /**
     * Starts and stops the progress ticker that drives the quartile tracking.
     */
    void start();

    void stopTicker();

    /**
     * Follows the device's master volume, reporting mute and unmute.
     */
    void updateVolume();

    /**
     * Attaches a module's ad data to this playback.
     */
    void attachObserver(@NotNull AdDataForModules adModule);
}
