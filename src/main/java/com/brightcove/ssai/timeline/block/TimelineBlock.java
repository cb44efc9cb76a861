/*
 * Shared view of one timeline segment, ad or content, giving its offsets and duration. The
 * defaults make a block fixed: isDynamic is false and every update call is ignored unless an
 * implementation overrides it.
 */
package com.brightcove.ssai.timeline.block;

import androidx.annotation.NonNull;

import com.brightcove.ssai.ad.AdPod;

public interface TimelineBlock {

    long getAbsoluteOffset();

    @NonNull
    AdPod getAdPod();

    long getDuration();

    long getRelativeOffset();

    boolean isAd();

    default boolean isDynamic() {
        return false;
    }

    default void updateAbsoluteOffset(long absoluteOffsetMs) {
        return;
    }

    default void updateAdPod(@NonNull AdPod adPod) {
        return;
    }

    default void updateDuration(long durationMs) {
        return;
    }

    default void updateRelativeOffset(long relativeOffsetMs) {
        return;
    }
}
