package app.ads;

import com.ad.core.adBaseManager.AdFormat;
import com.ad.core.adFetcher.model.Ad;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.time.Duration;

import vast.model.AdParameters;
import vast.model.Advertiser;
import vast.model.CompanionVast;
import vast.model.CreativeExtension;
import vast.model.Pricing;
import vast.model.VastExtension;

/**
 * Only the ad type can be changed, through setAdType; every other property is read-only here.
 */
public interface AdRecord {
    @NotNull
    String getAdSystem();

    @NotNull
    Ad.AdType getAdType();

    @Nullable
    String getAdvertiser();

    @Nullable
    AdParameters getCreative2();

    /**
     * List getters are marked non-null, so callers need no null check on them.
     */
    @NotNull
    List<CompanionVast> getCompanions();

    void setAdType(@NotNull Ad.AdType adType);

    /**
     * Duration and skip offset share the type Duration and either may be null.
     */
    @Nullable
    Duration getDuration();

    @Nullable
    String getClickUrl();

    @Nullable
    Advertiser getLinearMedia();

    @Nullable
    String getId();

    @NotNull
    List<CreativeExtension> getMediaFiles();

    @Nullable
    CompanionVast getPlacement();

    @NotNull
    List<VastExtension> getVerification();

    @Nullable
    Pricing getTrackingEvents();

    @NotNull
    String getTitle();

    @Nullable
    Integer getWidth();

    @Nullable
    Duration getSkipOffset();

    @Nullable
    Integer getHeight();

    /**
     * Format is never null, unlike width and height.
     */
    @NotNull
    AdFormat getFormat();

    boolean isSkippable();
}
