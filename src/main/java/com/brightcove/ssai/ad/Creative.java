/*
 * Describes the creatives of one ad on the absolute timeline: start and end positions, duration
 * and skip offset. Tracking events for the linear creative and for its companions are looked up by
 * TrackingType, and the raw parsed values are kept. Companion values may be null; the main raw
 * value is not.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;

/**
 * The creatives of an ad: its main (linear) creative and its companions.
 *
 * @param <T> the type of the raw creative values.
 */
public interface Creative<T> {

    long getAbsoluteEndPosition();

    long getAbsoluteStartPosition();

    int getCompanionCount();

    @Nullable
    T getCompanionRawValue();

    long getDuration();

    @NonNull
    List<TrackingEvent> getCompanionTrackingEventsForType(@NonNull TrackingType type);

    @NonNull
    List<TrackingEvent> getLinearTrackingEventsForType(@NonNull TrackingType trackingType);

    @Nullable
    CreativeClicks getMainCreativeClicks();

    @NonNull
    T getMainCreativeRawValue();

    long getSkipOffset();

    Ad.Type getType();

    boolean hasCompanions();

    boolean isLinear();
}
