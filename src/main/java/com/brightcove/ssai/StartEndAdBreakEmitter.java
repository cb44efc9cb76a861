/*
 * Tracks whether the playhead is inside an ad break of the Timeline and emits events on entry and
 * exit. A ticker is expected to pass each (old, new) playhead pair to the start and end observers.
 * The start observer emits startAdBreak and sets mIsInAdBreak, and it also emits adBreakStarted
 * with pod details when the break is the first of its pod. The end observer emits endAdBreak and
 * clears the flag. The shared flag makes the two alternate: a start is accepted only while
 * inactive and an end only while active, so repeated ticks inside one break emit nothing more.
 */
package com.brightcove.ssai;

import androidx.annotation.NonNull;

import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.AdBreak;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.analytics.SSAIAnalytics;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.tracking.timed.Triggers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Emits(events = {"startAdBreak", "endAdBreak", "adBreakStarted"})
@ListensFor(events = {})
class StartEndAdBreakEmitter extends StartEndEmitter {

    // Shared by both observers and read through isActive; true from onStarted until the next
    // onEnded.
    private final AtomicBoolean mIsInAdBreak = new AtomicBoolean(false);
    private final Timeline mTimeline;
    private final StartAdBreakObserver mStartAdBreakObserver = new StartAdBreakObserver();
    private final EndAdBreakObserver mEndAdBreakObserver = new EndAdBreakObserver();
    // Set through setAnalytics and read only by emitModeBegin to fill the adInsights property.
    private SSAIAnalytics analytics;

    private StartEndAdBreakEmitter(@NonNull EventEmitter eventEmitter, @NonNull Timeline timeline) {
        super(eventEmitter, StartEndAdBreakEmitter.class);
        mTimeline = timeline;
    }

    // Both arguments are checked before construction, so the observers can use mTimeline and the
    // event emitter without their own null checks.
    public static StartEndAdBreakEmitter create(@NonNull EventEmitter eventEmitter,
                                                @NonNull Timeline timeline) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        return new StartEndAdBreakEmitter(eventEmitter, timeline);
    }

    @Override
    public StartObserver getStartObserver() {
        return mStartAdBreakObserver;
    }

    @Override
    public EndObserver getEndObserver() {
        return mEndAdBreakObserver;
    }

    @Override
    public boolean isActive() {
        return mIsInAdBreak.get();
    }

    // Returns this so the call can be chained after create.
    public StartEndAdBreakEmitter setAnalytics(SSAIAnalytics analytics) {
        this.analytics = analytics;
        return this;
    }

    public class StartAdBreakObserver implements StartObserver {

        /**
         * Builds the adBreakStarted payload for the pod at the playhead. The pod lookup is not
         * null-checked here because onStarted calls this only after isAdModeBegin found a pod at
         * the same position. Durations are sent both cast to int and as long, and the playhead
         * fields are sent as zero rather than the stream position.
         */
        private void emitModeBegin(long currentPlayheadPosition) {
            AdPod currentlyPlayingAdPod = mTimeline.getAdPodAt(currentPlayheadPosition);
            Map<String, Object> properties = new HashMap<>();
            properties.put("duration", (int) currentlyPlayingAdPod.getDuration());
            properties.put("durationLong", currentlyPlayingAdPod.getDuration());
            properties.put("playheadPosition", 0);
            properties.put("playheadPositionLong", 0L);
            // The stitched position is the pod's absolute start, truncated by the int cast.
            properties.put("stitchedPosition", (int) currentlyPlayingAdPod.getAbsoluteStartPosition());
            properties.put("adPod", currentlyPlayingAdPod);
            properties.put("adInsights", analytics.getAdPodInsight("ad_mode_begin", currentlyPlayingAdPod));
            getEventEmitter().emit("adBreakStarted", properties);
        }

        /**
         * True only when the playhead lies in the first break of its pod, compared by reference
         * against the first element of the break list. For a pod with breaks at 30000 and 45000, a
         * playhead of 31000 gives true and 46000 gives false. An empty list or no pod gives false.
         */
        private boolean isAdModeBegin(long currentPlayheadPosition) {
            AdPod currentyPlayingAdPod = mTimeline.getAdPodAt(currentPlayheadPosition);
            if (currentyPlayingAdPod != null) {
                AdBreak[] adPodArray = currentyPlayingAdPod.getAdBreakList().toArray(new AdBreak[0]);
                AdBreak currentlyPlayingAdBreak = currentyPlayingAdPod.getAdBreakAt(currentPlayheadPosition);
                if (adPodArray.length > 0 && adPodArray[0] == currentlyPlayingAdBreak) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Detects the playhead reaching a break's start within one tick. The break at the new
         * position is looked up, and its absolute start is tested against the span from the old
         * position to the new one, e.g. a start of 9500 with old 9000 and new 10000.
         */
        private boolean startingAdBreakFromBeginning(long playheadPosition,
                                                     long currentPlayheadPosition) {
            AdPod adPod = mTimeline.getAdPodAt(currentPlayheadPosition);

            if (adPod != null) {
                AdBreak adBreak = adPod.getAdBreakAt(currentPlayheadPosition);

                if (adBreak != null) {
                    return Triggers.isValueInBetween(adBreak.getAbsoluteStartPosition(), playheadPosition,
                            currentPlayheadPosition);
                }
            }

            return false;
        }

        /**
         * Covers starts that the span test does not see, such as a seek that lands inside a break,
         * by asking the timeline whether the new position is in an ad.
         */
        private boolean startingAdBreakFromMiddle(long currentPlayheadPosition) {
            return mTimeline.isPlayingAd(currentPlayheadPosition);
        }

        /**
         * Either condition is enough. The inactive check keeps one break from being started again
         * on every tick while the playhead stays inside it.
         */
        @Override
        public boolean isStarted(long oldPosition, long newPosition) {
            boolean fromBeginning = startingAdBreakFromBeginning(oldPosition, newPosition);
            boolean fromMiddle = startingAdBreakFromMiddle(newPosition);
            return (fromBeginning || fromMiddle) && !isActive();
        }

        @Override
        public void onStarted(long oldPosition, long newPosition) {
            // The pod-level event goes out before startAdBreak and before the flag is set, and
            // only for the first break of a pod, so later breaks of the same pod emit only
            // startAdBreak.
            if (isAdModeBegin(newPosition)) {
                emitModeBegin(newPosition);
            }
            getEventEmitter().emit("startAdBreak");
            mIsInAdBreak.set(true);
        }
    }

    public class EndAdBreakObserver implements EndObserver {

        /**
         * True when the break found at the new position already ends at or before that position.
         * This lets a final break end even when no later break or content follows it.
         */
        private boolean isEndOfLastPostRoll(long newPosition) {
            AdPod currentlyPlayingAdPod = mTimeline.getAdPodAt(newPosition);
            if (currentlyPlayingAdPod != null) {
                AdBreak currentlyPlayingAdBreak = currentlyPlayingAdPod.getAdBreakAt(newPosition);
                if (currentlyPlayingAdBreak != null && newPosition >= currentlyPlayingAdBreak.getAbsoluteEndPosition()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Detects a move straight from one break into another. Both positions must resolve to
         * breaks, and their absolute starts must differ, e.g. old 44900 in the break starting at
         * 30000 and new 45100 in the break starting at 45000. Two positions in the same break
         * share a start and give false.
         */
        private boolean isTransitionToAdBreak(long oldPosition, long newPosition) {
            AdPod oldAdPod = mTimeline.getAdPodAt(oldPosition);
            AdPod newAdPod = mTimeline.getAdPodAt(newPosition);

            if (oldAdPod != null && newAdPod != null) {
                AdBreak oldAdBreak = oldAdPod.getAdBreakAt(oldPosition);
                AdBreak newAdBreak = newAdPod.getAdBreakAt(newPosition);


                if (oldAdBreak != null && newAdBreak != null
                        && oldAdBreak.getAbsoluteStartPosition() != newAdBreak.getAbsoluteStartPosition()) {
                    return true;
                } else {
                    return false;
                }
            }

            return false;
        }

        private boolean isTransitionToContent(long oldPosition, long newPosition) {
            AdPod oldAdPod = mTimeline.getAdPodAt(oldPosition);
            // Without a pod, and below without a break, at the old position the playhead was not
            // in a break, so nothing can be ending.
            if (oldAdPod == null) {
                return false;
            }

            AdBreak oldAdBreak = oldAdPod.getAdBreakAt(oldPosition);

            if (oldAdBreak == null) {
                return false;
            }

            // transition from playing middle of adbreak to playing content directly, test when playhead jumps.
            boolean jumpToContent = Triggers.isValueInBetween(oldAdBreak.getAbsoluteEndPosition(),
                    oldPosition, newPosition);
            // Catches exits in which the span does not pass the old break's end, such as a seek
            // out of the break into content.
            boolean endingFromMiddle = mTimeline.isPlayingAd(oldPosition) && !mTimeline.isPlayingAd(newPosition);
            return jumpToContent || endingFromMiddle;
        }

        @Override
        public boolean isEnded(long oldPosition, long newPosition) {
            // Any of the three exits ends the break, but only while one is active, so content
            // ticks before any start emit nothing.
            return (isTransitionToContent(oldPosition, newPosition) ||
                    isTransitionToAdBreak(oldPosition, newPosition) ||
                    isEndOfLastPostRoll(newPosition))
                    && isActive();
        }

        @Override
        public void onEnded(long oldPosition, long newPosition) {
            getEventEmitter().emit("endAdBreak");
            // Clearing the flag lets the start observer accept the next break, including the one
            // just entered on a break-to-break transition.
            mIsInAdBreak.set(false);
        }
    }


}
