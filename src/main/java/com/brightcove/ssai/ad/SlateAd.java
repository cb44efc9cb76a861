/*
 * A slate ad that covers a fixed span of the stream timeline and carries no creative data. Only
 * its start and end positions are real; every other getter returns a fixed empty value. The
 * constructor requires the start to come before the end.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.player.data.Optional;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.Collections;
import java.util.List;

/**
 * A slate {@link Ad}.
 */
class SlateAd implements Ad {

    private final long mAbsoluteEndPosition;
    private final long mAbsoluteStartPosition;
    private final String mId;
    private final String mTitle;
    private final String adSystem;

    public SlateAd(long absoluteStartPosition, long absoluteEndPosition) {
        // Equal positions are rejected too, so getDuration is always at least 1; for example,
        // start 1000 and end 4000 give a duration of 3000.
        if (absoluteStartPosition >= absoluteEndPosition) {
            throw new IllegalArgumentException("The absolute start position cannot be greater or equal than the absolute end position");
        }
        mAbsoluteStartPosition = absoluteStartPosition;
        mAbsoluteEndPosition = absoluteEndPosition;
        // Empty strings rather than null, so the @NonNull getters hold.
        mId = "";
        mTitle = "";
        adSystem = "";
    }

    @Override
    public long getAbsoluteEndPosition() {
        return mAbsoluteEndPosition;
    }

    @Override
    public long getAbsoluteStartPosition() {
        return mAbsoluteStartPosition;
    }

    @NonNull
    @Override
    public String getAdSystem() {
        return adSystem;
    }

    @NonNull
    @Override
    public Category getCategory() {
        return Category.SLATE;
    }

    @Override
    public int getCompanionCount() {
        return 0;
    }

    @Override
    public String getCreativeAdId() {
        return null;
    }

    @Nullable
    @Override
    public CreativeClicks getCreativeClicks() {
        return null;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getCreativeTrackingEvents(@NonNull com.brightcove.ssai.ad.TrackingType trackingType, @NonNull Type adType) {
        return Collections.emptyList();
    }

    @Override
    public long getDuration() {
        return mAbsoluteEndPosition - mAbsoluteStartPosition;
    }

    @NonNull
    @Override
    public String getId() {
        return mId;
    }

    @NonNull
    @Override
    public Object getRawAd() {
        // Raw getters return an empty Optional instead of null, including the @Nullable companion
        // getter.
        return Optional.empty();
    }

    @Nullable
    @Override
    public Object getRawCompanion() {
        return Optional.empty();
    }

    @NonNull
    @Override
    public Object getRawCreative() {
        return Optional.empty();
    }

    @Override
    public long getSkipOffset() {
        // Matches the -1 skip offset that CreativeType.UNSUPPORTED returns.
        return -1L;
    }

    @NonNull
    @Override
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getTrackingEvents(Ad.TrackingType trackingType) {
        return Collections.emptyList();
    }

    @Override
    public boolean hasCompanions() {
        return false;
    }

    @Override
    public boolean isLinear() {
        // Reported as linear even though it has no creatives or companions.
        return true;
    }
}
