package com.brightcove.ssai.timeline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.data.model.SSAIWrapper;
import com.brightcove.ssai.timeline.block.TimelineBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * A base class for {@link Timeline} that handles the common calculations to generate values as part of any {@link Timeline} type.
 *
 * @see StaticTimeline
 * @see DynamicTimeline
 */
abstract class AbstractTimeline implements Timeline {
    private final SSAIWrapper mSSAIWrapper;

    /**
     * An {@link AbstractTimeline} object that is associated to an {@link SSAIWrapper}.
     *
     * @param ssaiWrapper that provides the {@link Timeline.Type} support by this instance.
     * @see Timeline.Type
     */
    public AbstractTimeline(@NonNull SSAIWrapper ssaiWrapper) {
        mSSAIWrapper = ssaiWrapper;
    }

    /**
     * Finds the variable content playhead position (moves only when content is being played) at
     * the given global position.
     *
     * @param position an absolute position inside the video.
     * @return the content playhead time (time is only incremented when content is being played).
     */
    private long findContentPlayheadPositionMs(long position) {
        TimelineBlock timelineBlock = findTimelineBlock(position);
        long playheadPosition = 0;

        // A null block, as for a negative position, gives 0.
        if (timelineBlock != null) {
            if (!timelineBlock.isAd()) {
                // In content, the playhead is the block's content offset plus the distance into
                // the block. Example: block at absolute 30000 and relative 20000, position 35000
                // gives 25000.
                playheadPosition = position - timelineBlock.getAbsoluteOffset() + timelineBlock.getRelativeOffset();
            } else {
                // Inside an ad, the content playhead stays at the content position where the ad
                // starts.
                playheadPosition = timelineBlock.getRelativeOffset();
            }
        }

        return playheadPosition;
    }

    /**
     * Finds the first discovered content block that contains the specified content position.
     *
     * @param position a content position inside the video.
     * @return the first discovered content block.
     */
    @Nullable
    private TimelineBlock findContentTimelineBlock(long position) {
        TimelineBlock timelineBlock = null;

        // Positions outside [0, content length] yield null.
        if (position >= 0 && position <= getContentLength()) {
            for (TimelineBlock block : getBlockList()) {
                if (!block.isAd()) {
                    long blockStart = block.getRelativeOffset();
                    long blockEnd = blockStart + block.getDuration();

                    // Both ends are inclusive, so a position on the border of two content blocks
                    // matches the earlier block.
                    if (position >= blockStart && position <= blockEnd) {
                        timelineBlock = block;
                        break;
                    }
                }
            }
        }

        return timelineBlock;
    }

    /**
     * Internal method that finds the relative position inside the {@link TimelineBlock} that is plotted
     * at the given position. Be careful when dealing with {@link com.brightcove.ssai.ad.AdPod}.
     *
     * @param position an absolute position inside the video.
     * @return the relative position of the block found at position.
     */
    private long findRelativePosition(long position) {
        TimelineBlock timelineBlock = findTimelineBlock(position);
        long relativePosition = 0;

        if (timelineBlock != null) {
            // In an ad the result is the offset into the ad, for example ad at 30000 and position
            // 32500 gives 2500. In content the result is the content playhead.
            if (timelineBlock.isAd()) {
                relativePosition = position - timelineBlock.getAbsoluteOffset();
            } else {
                relativePosition = getContentPlayheadPosition(position);
            }
        }

        return relativePosition;
    }

    /**
     * Internal helper that traverses the internal block list and locates the {@link TimelineBlock}
     * that contains the specified position. If not found, null will be returned.
     *
     * @param position an absolute position inside the video.
     * @return the first discovered {@link TimelineBlock} that contains the position.
     */
    @Nullable
    private TimelineBlock findTimelineBlock(long position) {
        TimelineBlock timelineBlock = null;

        if (position < 0) {
            return timelineBlock;
        }

        for (TimelineBlock block : getBlockList()) {
            long start = block.getAbsoluteOffset();
            long end = start + block.getDuration();

            // Blocks are half-open [start, end). The block ending at the total length also takes
            // every position not matched by an earlier block, including positions at or past the
            // end.
            if (position >= start && position < end
                    || end == getTotalLength()) {
                timelineBlock = block;
                break;
            }
        }

        return timelineBlock;
    }

    /**
     * Internal helper that finds the duration of a block that is an ad that is found at the given position.
     *
     * @param position the global position inside a video.
     * @return the duration of the first discovered ad block.
     */
    private long findTimelineBlockDuration(long position) {
        TimelineBlock timelineBlock = findTimelineBlock(position);
        long timelineBlockDuration = 0;

        if (timelineBlock != null && timelineBlock.isAd()) {
            timelineBlockDuration = timelineBlock.getDuration();
        }

        return timelineBlockDuration;
    }

    /**
     * Tests to verify that the position provided belongs to an ad block.
     *
     * @param position the global position inside a video.
     * @return true if the position is inside an ad block; otherwise, false.
     */
    private boolean verifyPlayheadPositionBelongsToAdBlock(long position) {
        TimelineBlock timelineBlock = findTimelineBlock(position);
        boolean isPlayingAd = false;

        if (timelineBlock != null && timelineBlock.isAd()) {
            isPlayingAd = true;
        }

        return isPlayingAd;
    }

    @Override
    public long getAbsolutePlayheadPosition(long position) {
        // The content position is clamped to [0, content length]. The result is -1 only when no
        // content block covers it.
        long relativePosition = position >= 0 ? Math.min(position, getContentLength()) : 0;
        TimelineBlock block = findContentTimelineBlock(relativePosition);
        long absolutePosition = -1;

        if (block != null) {
            // Example: content block at relative 20000 and absolute 30000, content position 25000
            // gives 35000.
            absolutePosition = block.getAbsoluteOffset() + (relativePosition - block.getRelativeOffset());
        }

        return absolutePosition;
    }

    @Override
    public AdPod getAdPodAt(long position) {
        TimelineBlock block = findTimelineBlock(position);
        AdPod adPod = null;

        if (block != null && block.isAd()) {
            adPod = block.getAdPod();
        }

        return adPod;
    }

    @Override
    public List<AdPod> getAdPods() {
        List<AdPod> adPods = new ArrayList<>();

        for (TimelineBlock block : getBlockList()) {
            if (block.isAd()) {
                adPods.add(block.getAdPod());
            }
        }

        return adPods;
    }

    /**
     * Generates the {@link TimelineBlock} collection that represents the combination of ad and content blocks.
     *
     * @return the collection of calculated {@link TimelineBlock}.
     */
    public abstract List<TimelineBlock> getBlockList();

    @Override
    public long getContentPlayheadPosition(long position) {
        return findContentPlayheadPositionMs(position);
    }

    @Override
    public long getRelativePlayheadPosition(long position) {
        return findRelativePosition(position);
    }

    /**
     * Returns the {@link SSAIWrapper} object that created this instance.
     *
     * @return the {@link SSAIWrapper} instance.
     */
    public SSAIWrapper getSSAIWrapper() {
        return mSSAIWrapper;
    }

    @Nullable
    @Override
    public TimelineBlock getTimelineBlockAt(long position) {
        return findTimelineBlock(position);
    }

    @Override
    public Type getType() {
        return mSSAIWrapper.getTimelineType();
    }

    @Override
    public boolean isPlayingAd(long position) {
        return verifyPlayheadPositionBelongsToAdBlock(position);
    }

    /**
     * These defaults are no-ops. DynamicTimeline overrides all three; StaticTimeline keeps them.
     */
    @Override
    public void notifyTimedAdPodFound(AdPod adPod) {
        // default no-op
    }

    @Override
    public void reset() {
        // default no-op
    }

    @Override
    public void updatePlayableWindow(long start, long end) {
        // default no-op
    }
}
