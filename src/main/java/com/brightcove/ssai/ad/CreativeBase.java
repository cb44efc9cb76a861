/*
 * A Creative made of one main creative and a list of companion creatives. Positions, duration,
 * skip offset, clicks, type and linear tracking all come from the main creative. Companion queries
 * use only the first companion in the list, while getCompanionCount reports the full size.
 * isLinear is true only when the main creative's type is LINEAR.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.Collections;
import java.util.List;

/**
 * An implementation for a {@link Creative}.
 *
 * @param <T> The payload of the creative.
 */
class CreativeBase<T> implements Creative<T> {

    private final CreativeType<? extends T> mMainAd;
    /**
     * The list is stored by reference, and its order matters because index 0 is the only companion
     * read.
     */
    private final List<CreativeType<? extends T>> mCompanionAds;

    public CreativeBase(@NonNull CreativeType<? extends T> mainCreative,
                 @NonNull List<CreativeType<? extends T>> companionList) {
        this.mMainAd = mainCreative;
        this.mCompanionAds = companionList;
    }

    @Override
    public long getAbsoluteEndPosition() {
        return mMainAd.getAbsoluteEndPosition();
    }

    @Override
    public long getAbsoluteStartPosition() {
        return mMainAd.getAbsoluteStartPosition();
    }

    @Override
    public int getCompanionCount() {
        return mCompanionAds.size();
    }

    @Override
    @Nullable
    public T getCompanionRawValue() {
        // This returns null instead of throwing when the list is empty.
        return hasCompanions() ? mCompanionAds.get(0).getRawValue() : null;
    }

    @Override
    public long getDuration() {
        return mMainAd.getDuration();
    }

    @NonNull
    @Override
    public List<TrackingEvent> getCompanionTrackingEventsForType(@NonNull TrackingType type) {
        // The public method always asks for index 0.
        return getCompanionTrackingEventsForType(0, type);
    }

    @NonNull
    private List<TrackingEvent> getCompanionTrackingEventsForType(int companionIndex, @NonNull TrackingType type) {
        // The loop acts as a bounds check, so an index outside the list, including any index when
        // there are no companions, falls through to the empty list.
        for (int i = 0; i < mCompanionAds.size(); i++) {
            if (i == companionIndex) {
                return mCompanionAds.get(i).getTrackingEventsForType(type);
            }
        }
        // Empty list if index companion ad is not found.
        return Collections.emptyList();
    }


    @NonNull
    @Override
    public List<TrackingEvent> getLinearTrackingEventsForType(@NonNull TrackingType trackingType) {
        return mMainAd.getTrackingEventsForType(trackingType);
    }

    @Nullable
    @Override
    public CreativeClicks getMainCreativeClicks() {
        return mMainAd.getCreativeClicks();
    }

    @NonNull
    @Override
    public T getMainCreativeRawValue() {
        return mMainAd.getRawValue();
    }

    @Override
    public long getSkipOffset() {
        return mMainAd.getSkipOffset();
    }

    @Override
    public Ad.Type getType() {
        return mMainAd.getType();
    }

    @Override
    public boolean hasCompanions() {
        return !mCompanionAds.isEmpty();
    }

    @Override
    public boolean isLinear() {
        // Compares only the main creative's type; companions do not affect it.
        return mMainAd.getType().equals(Ad.Type.LINEAR);
    }
}
