/*
 * An immutable Ad built from one Creative plus ad-level metadata. Start, end, duration, skip
 * offset, clicks, companions and raw creative payloads are all delegated to the creative, so the
 * ad's timing is that of its main creative. Ad-level tracking such as impression and error comes
 * from the multimap given at construction. Creative-level tracking is routed to the linear or the
 * companion creative according to Ad.Type. Every field is final and is set only in the
 * constructor.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.player.logging.Log;
import com.brightcove.player.util.collection.Multimap;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.Collections;
import java.util.List;

/**
 * Implementation to hold the {@link Ad} data.
 *
 * @param <T> The payload type.
 */
class BaseAd<T> implements Ad<T> {

    /**
     * Log tag used when getCreativeTrackingEvents receives a type it cannot route.
     */
    private final static String TAG = "BaseAd";

    /**
     * The source of every timing and creative query; AdMapper only builds a BaseAd when this
     * creative is linear.
     */
    private final Creative<? extends T> mCreative;
    /**
     * Ad-level tracking keyed by Ad.TrackingType; AdMapper fills only IMPRESSION and ERROR.
     */
    private final Multimap<Ad.TrackingType, TrackingEvent> mTrackingMultimap;
    private final String mId;
    private final String mTitle;
    private final String adSystem;
    /**
     * The raw parsed ad; AdMapper passes the VAST ad object itself.
     */
    private final T mRawAd;

    private final String creativeId;
    private final String creativeAdId;

    /**
     * The arguments are stored as given, without copying, so the multimap and the creative are
     * shared with the caller.
     */
    public BaseAd(@NonNull String id,
           @NonNull String title,
           @NonNull String adSystem,
           @NonNull Creative<? extends T> creative,
           @NonNull Multimap<Ad.TrackingType, TrackingEvent> multimap,
           @NonNull T rawValue,
           String creativeId,
           String creativeAdId) {
        mId = id;
        mTitle = title;
        this.adSystem = adSystem;
        this.creativeId = creativeId;
        this.creativeAdId = creativeAdId;
        this.mCreative = creative;
        this.mTrackingMultimap = multimap;
        this.mRawAd = rawValue;
    }

    @Override
    public long getAbsoluteEndPosition() {
        return mCreative.getAbsoluteEndPosition();
    }

    @Override
    public long getAbsoluteStartPosition() {
        return mCreative.getAbsoluteStartPosition();
    }

    @NonNull
    @Override
    public String getAdSystem() {
        return adSystem;
    }

    @NonNull
    @Override
    public Category getCategory() {
        return Category.STANDARD;
    }

    @Override
    public int getCompanionCount() {
        return mCreative.getCompanionCount();
    }

    @Override
    public String getCreativeAdId() {
        return creativeAdId;
    }

    @Override
    @Nullable
    public CreativeClicks getCreativeClicks() {
        return mCreative.getMainCreativeClicks();
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getCreativeTrackingEvents(@NonNull com.brightcove.ssai.ad.TrackingType trackingType, @NonNull Type type) {

        // LINEAR reads the main creative and COMPANION reads the first companion; UNSUPPORTED or
        // any other value logs an error and returns an empty immutable list.
        switch (type) {
            case LINEAR:
                return mCreative.getLinearTrackingEventsForType(trackingType);
            case COMPANION:
                return mCreative.getCompanionTrackingEventsForType(trackingType);
            case UNSUPPORTED:
            default:
                Log.e(TAG, "Type not supported: " + type);
                return Collections.emptyList();
        }
    }

    @Override
    public long getDuration() {
        return mCreative.getDuration();
    }

    @NonNull
    @Override
    public String getId() {
        return mId;
    }

    @NonNull
    @Override
    public T getRawAd() {
        return mRawAd;
    }

    @Nullable
    @Override
    public T getRawCompanion() {
        // This is null when the creative has no companions.
        return mCreative.getCompanionRawValue();
    }

    @NonNull
    @Override
    public T getRawCreative() {
        return mCreative.getMainCreativeRawValue();
    }

    @Override
    public long getSkipOffset() {
        return mCreative.getSkipOffset();
    }

    @NonNull
    @Override
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getTrackingEvents(TrackingType trackingType) {
        // The result is whatever the multimap returns for this key; nothing is filtered here.
        return mTrackingMultimap.get(trackingType);
    }

    @Override
    public boolean hasCompanions() {
        return mCreative.hasCompanions();
    }

    /**
     * Returns true if the current {@link Ad} is an linear type.
     *
     * @return true if is a linear type, false otherwise.
     */
    @Override
    public boolean isLinear() {
        return mCreative.isLinear();
    }


    @Override
    @NonNull
    public String toString() {
        // Only the title is used, so two different ads with the same title print the same way.
        return mTitle;
    }

}
