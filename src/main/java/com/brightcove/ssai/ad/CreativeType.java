/*
 * Describes one mapped creative: its placement on the stream timeline, skip offset, clicks,
 * tracking events looked up by type, media URI and the parsed element it came from, with T as that
 * element's type. UNSUPPORTED is a shared sentinel that callers detect by identity.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.ssai.tracking.TrackingEvent;

import java.net.URI;
import java.util.Collections;
import java.util.List;

interface CreativeType<T> {

    /**
     * Sentinel for ads without a linear creative: positions, duration and skip offset are all -1,
     * clicks, raw value and URI are null, and every tracking lookup returns an empty list.
     */
    CreativeType UNSUPPORTED = new CreativeType() {
        @Override
        public long getAbsoluteEndPosition() {
            return -1L;
        }

        @Override
        public long getAbsoluteStartPosition() {
            return -1L;
        }

        @Nullable
        @Override
        public CreativeClicks getCreativeClicks() {
            return null;
        }

        @Override
        public long getDuration() {
            return -1L;
        }

        @Override
        public Object getRawValue() {
            return null;
        }

        @Override
        public long getSkipOffset() {
            return -1L;
        }

        @Override
        @NonNull
        public List<TrackingEvent> getTrackingEventsForType(@NonNull TrackingType type) {
            return Collections.emptyList();
        }

        @NonNull
        @Override
        public Ad.Type getType() {
            return Ad.Type.UNSUPPORTED;
        }

        @Nullable
        @Override
        public URI getUri() {
            return null;
        }
    };

    long getAbsoluteEndPosition();

    long getAbsoluteStartPosition();

    @Nullable
    CreativeClicks getCreativeClicks();

    long getDuration();

    T getRawValue();

    long getSkipOffset();

    @NonNull
    List<TrackingEvent> getTrackingEventsForType(@NonNull TrackingType type);

    @NonNull
    Ad.Type getType();

    @Nullable
    URI getUri();
}
