/*
 * Rewrites player progress, completion and duration events so the seek bar shows content-only
 * positions and lengths, with ad time taken out, using values from the TimelineManager. Each
 * listener changes the event's property map in place and writes both an int and a long form of
 * each value. During an ad, the progress event is stopped and its default prevented, and its
 * properties are re-emitted as "adProgress" with the ad's id and title. The seek bar maximum is
 * reduced by the ad time that lies at or after its minimum position.
 */
package com.brightcove.ssai.ui;

import androidx.annotation.NonNull;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.NumberUtil;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.TimelineManager;

/**
 * Adjusts progress events so that the UI shows content-relative positions and durations.
 *
 * <p> This layer does not have any access to ad playback controls.
 */
@Emits(events = {"adProgress"})
@ListensFor(events = {"progress", "completed", "videoDurationChanged" })
class ProgressUIHandler extends AbstractComponent {

    public class ProgressEventHandler implements EventListener {
        @Override
        public void processEvent(Event event) {
            // Prefers the long property and falls back to the int one, so events that carry only
            // "playheadPosition" still work.
            long playheadPosition = event.properties.containsKey("playheadPositionLong") ?
                    event.getLongProperty("playheadPositionLong") :
                    (long) event.getIntegerProperty("playheadPosition");
            event.properties.put("duration", NumberUtil.safeLongToInt(mTimelineManager.getCurrentRelativeDuration()));
            event.properties.put("durationLong", mTimelineManager.getCurrentRelativeDuration());
            // The raw playhead is saved under the "original" keys before the progress bar values
            // are replaced by timeline-relative ones.
            event.properties.put("originalPlayheadPosition", NumberUtil.safeLongToInt(playheadPosition));
            event.properties.put("originalPlayheadPositionLong", playheadPosition);
            event.properties.put("progressBarPlayheadPosition", NumberUtil.safeLongToInt(mTimelineManager.getCurrentRelativePlayheadPosition()));
            event.properties.put("progressBarPlayheadPositionLong", mTimelineManager.getCurrentRelativePlayheadPosition());
            maybeUpdateSeekBarMax(event);

            // Stopping propagation and preventing default keeps ad progress away from the normal
            // progress handling. "adProgress" listeners receive the same map, including the
            // relative values set above. When the timeline reports no playing ad, the id and title
            // are empty strings.
            if (mTimelineManager.isPlayingAd()) {
                event.stopPropagation();
                event.preventDefault();
                Ad ad = mTimelineManager.getPlayingAd();
                event.properties.put("adId", ad == null ? "" : ad.getId());
                event.properties.put("adTitle", ad == null ? "" : ad.getTitle());
                eventEmitter.emit("adProgress", event.properties);
            }

        }
    }

    public class CompletedEventHandler implements EventListener {
        @Override
        public void processEvent(Event event) {
            // On completion, both the duration and the progress bar position are set to the full
            // content length, so the bar ends full.
            event.properties.put("duration", NumberUtil.safeLongToInt(mTimelineManager.getContentLength()));
            event.properties.put("durationLong", mTimelineManager.getContentLength());
            event.properties.put("progressBarPlayheadPosition", NumberUtil.safeLongToInt(mTimelineManager.getContentLength()));
            event.properties.put("progressBarPlayheadPositionLong", mTimelineManager.getContentLength());
        }
    }

    public class VideoDurationChangedEventHandler implements EventListener {
        @Override
        public void processEvent(Event event) {
            long duration = event.properties.containsKey("durationLong") ?
                    event.getLongProperty("durationLong") :
                    (long) event.getIntegerProperty("duration");
            // A duration of -1 is left untouched and only the seek bar maximum is adjusted; any
            // other duration is replaced by the content length from the timeline.
            if (duration != -1L) {
                long contentLength = mTimelineManager.getContentLength();
                event.properties.put("duration", NumberUtil.safeLongToInt(contentLength));
                event.properties.put("durationLong", contentLength);
            } else {
                ProgressUIHandler.this.maybeUpdateSeekBarMax(event);
            }
        }
    }

    @NonNull
    private final TimelineManager mTimelineManager;

    /**
     * Sets up the event listeners.
     *
     * @param eventEmitter The eventEmitter.
     * @param timelineManager The timelineManager.
     */
    public ProgressUIHandler(@NonNull EventEmitter eventEmitter, @NonNull TimelineManager timelineManager) {
        super(eventEmitter);
        mTimelineManager = timelineManager;
        addListener("progress", new ProgressEventHandler());
        addListener("completed", new CompletedEventHandler());
        addListener("videoDurationChanged", new VideoDurationChangedEventHandler());
    }

    // Sums the ad time at or after a position. A pod that contains the position counts only end
    // minus position, a pod that starts later counts its full duration, and a pod that has ended
    // counts nothing. Example: for pods 10000–15000 and 30000–40000 with position 12000, the first
    // adds 3000 and the second adds its duration. A position exactly at a pod's start matches the
    // first branch and adds end minus start.
    private long getTotalAdsDurationFromPosition(long position) {
        long result = 0;
        for (AdPod adBreak : mTimelineManager.getTimeline().getAdPods()) {
            long start = adBreak.getAbsoluteStartPosition();
            long end = adBreak.getAbsoluteEndPosition();
            if (position >= start && position <= end) {
                result += end - position;
            } else if (position <= start) {
                result += adBreak.getDuration();
            }
        }

        return result;
    }

    /**
     * Reduces the seek bar max position in the event properties by the total duration of the
     * ad pods from the min position onwards.
     */
    private void maybeUpdateSeekBarMax(Event event) {
        long maxPosition = event.properties.containsKey("maxPositionLong") ?
                event.getLongProperty("maxPositionLong") :
                (long) event.getIntegerProperty("maxPosition");
        long minPosition = event.properties.containsKey("minPositionLong") ?
                event.getLongProperty("minPositionLong") :
                (long) event.getIntegerProperty("minPosition");
        // Adjusts only when the minimum is non-negative and the maximum is positive. Example: a
        // maximum of 100000 with 13000 ms of ads after the minimum becomes 87000.
        if (minPosition >= 0 && maxPosition > 0) {
            maxPosition = maxPosition - getTotalAdsDurationFromPosition(minPosition);
            event.properties.put("maxPosition", (int) maxPosition);
            event.properties.put("maxPositionLong", maxPosition);
        }
    }

}
