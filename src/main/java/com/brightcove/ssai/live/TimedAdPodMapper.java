package com.brightcove.ssai.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.iabparser.ssai.TimingData;
import com.brightcove.iabparser.vmap.AdBreak;
import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.player.util.functional.Function2;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.Timeline;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

@Instrumented
class TimedAdPodMapper implements Function2<VMAP, Long, AdPod> {

    private static final String TAG = TimedAdPodMapper.class.getSimpleName();
    /**
     * A computed start within 500 ms of a pod already in the timeline snaps to that pod's start,
     * so the same break keeps one start position.
     */
    private static final int START_POSITION_TOLERANCE_MS = 500;
    private final Timeline mTimeline;

    public TimedAdPodMapper(@NonNull Timeline timeline) {
        mTimeline = timeline;
    }

    /**
     * Maps an {@link VMAP} representing a Live Ad Break in time to an {@link AdPod}
     * containing its {@link AdBreak}s.
     * If the playhead position is negative, an empty one will be returned.
     *
     * @param vmap the VMAP to map.
     * @param playheadPositionMs         the position of the playhead at which this Ad Break occurs.
     * @return the {@link AdPod} representing the Timed Ad through a list of {@link AdBreak}s.
     * @throws Exception when something goes wrong while mapping Vmap to AdPod.
     */
    @NonNull
    @Override
    public AdPod apply(@NonNull VMAP vmap, @NonNull Long playheadPositionMs) throws Exception {

        if (playheadPositionMs < 0L) {
            LogInstrumentation.w(TAG, "The playhead position cannot be negative");
            return AdPod.empty();
        }

        // Extensions and player must be present or this throws; timing data itself may be null.
        TimingData timingData = vmap.getExtensions().getPlayer().getTimingData();

        long adBreakStartPosition = calculateAdBreakStartPosition(playheadPositionMs, timingData);
        AdPod adPod = AdPod.create(adBreakStartPosition);

        long accumulatedDuration = 0;
        for (AdBreak vmapAdBreak : vmap.getAdBreakList()) {
            TimedAdBreakMapper timedAdBreakMapper = new TimedAdBreakMapper(mTimeline.getContentLength());
            // Breaks are laid end to end, each starting where the previous mapped breaks'
            // durations end.
            com.brightcove.ssai.ad.AdBreak ssaiAdBreak = com.brightcove.ssai.ad.AdBreak
                    .create(adBreakStartPosition + accumulatedDuration, vmapAdBreak, timedAdBreakMapper);
            adPod.addAdBreak(ssaiAdBreak);
            accumulatedDuration += ssaiAdBreak.getDuration();
        }

        if (timingData != null) {
            // When the advertised break duration exceeds the mapped ads, a slate fills the rest.
            // For example, 30000 ms advertised and 20000 ms of ads gives a 10000 ms slate after
            // the last ad.
            boolean shouldAddSlateAdBreak = timingData.getAdBreakDurationMs() > adPod.getDuration();
            if (shouldAddSlateAdBreak) {
                long slateAdBreakStartPosition;
                long slateAdBreakEndPosition;
                long existingPodDuration = 0;
                // With no ad breaks, the slate covers the whole advertised duration from the
                // computed start.
                if (adPod.getAdBreakList().isEmpty()) {
                    slateAdBreakStartPosition = calculateAdBreakStartPosition(playheadPositionMs, timingData);
                } else {
                    slateAdBreakStartPosition = adPod.getAbsoluteEndPosition();
                    existingPodDuration = adPod.getDuration();
                }
                slateAdBreakEndPosition = slateAdBreakStartPosition + timingData.getAdBreakDurationMs() - existingPodDuration;
                com.brightcove.ssai.ad.AdBreak slateAdBreak = com.brightcove.ssai.ad.AdBreak
                        .createSlate(slateAdBreakStartPosition, slateAdBreakEndPosition);
                adPod.addAdBreak(slateAdBreak);
            }
        }
        return adPod;
    }

    /**
     * Finds where the break began: playhead minus elapsed time (duration minus remaining). For
     * example, playhead 65000, duration 30000 and remaining 25000 give 60000. Without timing data
     * the playhead is used as is.
     */
    private long calculateAdBreakStartPosition(long playheadPositionMs, @Nullable TimingData timingData) {
        long calculatedStartPosition = playheadPositionMs;
        if (timingData != null) {
            long adBreakStartPositionMs = timingData.getAdBreakDurationMs() - timingData.getAdBreakRemainingMs();
            calculatedStartPosition -= adBreakStartPositionMs;
        }
        // Reuse the start position of an AdPod in the Timeline that starts within the tolerance.
        AdPod adPod = findAdPodWithPlayheadPosition(calculatedStartPosition);
        return adPod != null ? adPod.getAbsoluteStartPosition() : calculatedStartPosition;
    }

    @Nullable
    private AdPod findAdPodWithPlayheadPosition(long playheadPositionMs) {
        for (AdPod adPod : mTimeline.getAdPods()) {
            // The difference must be strictly under 500 ms; the first matching pod in timeline
            // order wins.
            if (Math.abs(adPod.getAbsoluteStartPosition() - playheadPositionMs) < START_POSITION_TOLERANCE_MS) {
                return adPod;
            }
        }
        return null;
    }

}
