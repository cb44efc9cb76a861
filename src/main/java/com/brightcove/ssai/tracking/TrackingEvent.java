/*
 * Pairs a tracking URI with an optional time offset and the raw tracking object it came from,
 * which stays typed as T. Two events are equal when the URI, offset and raw object all match.
 * hashCode combines the same three fields, so events behave consistently as set members or map
 * keys.
 */
package com.brightcove.ssai.tracking;

import androidx.annotation.NonNull;

import java.net.URI;
import java.util.Objects;

public class TrackingEvent<T> {

    /**
     * Events built by the two-argument create carry this value, so callers can compare getOffset
     * against it to tell whether an offset was given.
     */
    public static final long INVALID_OFFSET = Long.MIN_VALUE;

    @NonNull
    private final URI mUri;

    private final long mOffset;

    @NonNull
    private final T mRawTracking;

    public static <T> TrackingEvent create(@NonNull URI uri, @NonNull T tracking) {
        return new TrackingEvent<>(uri, INVALID_OFFSET, tracking);
    }

    public static <T> TrackingEvent create(@NonNull URI uri, long offset, @NonNull T tracking) {
        return new TrackingEvent<>(uri, offset, tracking);
    }

    private TrackingEvent(URI uri, long offset, T tracking) {
        mUri = uri;
        mOffset = offset;
        mRawTracking = tracking;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackingEvent<?> that = (TrackingEvent<?>) o;

        if (mOffset != that.mOffset) return false;
        if (!Objects.equals(mUri, that.mUri)) return false;
        return Objects.equals(mRawTracking, that.mRawTracking);
    }

    public long getOffset() {
        return mOffset;
    }

    public T getRawEvent() {
        return mRawTracking;
    }

    @NonNull
    public URI getUri() {
        return mUri;
    }

    @Override
    public int hashCode() {
        int result = mUri != null ? mUri.hashCode() : 0;
        // Folds the 64-bit offset into 32 bits by XORing its high and low halves, the same scheme
        // Long.hashCode uses.
        result = 31 * result + (int) (mOffset ^ (mOffset >>> 32));
        result = 31 * result + (mRawTracking != null ? mRawTracking.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TrackingEvent{" +
                "mUri=" + mUri +
                ", mOffset=" + mOffset +
                ", mRawTracking=" + mRawTracking +
                '}';
    }

}
