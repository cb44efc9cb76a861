package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;

/**
 * Interface that represents a IAB Advertising Ad.
 *
 * @param <T> The payload type.
 */
public interface Ad<T> {

    enum Type {
        LINEAR, // Video ad
        COMPANION, // Companion ad
        UNSUPPORTED
    }

    enum TrackingType {
        UNSUPPORTED,
        IMPRESSION, // Impression event
        ERROR // Error event
    }

    enum Category {
        UNSUPPORTED, // Plugin cannot deal with this ad
        STANDARD, // Standard ad that must inform events to <TrackingEvent>
        SLATE // Slate ad break
    }

    /**
     * Skip offset meaning the ad cannot be skipped; InvalidAd reports this same -1 from
     * getSkipOffset.
     */
    long AD_NON_SKIPPABLE_OFFSET_VALUE = -1;

    /**
     * Return an ad identifier.
     *
     * @return ad identifier.
     */
    @NonNull
    String getId();

    /**
     * Return an ad title value.
     *
     * @return ad title.
     */
    @NonNull
    String getTitle();

    /**
     * Return ad system name.
     *
     * @return ad system name.
     */
    @NonNull
    String getAdSystem();

    /**
     * Return ad category.
     *
     * @return a {@code Category} value.
     */
    @NonNull
    default Category getCategory() {
        // Implementations override this: AdBreak.isSlate looks for SLATE, and InvalidAd reports
        // UNSUPPORTED.
        return Category.STANDARD;
    }

    long getAbsoluteEndPosition();

    long getAbsoluteStartPosition();

    int getCompanionCount();

    String getCreativeAdId();

    @Nullable
    CreativeClicks getCreativeClicks();

    String getCreativeId();

    /**
     * Takes the package-level TrackingType, not the nested Ad.TrackingType; type picks the linear
     * or the companion creative.
     */
    @NonNull
    List<TrackingEvent> getCreativeTrackingEvents(@NonNull com.brightcove.ssai.ad.TrackingType trackingType,
                                                  @NonNull Type type);

    long getDuration();

    @NonNull
    T getRawAd();

    @Nullable
    T getRawCompanion();

    @NonNull
    T getRawCreative();

    /**
     * Returns AD_NON_SKIPPABLE_OFFSET_VALUE when the ad cannot be skipped.
     */
    long getSkipOffset();

    @NonNull
    List<TrackingEvent> getTrackingEvents(TrackingType trackingType);

    boolean hasCompanions();

    boolean isLinear();
}
