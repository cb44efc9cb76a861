package com.brightcove.ssai.seek;

import androidx.annotation.NonNull;

import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.Timeline;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Queue;

/**
 * Selects at most one ad pod for a seek: the pod with the latest start inside the seek range. A
 * jump over several breaks therefore plays only that one.
 */
public class LastAdSeekStrategy implements AdSelectionStrategy {
    /**
     * Finds all of the {@link AdPod}s within the seek range [start, end].
     *
     * @param timeline the timeline of this stream.
     * @param start    the start position of the range; can be within/outside an {@link AdPod} or the content.
     * @param end      the end position of the range; can be within/outside an {@link AdPod} or the content.
     * @return a queue of ads pods sorted by the order they were found in (start to end).
     */
    private Deque<AdPod> findSkippedAdPods(@NonNull Timeline timeline, long start, long end) {
        Deque<AdPod> skippedAdPods = new ArrayDeque<>();
        long totalLength = timeline.getTotalLength();

        // A negative position, a position past the total length, or a zero-length seek gives an
        // empty result.
        if (start < 0 || end < 0 || start > totalLength || end > totalLength || start == end) {
            return skippedAdPods;
        }

        // Swapping lets backward seeks use the same test. The result is ordered by timeline
        // position, not by seek direction.
        if (start > end) {
            long temp = start;
            start = end;
            end = temp;
        }

        for (AdPod pod : timeline.getAdPods()) {
            long podStart = pod.getAbsoluteStartPosition();

            // Both ends are inclusive, so a pod starting exactly at start or end counts. Order
            // follows getAdPods.
            if (podStart >= start && podStart <= end) {
                skippedAdPods.add(pod);
            }
        }

        return skippedAdPods;
    }

    @NonNull
    @Override
    public Queue<AdPod> selectAdPods(@NonNull Timeline timeline, long start, long end) {
        Deque<AdPod> skipped = findSkippedAdPods(timeline, start, end);
        Deque<AdPod> adPods = new ArrayDeque<>();

        if (!skipped.isEmpty()) {
            adPods.add(skipped.getLast());
        }

        return adPods;
    }
}
