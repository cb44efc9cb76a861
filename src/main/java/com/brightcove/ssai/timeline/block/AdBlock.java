/*
 * Wraps an ad pod as a timeline block, reading its duration and absolute and relative start
 * positions straight from the pod instead of storing them. A block marked dynamic when built can
 * have its pod replaced later through updateAdPod, and all the timing values then follow the new
 * pod. A non-dynamic block keeps its first pod for its whole life.
 */
package com.brightcove.ssai.timeline.block;

import androidx.annotation.NonNull;

import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.AdPod;

public class AdBlock implements TimelineBlock {

    @NonNull
    private AdPod mAdPod;

    private final boolean mIsDynamic;

    public AdBlock(@NonNull AdPod adPod) {
        // The single-argument form builds a non-dynamic block, so its pod can never be swapped.
        this(adPod, false);
    }

    public AdBlock(@NonNull AdPod adPod, boolean isDynamic) {
        mAdPod = Objects.requireNonNull(adPod, "AdPod must not be null");
        mIsDynamic = isDynamic;
    }

    @Override
    public long getAbsoluteOffset() {
        return mAdPod.getAbsoluteStartPosition();
    }

    @NonNull
    @Override
    public AdPod getAdPod() {
        return mAdPod;
    }

    @Override
    public long getDuration() {
        return mAdPod.getDuration();
    }

    @Override
    public long getRelativeOffset() {
        return mAdPod.getRelativeStartPosition();
    }

    @Override
    public boolean isAd() {
        return true;
    }

    @Override
    public boolean isDynamic() {
        return mIsDynamic;
    }

    @Override
    public String toString() {
        return "AdBlock{" +
                "mAdPod=" + mAdPod +
                ", mDurationMs=" + getDuration() +
                ", mAbsoluteOffsetMs=" + getAbsoluteOffset() +
                ", mRelativeOffsetMs=" + getRelativeOffset() +
                ", mIsDynamic=" + isDynamic() +
                ", isAd=" + isAd() +
                '}';
    }

    @Override
    public void updateAdPod(@NonNull AdPod adPod) {
        // Non-dynamic blocks ignore the call without error, so the null check runs only for
        // dynamic ones.
        if (mIsDynamic) {
            mAdPod = Objects.requireNonNull(adPod, "AdPod must not be null");
        }
    }
}
