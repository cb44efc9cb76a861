/*
 * Represents a stretch of main content on the timeline, holding its own duration and absolute and
 * relative offsets in milliseconds together with an ad pod. The two create factories build fixed
 * blocks whose values never change. createDynamicBlock builds a block starting at zero that
 * callers then grow through updateDuration, updateAbsoluteOffset and updateRelativeOffset. The pod
 * is set only at construction, because updateAdPod does nothing here, even for dynamic blocks.
 */
package com.brightcove.ssai.timeline.block;

import androidx.annotation.NonNull;

import com.brightcove.ssai.ad.AdPod;

public class ContentBlock implements TimelineBlock {

    private AdPod mAdPod;

    public static ContentBlock create(long durationMs, long absOffsetMs, long relOffsetMs) {
        // Without a pod argument the block gets the same AdPod.create(-1L) pod that
        // createDynamicBlock uses, so getAdPod never returns null.
        return new ContentBlock(durationMs, absOffsetMs, relOffsetMs, AdPod.create(-1L),
                false);
    }

    public static ContentBlock create(long durationMs, long absOffsetMs, long relOffsetMs, @NonNull AdPod adPod) {
        return new ContentBlock(durationMs, absOffsetMs, relOffsetMs, adPod, false);
    }

    private long mDurationMs;

    private long mAbsoluteOffsetMs;

    private long mRelativeOffsetMs;

    private boolean mIsDynamic;

    private ContentBlock(long durationMs, long absoluteOffsetMs, long relativeOffsetMs, @NonNull AdPod adPod,
                         boolean isDynamic) {
        mDurationMs = durationMs;
        mAbsoluteOffsetMs = absoluteOffsetMs;
        mRelativeOffsetMs = relativeOffsetMs;
        mIsDynamic = isDynamic;
        mAdPod = adPod;
    }

    public static ContentBlock createDynamicBlock() {
        // All three values start at 0 and stay there until the update methods are called. Only
        // this factory sets mIsDynamic to true, so only blocks made here accept updates.
        return new ContentBlock(0, 0, 0, AdPod.create(-1L), true);
    }

    @Override
    public long getAbsoluteOffset() {
        return mAbsoluteOffsetMs;
    }

    @NonNull
    @Override
    public AdPod getAdPod() {
        return mAdPod;
    }

    @Override
    public long getDuration() {
        return mDurationMs;
    }

    @Override
    public long getRelativeOffset() {
        return mRelativeOffsetMs;
    }

    @Override
    public boolean isAd() {
        return false;
    }

    @Override
    public boolean isDynamic() {
        return mIsDynamic;
    }

    @Override
    public String toString() {
        return "ContentBlock{" +
                "mAdPod=" + mAdPod +
                ", mDurationMs=" + mDurationMs +
                ", mAbsoluteOffsetMs=" + mAbsoluteOffsetMs +
                ", mRelativeOffsetMs=" + mRelativeOffsetMs +
                ", mIsDynamic=" + mIsDynamic +
                ", isAd=" + isAd() +
                '}';
    }

    @Override
    public void updateAbsoluteOffset(long absoluteOffsetMs) {
        // Blocks from either create factory ignore this call, so their offsets stay as first
        // given. The same guard protects updateDuration and updateRelativeOffset.
        if (mIsDynamic) {
            mAbsoluteOffsetMs = absoluteOffsetMs;
        }
    }

    @Override
    public void updateAdPod(@NonNull AdPod adPod) {
        return;
    }

    @Override
    public void updateDuration(long durationMs) {
        if (mIsDynamic) {
            mDurationMs = durationMs;
        }
    }

    @Override
    public void updateRelativeOffset(long relativeOffsetMs) {
        if (mIsDynamic) {
            mRelativeOffsetMs = relativeOffsetMs;
        }
    }
}
