/*
 * Static factory for CreativeType values. Both methods return the same private Simple class with
 * final fields, and differ only in the Ad.Type they set and whether a URI is kept. A linear
 * creative always gets a null URI, while a companion gets whatever URI is passed. All values are
 * stored as given, so the tracking multimap is shared with the caller.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.player.util.collection.Multimap;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.net.URI;
import java.util.List;

/**
 * Builds the {@link CreativeType} of a linear (video) creative and of a companion.
 */
class CreativeTypes {

    /**
     * Private, so the class is used only through its static methods.
     */
    private CreativeTypes() {
    }

    @NonNull
    public static <T> CreativeType<T> createLinear(long absoluteStartPosition, long absoluteEndPosition, long skipOffset,
                                                   @NonNull Multimap<TrackingType, TrackingEvent> trackingEvents,
                                                   @Nullable CreativeClicks creativeClicks, @NonNull T rawValue) {
        // Passes null for the URI, so getUri on a linear creative always returns null.
        return new Simple<>(Ad.Type.LINEAR, absoluteStartPosition, absoluteEndPosition, skipOffset, null,
                trackingEvents, creativeClicks, rawValue);
    }

    @NonNull
    public static <T> CreativeType<T> createCompanion(long absoluteStartPosition, long absoluteEndPosition, long skipOffset,
                                                      @Nullable URI uri,
                                                      @NonNull Multimap<TrackingType, TrackingEvent> trackingEvents,
                                                      @Nullable CreativeClicks creativeClicks, @NonNull T rawValue) {
        return new Simple<>(Ad.Type.COMPANION, absoluteStartPosition, absoluteEndPosition, skipOffset, uri,
                trackingEvents, creativeClicks, rawValue);
    }

    /**
     * Callers are expected to pass a start no later than the end, since the duration is their
     * difference.
     */
    private static final class Simple<T> implements CreativeType<T> {
        private final Ad.Type mType;
        private final long mStart;
        private final long mEnd;
        private final long mSkipOffset;
        private final URI mUri;
        private final Multimap<TrackingType, TrackingEvent> mTrackingEvents;
        private final CreativeClicks mCreativeClicks;
        private final T mRawValue;

        Simple(Ad.Type type, long start, long end, long skipOffset, URI uri,
               Multimap<TrackingType, TrackingEvent> trackingEvents, CreativeClicks creativeClicks, T rawValue) {
            mType = type;
            mStart = start;
            mEnd = end;
            mSkipOffset = skipOffset;
            mUri = uri;
            mTrackingEvents = trackingEvents;
            mCreativeClicks = creativeClicks;
            mRawValue = rawValue;
        }

        @Override
        public long getAbsoluteEndPosition() {
            return mEnd;
        }

        @Override
        public long getAbsoluteStartPosition() {
            return mStart;
        }

        @Nullable
        @Override
        public CreativeClicks getCreativeClicks() {
            return mCreativeClicks;
        }

        @Override
        public long getDuration() {
            // The duration is computed, not stored. A creative from 10000 to 25000 gives 15000, in
            // the same units as the positions; an end below the start would give a negative value.
            return mEnd - mStart;
        }

        @Override
        public T getRawValue() {
            return mRawValue;
        }

        @Override
        public long getSkipOffset() {
            return mSkipOffset;
        }

        @NonNull
        @Override
        public List<TrackingEvent> getTrackingEventsForType(@NonNull TrackingType type) {
            // Delegates to the shared multimap, so what comes back for a type with no events
            // depends on Multimap.get.
            return mTrackingEvents.get(type);
        }

        @NonNull
        @Override
        public Ad.Type getType() {
            return mType;
        }

        @Nullable
        @Override
        public URI getUri() {
            return mUri;
        }
    }
}
