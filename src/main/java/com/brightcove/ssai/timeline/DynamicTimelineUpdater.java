package com.brightcove.ssai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.player.data.Optional;
import com.brightcove.ssai.ad.AdBreak;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.block.AdBlock;
import com.brightcove.ssai.timeline.block.ContentBlock;
import com.brightcove.ssai.timeline.block.TimelineBlock;

import java.util.Collection;
import java.util.Iterator;

final class DynamicTimelineUpdater {
    /**
     * Divisor for converting milliseconds to seconds.
     */
    private static final long MILLISECONDS = 1000;
    private MergeStrategy<AdPod> adPodMergeStrategy;

    public DynamicTimelineUpdater() {
        adPodMergeStrategy = new ReplaceAdPlaceholderAdPodStrategy();
    }

    private boolean hasSameDurationInSeconds(AdBreak firstAdBreak, AdBreak secondAdBreak) {
        // Durations are compared after rounding to whole seconds. Example: 29600 and 30400 both
        // round to 30 and match; 30400 and 30600 round to 30 and 31 and do not.
        float firstAdBreakDuration = firstAdBreak.getDuration() / (float) MILLISECONDS;
        float secondAdBreakDuration = secondAdBreak.getDuration() / (float) MILLISECONDS;
        return Math.round(firstAdBreakDuration) == Math.round(secondAdBreakDuration);
    }

    private boolean hasSameNumberOfAds(AdBreak firstAdBreak, AdBreak secondAdBreak) {
        return firstAdBreak.getAds().size() == secondAdBreak.getAds().size();
    }

    /**
     * Start positions are compared with the same whole-second rounding.
     */
    private boolean hasSameStartPositionInSeconds(AdBreak firstAdBreak, AdBreak secondAdBreak) {
        float firstAdBreakAbsoluteStartPositionInSeconds = firstAdBreak.getAbsoluteStartPosition() / (float) MILLISECONDS;
        float secondAdBreakAbsoluteStartPositionInSeconds = secondAdBreak.getAbsoluteStartPosition() / (float) MILLISECONDS;
        return Math.round(firstAdBreakAbsoluteStartPositionInSeconds) == Math.round(secondAdBreakAbsoluteStartPositionInSeconds);
    }

    /**
     * Appends the new {@link AdBlock} based on the timeline and discovers where the {@link AdPod} needs to be located.
     *
     * @param dynamicTimeline that represents the timeline where the {@link AdBlock} is being added.
     * @param adPod that represents {@link AdPod} to be added onto the timeline.
     */
    public void addNewAdBlock(@NonNull DynamicTimeline dynamicTimeline, @NonNull AdPod adPod) {
        TimelineBlock timelineBlock = dynamicTimeline.getTimelineBlockAt(adPod.getAbsoluteStartPosition());

        if (timelineBlock != null) {
            long timelineEnd = timelineBlock.getAbsoluteOffset() + timelineBlock.getDuration();
            // The block holding the pod start is cut at the pod start. Example: block 0–60000 and
            // pod 20000–35000 give content 0–20000, the ad, then content 35000–60000 of 25000.
            long blockDuration = adPod.getAbsoluteStartPosition() - timelineBlock.getAbsoluteOffset();

            // update the existing TimelineBlock content position
            timelineBlock.updateDuration(blockDuration);

            // append the AdBlock now
            AdBlock adBlock = new AdBlock(adPod, true);
            // The ad block, and any trailing content block, go to the end of the list, not
            // directly after the cut block.
            dynamicTimeline.addBlock(adBlock);

            // check if we have room at the end of the timeline to include a new ContentBlock
            if (adPod.getAbsoluteEndPosition() < timelineEnd) {
                ContentBlock contentBlock = ContentBlock.createDynamicBlock();
                // Content resumes at the content position where the ad started, since the content
                // playhead does not move during an ad.
                contentBlock.updateRelativeOffset(adPod.getRelativeStartPosition());
                contentBlock.updateAbsoluteOffset(adPod.getAbsoluteEndPosition());
                blockDuration = timelineEnd - adPod.getAbsoluteEndPosition();
                contentBlock.updateDuration(blockDuration);

                dynamicTimeline.addBlock(contentBlock);
            }
        }
    }

    /**
     * Tests to verify the given {@link AdPod} objects contain similar data.
     *
     * @param adPod represents the first {@link AdPod} to be evaluated.
     * @param newAdPod represents the second {@link AdPod} to be evaluated.
     * @return true if both have the same number of ad breaks with matching ad counts, durations and start positions; otherwise, false.
     */
    public boolean areAdPodsEquivalent(@NonNull AdPod adPod, @NonNull AdPod newAdPod) {
        Collection<AdBreak> adBreaksA = adPod.getAdBreakList();
        Collection<AdBreak> adBreaksB = newAdPod.getAdBreakList();
        // The break lists must be the same size before they are compared pairwise in iteration
        // order.
        boolean isEquivalent = adBreaksA.size() == adBreaksB.size();

        if (isEquivalent) {
            Iterator<AdBreak> iteratorA = adBreaksA.iterator(), iteratorB = adBreaksB.iterator();
            loop: while (iteratorA.hasNext()) {
                AdBreak adBreakA = iteratorA.next(), adBreakB = iteratorB.next();
                boolean containsSimilarDuration = hasSameDurationInSeconds(adBreakA, adBreakB),
                        containsSimilarStartPosition = hasSameStartPositionInSeconds(adBreakA, adBreakB),
                        containsSimilarNumberOfAds = hasSameNumberOfAds(adBreakA, adBreakB);

                // Any difference in ad count, rounded duration or rounded start makes the pods not
                // equivalent.
                if (!containsSimilarNumberOfAds || !containsSimilarDuration || !containsSimilarStartPosition) {
                    isEquivalent = false;
                    break loop;
                }
            }
        }

        return isEquivalent;
    }

    /**
     * Updates an {@link AdBlock} with a merged {@link AdPod} when the previously discovered and the newly
     * discovered {@link AdPod} objects are equivalent.
     *
     * @param timelineBlock that represents the previously discovered {@link TimelineBlock}.
     * @param adPod that represents the newly discovered {@link AdPod}.
     */
    public void updateAdBlock(@NonNull TimelineBlock timelineBlock, @NonNull AdPod adPod) {
        if (timelineBlock.isAd()) {
            AdPod oldAdPod = timelineBlock.getAdPod();

            // Merging happens only for equivalent pods. An empty merge result leaves the block's
            // pod as it was.
            if (areAdPodsEquivalent(oldAdPod, adPod)) {
                Optional<AdPod> optional = adPodMergeStrategy.merge(oldAdPod, adPod);

                if (optional.isPresent()) {
                    timelineBlock.updateAdPod(optional.get());
                }
            }
        }
    }

    /**
     * Internal handler that will have the last {@link TimelineBlock} object extended that has been plotted on the {@link DynamicTimeline}.
     *
     * @param dynamicTimeline that is used as a reference to reapply a new {@link TimelineBlock}.
     * @param timelineBlock that is considered the last block on the timeline.
     * @param adWindowStart represents the start position in milliseconds of the playable window.
     * @param adWindowEnd represents the end position in milliseconds of the playable window.
     */
    public void updateLastBlockDuration(@NonNull DynamicTimeline dynamicTimeline, @NonNull TimelineBlock timelineBlock, long adWindowStart, long adWindowEnd) {
        // the last block is an ad, so content can only be appended after it
        if (timelineBlock.isAd()) {
            long timelineBlockEnd = timelineBlock.getAbsoluteOffset() + timelineBlock.getDuration();

            // drop a ContentBlock at the end if the playable window is beyond the last AdPod
            if (adWindowEnd > timelineBlockEnd) {
                ContentBlock contentBlock = ContentBlock.createDynamicBlock();

                long absoluteOffset = timelineBlock.getDuration() + timelineBlock.getAbsoluteOffset();
                contentBlock.updateAbsoluteOffset(absoluteOffset);

                long duration = adWindowEnd - timelineBlockEnd;
                contentBlock.updateDuration(duration);

                // The content block keeps the ad's content offset, because the ad did not advance
                // the content playhead.
                contentBlock.updateRelativeOffset(timelineBlock.getRelativeOffset());

                dynamicTimeline.addBlock(contentBlock);
            }
        } else {
            // A trailing content block is stretched or shrunk so that it ends at the window end.
            long duration = adWindowEnd - timelineBlock.getAbsoluteOffset();

            // handle the case for when DynamicTimeline is freshly generated
            if (dynamicTimeline.getTotalLength() == 0) {
                timelineBlock.updateAbsoluteOffset(adWindowStart);
                timelineBlock.updateRelativeOffset(adWindowStart);
            }

            timelineBlock.updateDuration(duration);
        }
    }
}
