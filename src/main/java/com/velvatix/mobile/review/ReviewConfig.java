/*
 * Holds four review-prompt settings as an immutable value: a launch count, a day count since the
 * last attempt, a playback time and an interval. Beside the getters it offers copy, a bit-mask
 * form of copy that keeps chosen current values, positional component accessors in field order,
 * and equals, hashCode and toString built over all four fields.
 */
package com.velvatix.mobile.review;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReviewConfig {
    public final int appLaunchesCount;
    
    public final int daysSinceLastAttempt;
    
    public final long playbackTime;
    
    public final long interval;
    
    public ReviewConfig(int appLaunchesCount, int daysSinceLastAttempt, long playbackTime, long interval) {
        super();
        this.appLaunchesCount = appLaunchesCount;
        this.daysSinceLastAttempt = daysSinceLastAttempt;
        this.playbackTime = playbackTime;
        this.interval = interval;
    }
    
    public final int getAppLaunchesCount() {
        return appLaunchesCount;
    }
    
    public final int getDaysSinceLastAttempt() {
        return daysSinceLastAttempt;
    }
    
    public final long getPlaybackTime() {
        return playbackTime;
    }
    
    public final long getInterval() {
        return interval;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.velvatix.mobile.review.ReviewConfig copy(int appLaunchesCount, int daysSinceLastAttempt, long playbackTime, long interval) {
        // Always returns a new object and leaves this one unchanged, since every field is final.
        return new ReviewConfig(appLaunchesCount, daysSinceLastAttempt, playbackTime, interval);
    }

    // Each set bit of mask keeps the config's current value for the matching parameter.
    public static ReviewConfig copy$default(ReviewConfig config, int appLaunchesCount, int daysSinceLastAttempt,
            long playbackTime, long interval, int mask, Object unused) {
        // Example: mask 5 sets bits 1 and 4, so appLaunchesCount and playbackTime come from config
        // while daysSinceLastAttempt and interval come from the arguments; the last parameter is
        // never read.
        return config.copy((mask & 1) != 0 ? config.appLaunchesCount : appLaunchesCount,
                (mask & 2) != 0 ? config.daysSinceLastAttempt : daysSinceLastAttempt,
                (mask & 4) != 0 ? config.playbackTime : playbackTime,
                (mask & 8) != 0 ? config.interval : interval);
    }

    /**
     * component1 to component4 return the fields in constructor order, so positional unpacking
     * lines up with the constructor and copy arguments.
     */
    public final int component1() {
        return appLaunchesCount;
    }

    public final int component2() {
        return daysSinceLastAttempt;
    }

    public final long component3() {
        return playbackTime;
    }

    public final long component4() {
        return interval;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof ReviewConfig)) {
            return false;
        }
        ReviewConfig other = (ReviewConfig) o;
        if (appLaunchesCount != other.appLaunchesCount) {
            return false;
        }
        if (daysSinceLastAttempt != other.daysSinceLastAttempt) {
            return false;
        }
        if (playbackTime != other.playbackTime) {
            return false;
        }
        return interval == other.interval;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes in field order with the multiplier 31, so configs that are
        // equal under equals always get the same hash; each long field is first reduced by
        // Long.hashCode.
        return ((Integer.hashCode(appLaunchesCount) * 31 + Integer.hashCode(daysSinceLastAttempt)) * 31
                + Long.hashCode(playbackTime)) * 31 + Long.hashCode(interval);
    }

    @Override
    @NotNull
    public String toString() {
        return "ReviewConfig(appLaunchesCount=" + appLaunchesCount + ", daysSinceLastAttempt=" + daysSinceLastAttempt
                + ", playbackTime=" + playbackTime + ", interval=" + interval + ")";
    }
}
