package com.brightcove.ssai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.ssai.BrightcoveSSAI;
import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.ssai.ad.AdBreak;
import com.brightcove.ssai.ad.AdBreakMapper;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.data.model.SSAIWrapper;
import com.brightcove.ssai.timeline.block.AdBlock;
import com.brightcove.ssai.timeline.block.ContentBlock;
import com.brightcove.ssai.timeline.block.TimelineBlock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Represents a timeline with a {@link Type#STATIC} {@link Timeline.Type}, built from the VMAP of the stream.
 */
class StaticTimeline extends AbstractTimeline {
    private Deque<TimelineBlock> mBlockList = new ArrayDeque<>();
    private long mContentLength;
    /**
     * Payload length covers content plus ads and is returned as the total length.
     */
    private long mPayloadLength;

    /**
     * Creates an instance of this {@link StaticTimeline}.
     *
     * @param ssaiWrapper that provides the {@link Timeline.Type} support by this instance.
     * @throws Exception indicates any mapping exceptions encountered.
     * @see AdBreakMapper#AdBreakMapper(long, long)
     * @see Timeline.Type
     */
    public StaticTimeline(@NonNull SSAIWrapper ssaiWrapper) throws Exception {
        super(ssaiWrapper);
        createTimeline();
    }

    /**
     * Appends the specified {@link AdBreak} to the block list. It joins the last ad block if that block
     * starts at the same content position; otherwise a new ad block is created.
     *
     * @param adBreak             that represents a {@link AdBreak} that should be included.
     * @param absolutePlayheadPos represents the content position where this ad break starts.
     * @see AbstractTimeline#getBlockList()
     */
    private void addAdBreak(AdBreak adBreak, long absolutePlayheadPos) {
        TimelineBlock block = mBlockList.peekLast();

        // Consecutive breaks at the same content position share one pod. Only the last block is
        // checked, so breaks must arrive sorted by offset.
        if (block != null && block.isAd() && block.getRelativeOffset() == absolutePlayheadPos) {
            AdPod adPod = block.getAdPod();
            adPod.addAdBreak(adBreak);
        } else {
            AdPod adPod = AdPod.create(absolutePlayheadPos);

            adPod.addAdBreak(adBreak);

            AdBlock staticBlock = new AdBlock(adPod);
            mBlockList.add(staticBlock);
        }
    }

    /**
     * Creates and appends a new {@link ContentBlock} to the {@link TimelineBlock} collection.
     *
     * @param duration            is the length of the block representing content in milliseconds.
     * @param absoluteOffset      is the timeline offset of this block is taking in milliseconds.
     * @param absolutePlayheadPos is the content offset of this block is taking in milliseconds.
     * @see StaticTimeline#createTimeline()
     */
    private void addContentBlock(long duration, long absoluteOffset, long absolutePlayheadPos) {
        ContentBlock timelineBlock = ContentBlock.create(duration, absoluteOffset, absolutePlayheadPos);
        mBlockList.addLast(timelineBlock);
    }

    /**
     * Calculates the ad marker positions for this static timeline.
     *
     * @return List of all the ad marker positions.
     * @see StaticTimeline#getAdMarkerPositions()
     */
    private List<Long> calculateAdMarkers() {
        // The TreeSet sorts the markers and drops duplicate positions.
        Set<Long> adMarkers = new TreeSet<>();

        for (TimelineBlock block : mBlockList) {
            if (block.isAd()) {
                long relativeOffset = block.getRelativeOffset();

                // only consider ad markers that do not start or end the content
                if (relativeOffset != 0 && relativeOffset < getContentLength()) {
                    adMarkers.add(block.getRelativeOffset());
                }
            }
        }

        return new ArrayList<>(adMarkers);
    }

    /**
     * The process generates the collection of {@link TimelineBlock} plotted as {@link ContentBlock} and {@link AdBlock} objects.
     *
     * @throws Exception represents anything that could go wrong during mapping from {@link StaticTimeline#mContentLength}
     *                   and {@link StaticTimeline#mPayloadLength}.
     */
    private void createTimeline() throws Exception {
        VMAP vmap = getSSAIWrapper().getVMAP();
        BrightcoveSSAI brightcoveSSAI = vmap.getExtensions().getBrightcoveSSAI();

        // convert microseconds to milliseconds
        mContentLength = brightcoveSSAI.getContentLengthUs() / 1000;
        mPayloadLength = brightcoveSSAI.getPayloadLengthUs() / 1000;

        List<com.brightcove.iabparser.vmap.AdBreak> adBreaks = vmap.getAdBreakList();
        // The VMAP's own list is sorted in place, so blocks are built in timeline order in a
        // single pass. Breaks with equal offsets keep their VMAP order, because Collections.sort
        // is stable.
        Collections.sort(adBreaks, new SortByAbsoluteOffset());
        // offset accumulates the ad durations, playheadPosition the content covered so far
        long offset = 0, playheadPosition = 0;

        for (com.brightcove.iabparser.vmap.AdBreak iabAdBreak : adBreaks) {
            AdBreakMapper adBreakMapper = new AdBreakMapper(mContentLength, mPayloadLength);
            // offset carries the ad time accumulated so far into the new break.
            AdBreak adBreak = AdBreak.create(offset, iabAdBreak, adBreakMapper);
            // Removing the earlier ad time gives the content position. Example: 30000 ms of
            // earlier ads and an absolute start of 90000 give 60000.
            long relativeStart = adBreak.getAbsoluteStartPosition() - offset;

            // determine whether there's a block between previous adBreak and the current one.
            if (relativeStart > playheadPosition) {
                long duration = relativeStart - playheadPosition;

                // Example: playhead 20000, relative start 60000 and offset 30000 give a content
                // block at 50000 lasting 40000.
                long absolutePlayheadPos = playheadPosition + offset;
                addContentBlock(duration, absolutePlayheadPos, playheadPosition);
                playheadPosition += duration;
            }

            addAdBreak(adBreak, relativeStart);
            offset += adBreak.getDuration();
        }

        // check if there is content left after the last adBreak
        if (playheadPosition < mContentLength) {
            long absolutePlayheadPos = playheadPosition + offset;
            long duration = mContentLength - playheadPosition;
            addContentBlock(duration, absolutePlayheadPos, playheadPosition);
        }
    }

    @NonNull
    @Override
    public List<Long> getAdMarkerPositions() {
        return calculateAdMarkers();
    }

    @Override
    public List<TimelineBlock> getBlockList() {
        return new ArrayList<>(mBlockList);
    }

    @Override
    public long getContentLength() {
        return mContentLength;
    }

    @Override
    public long getTotalLength() {
        // The total length comes from the VMAP payload length, not from the block durations.
        return mPayloadLength;
    }

    @Override
    public boolean isPlayingAd(long position) {
        return super.isPlayingAd(position);
    }

    /**
     * Implementation of {@link Comparator#compare(Object, Object)} to sort by {@link com.brightcove.iabparser.vmap.AdBreak#getTimeOffsetUs()}.
     */
    public class SortByAbsoluteOffset implements Comparator<com.brightcove.iabparser.vmap.AdBreak> {
        @Override
        public int compare(com.brightcove.iabparser.vmap.AdBreak left, com.brightcove.iabparser.vmap.AdBreak right) {
            int result = 0;

            // Explicit comparisons avoid casting a long difference to int, which could overflow or
            // flip the sign.
            if (left.getTimeOffsetUs() < right.getTimeOffsetUs()) {
                result = -1;
            } else if (left.getTimeOffsetUs() > right.getTimeOffsetUs()) {
                result = 1;
            }

            return result;
        }
    }
}
