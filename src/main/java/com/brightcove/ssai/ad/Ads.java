/*
 * Static factory for Ad instances. create wraps a creative and its tracking data in a BaseAd.
 * invalid returns one shared InvalidAd, and isValid compares by identity against it, so only that
 * instance counts as invalid. InvalidAd returns neutral values for counts, category, clicks and
 * lists, but throws UnsupportedOperationException for positions, duration, id, title, ad system
 * and the NonNull raw payloads. Callers must therefore check isValid before reading those, as
 * AdBreakMapper does before it uses the duration.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.player.util.collection.Multimap;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.Collections;
import java.util.List;

/**
 * Factory and utility methods for {@link Ad}.
 */
public class Ads {

    /**
     * The single invalid instance; InvalidAd's private constructor means no other instance can be
     * made outside this class.
     */
    private final static Ad INVALID_AD = new InvalidAd();

    private Ads() {
    }

    /**
     * The check is by reference, so a null ad also returns true.
     */
    public static boolean isValid(Ad ad) {
        return ad != INVALID_AD;
    }

    /**
     * T is the raw ad payload type and T2 the creative payload type; the BaseAd is returned as a
     * raw Ad.
     */
    public static <T, T2> Ad create(@NonNull String id, @NonNull String title, @NonNull String adSystem,
                                    @NonNull Creative<? extends T2> creative,
                                    @NonNull Multimap<Ad.TrackingType, TrackingEvent> trackingMultimap,
                                    @NonNull T trackingRawValue, String creativeId, String creativeAdId) {
        return new BaseAd<>(id, title, adSystem, creative, trackingMultimap, trackingRawValue, creativeId,
                creativeAdId);
    }

    public static Ad invalid() {
        return INVALID_AD;
    }

    public static final class InvalidAd implements Ad<Object> {
        private InvalidAd() {
        }

        @Override
        public long getAbsoluteEndPosition() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getAbsoluteStartPosition() {
            throw new UnsupportedOperationException();
        }

        @NonNull
        @Override
        public String getAdSystem() {
            throw new UnsupportedOperationException();
        }

        @NonNull
        @Override
        public Category getCategory() {
            return Category.UNSUPPORTED;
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
        public List<TrackingEvent> getCreativeTrackingEvents(@NonNull com.brightcove.ssai.ad.TrackingType type, @NonNull Type trackingType) {
            return Collections.emptyList();
        }

        @Override
        public long getDuration() {
            throw new UnsupportedOperationException();
        }

        @NonNull
        @Override
        public String getId() {
            throw new UnsupportedOperationException();
        }

        @NonNull
        @Override
        public Object getRawAd() {
            throw new UnsupportedOperationException();
        }

        @Nullable
        @Override
        public Object getRawCompanion() {
            return null;
        }

        @NonNull
        @Override
        public Object getRawCreative() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getSkipOffset() {
            // -1 is the same value as Ad.AD_NON_SKIPPABLE_OFFSET_VALUE.
            return -1;
        }

        @NonNull
        @Override
        public String getTitle() {
            throw new UnsupportedOperationException();
        }

        @NonNull
        @Override
        public List<TrackingEvent> getTrackingEvents(TrackingType trackingType) {
            return Collections.emptyList();
        }

        @Override
        public boolean hasCompanions() {
            return false;
        }

        @Override
        public boolean isLinear() {
            return false;
        }
    }
}
