/*
 * Contract for working with positions in the stitched stream. The position methods translate a
 * position into absolute, relative or content terms. The lookups find the ad pod or block at a
 * position and return null when there is none. notifyTimedAdPodFound, reset and
 * updatePlayableWindow change the timeline after it is created.
 */
package com.brightcove.ssai.timeline;

import androidx.annotation.Nullable;

import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.block.TimelineBlock;

import java.util.List;

/**
 * The stream seen as content and ad blocks: positions of the stitched stream (absolute) map to content positions
 * (relative) and to the ad pods playing there.
 */
public interface Timeline {

    enum Type {
        STATIC,
        DYNAMIC
    }

    long getAbsolutePlayheadPosition(long position);

    List<Long> getAdMarkerPositions();

    @Nullable
    AdPod getAdPodAt(long position);

    List<AdPod> getAdPods();

    long getContentLength();

    long getContentPlayheadPosition(long position);

    long getRelativePlayheadPosition(long position);

    @Nullable
    TimelineBlock getTimelineBlockAt(long position);

    long getTotalLength();

    Type getType();

    boolean isPlayingAd(long position);

    void notifyTimedAdPodFound(AdPod adPod);

    void reset();

    void updatePlayableWindow(long start, long end);
}
