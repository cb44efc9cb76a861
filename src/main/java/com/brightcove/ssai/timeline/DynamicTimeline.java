package com.brightcove.ssai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.player.data.Optional;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.data.model.SSAIWrapper;
import com.brightcove.ssai.timeline.block.ContentBlock;
import com.brightcove.ssai.timeline.block.TimelineBlock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a timeline with a {@link Type#DYNAMIC} {@link Timeline.Type}, whose ad blocks are discovered at runtime.
 */
class DynamicTimeline extends AbstractTimeline {
    /**
     * The deque is never empty: the constructor and reset each leave one dynamic content block in
     * it.
     */
    private Deque<TimelineBlock> mBlockList = new ArrayDeque<>();
    private long mContentLength;
    private DynamicTimelineUpdater mDynamicTimelineUpdater;
    private long mTotalLength;

    /**
     * Creates an instance of this {@link DynamicTimeline}.
     *
     * @param ssaiWrapper that provides the {@link Timeline.Type} support by this instance.
     * @see Timeline.Type
     */
    public DynamicTimeline(@NonNull SSAIWrapper ssaiWrapper) {
        super(ssaiWrapper);
        mBlockList.add(ContentBlock.createDynamicBlock());
        mDynamicTimelineUpdater = new DynamicTimelineUpdater();
    }

    /**
     * Finds the first ad block whose range contains the start or the end of the given {@link AdPod}.
     *
     * @param blockList the blocks to search.
     * @param adPod     the {@link AdPod} to test for collisions.
     * @return the colliding ad block, if any.
     */
    @NonNull
    private Optional<TimelineBlock> findCollidingTimelineBlockWithAdPod(@NonNull Deque<TimelineBlock> blockList, @NonNull AdPod adPod) {
        long adPodOffset = adPod.getAbsoluteStartPosition();
        long adPodMaxLimit = adPod.getAbsoluteEndPosition();
        TimelineBlock collidingTimelineBlock = null;

        loop: for (TimelineBlock block : blockList) {
            if (block.isAd()) {
                long blockOffset = block.getAbsoluteOffset();
                long blockMaxLimit = block.getAbsoluteOffset() + block.getDuration();
                // A pod collides when its start or its end falls inside an existing ad block,
                // boundaries included. A pod that fully encloses an ad block without touching its
                // ends is not detected.
                boolean startsBeyondRange = adPodOffset >= blockOffset && adPodOffset <= blockMaxLimit;
                boolean endsBehindRange = adPodMaxLimit >= blockOffset && adPodMaxLimit <= blockMaxLimit;

                if (startsBeyondRange || endsBehindRange) {
                    collidingTimelineBlock = block;
                    break loop;
                }
            }
        }

        return new Optional<>(collidingTimelineBlock);
    }

    /**
     * Recalculates the content and total length values against the internal {@link TimelineBlock} collection.
     */
    private void updateLengthValues() {
        // Both lengths are rebuilt from zero. Content length sums the non-ad blocks; total length
        // sums all blocks.
        mContentLength = 0;
        mTotalLength = 0;

        for (TimelineBlock block : mBlockList) {
            if (!block.isAd()) {
                mContentLength += block.getDuration();
            }

            mTotalLength += block.getDuration();
        }
    }

    /**
     * Adds the specified {@link TimelineBlock} to the internal collection.
     *
     * @param timelineBlock that represents a new {@link TimelineBlock}.
     * @see AbstractTimeline#getBlockList()
     */
    public void addBlock(TimelineBlock timelineBlock) {
        // The block is appended at the end with no sorting, so the list stays in timeline order
        // only if callers add blocks in that order.
        mBlockList.add(timelineBlock);
    }

    @NonNull
    @Override
    public List<Long> getAdMarkerPositions() {
        // A dynamic timeline has no ad markers.
        return new ArrayList<>();
    }

    @Override
    public List<TimelineBlock> getBlockList() {
        // The list is a copy of the deque, but the blocks in it are the same objects.
        return new ArrayList<>(mBlockList);
    }

    @Override
    public long getContentLength() {
        return mContentLength;
    }

    @Override
    public long getTotalLength() {
        return mTotalLength;
    }

    /**
     * Updates the {@link TimelineBlock} collection based on an {@link AdPod} discovered at runtime.
     *
     * @param adPod that represents a discovered {@link AdPod}.
     */
    @Override
    public void notifyTimedAdPodFound(@NonNull AdPod adPod) {
        Objects.requireNonNull(adPod, "AdPod must not be null");

        Optional<TimelineBlock> newTimelineBlock = findCollidingTimelineBlockWithAdPod(mBlockList, adPod);
        // On a collision the existing ad block may only get a merged pod. Lengths are recomputed
        // only after new blocks are added.
        boolean isCollision = newTimelineBlock.isPresent() && newTimelineBlock.get().isAd();

        if (isCollision) {
            mDynamicTimelineUpdater.updateAdBlock(newTimelineBlock.get(), adPod);
        } else {
            mDynamicTimelineUpdater.addNewAdBlock(this, adPod);

            // refreshes the internal values that were changed by the new addition
            updateLengthValues();
        }
    }

    @Override
    public void reset() {
        mBlockList.clear();
        mBlockList.add(ContentBlock.createDynamicBlock());
        updateLengthValues();
    }

    /**
     * Extends the last {@link TimelineBlock} block's duration if needed when receiving a playhead update.
     *
     * @param startPosition represents the start position in milliseconds of the playable window.
     * @param endPosition represents the end position in milliseconds of the playable window.
     */
    @Override
    public void updatePlayableWindow(long startPosition, long endPosition) {
        // getLast cannot fail, because the block list is never empty.
        TimelineBlock lastBlock = mBlockList.getLast();
        mDynamicTimelineUpdater.updateLastBlockDuration(this, lastBlock, startPosition, endPosition);
        updateLengthValues();
    }
}
