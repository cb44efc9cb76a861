/*
 * Tracks the single ad under the playhead and emits startAd and endAd, with startCompanion and
 * endCompanion around them for ads that have companions. A ticker passes each (old, new) playhead
 * pair to the start and end observers, which find the ad through the Timeline's pods. The
 * observers share two pieces of state. mIsInAd gates starts to inactive periods and ends to active
 * ones. currentlyPlayingAd is recorded by the start path, and the end path falls back on it and
 * then clears it. Events carry the ad's raw form under the vastAd key.
 */
package com.brightcove.ssai;

import androidx.annotation.NonNull;

import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.tracking.timed.Triggers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Emits(events = {"startAd", "endAd", "startCompanion", "endCompanion"})
@ListensFor(events = {})
class StartEndAdEmitter extends StartEndEmitter {

    // True between an onStarted that found an ad and the next onEnded; read through isActive.
    private final AtomicBoolean mIsInAd = new AtomicBoolean(false);
    // Set as a side effect of getAd whenever an ad is found, and cleared in onEnded after the end
    // events.
    private Ad<?> currentlyPlayingAd;
    private final Timeline mTimeline;
    private final StartAdObserver mStartAdObserver = new StartAdObserver();
    private final EndAdObserver mEndAdObserver = new EndAdObserver();

    private StartEndAdEmitter(EventEmitter eventEmitter, Timeline timeline) {
        super(eventEmitter, StartEndAdEmitter.class);
        mTimeline = timeline;
    }

    public static StartEndAdEmitter create(@NonNull EventEmitter eventEmitter,
                                           @NonNull Timeline timeline) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        return new StartEndAdEmitter(eventEmitter, timeline);
    }

    @Override
    public StartObserver getStartObserver() {
        return mStartAdObserver;
    }

    @Override
    public EndObserver getEndObserver() {
        return mEndAdObserver;
    }

    @Override
    public boolean isActive() {
        return mIsInAd.get();
    }

    public class StartAdObserver implements StartObserver {

        /**
         * Prefers an ad whose start was crossed in this tick over one the playhead merely sits
         * inside. isStarted and onStarted each call this with the same positions, so on a starting
         * tick the lookup runs twice and records the same ad both times.
         */
        private Ad<?> getAd(long oldPosition, long newPosition) {
            Ad<?> startingAd = Objects.firstNonNull(
                    startingAdFromBeginning(oldPosition, newPosition),
                    startingAdFromMiddle(newPosition)
            );

            if (startingAd != null) {
                currentlyPlayingAd = startingAd;
            }

            return startingAd;
        }

        /**
         * Looks up the ad at the new position and returns it only if its absolute start falls in
         * the span from the old position to the new one, e.g. an ad starting at 12000 reached by a
         * tick from 11500 to 12500.
         */
        private Ad<?> startingAdFromBeginning(long oldPosition, long newPosition) {
            AdPod adPod = mTimeline.getAdPodAt(newPosition);

            if (adPod != null) {
                Ad<?> ad = adPod.getAdAt(newPosition);

                if (ad != null && Triggers.isValueInBetween(ad.getAbsoluteStartPosition(),
                        oldPosition, newPosition)) {
                    return ad;
                }
            }

            return null;
        }

        /**
         * Handles a seek or first tick that lands inside an ad without crossing its start; returns
         * null in content.
         */
        private Ad<?> startingAdFromMiddle(long newPosition) {
            if (mTimeline.isPlayingAd(newPosition)) {
                AdPod adPod = mTimeline.getAdPodAt(newPosition);
                if (adPod != null) {
                    return adPod.getAdAt(newPosition);
                }
            }

            return null;
        }

        @Override
        public boolean isStarted(long oldPosition, long newPosition) {
            // The flag is checked first, so getAd, with its update of currentlyPlayingAd, runs
            // only while no ad is active.
            return !isActive() && getAd(oldPosition, newPosition) != null;
        }

        @Override
        public void onStarted(long oldPosition, long newPosition) {
            Ad<?> ad = getAd(oldPosition, newPosition);

            // startAd is emitted before startCompanion, and the flag is set only when an ad was
            // found.
            if (ad != null) {
                Map<String, Object> adMap = new HashMap<>();
                adMap.put("vastAd", ad.getRawAd());
                getEventEmitter().emit("startAd", adMap);

                if (ad.hasCompanions()) {
                    Map<String, Object> companionsMap = new HashMap<>();
                    companionsMap.put("vastCompanion", ad.getRawCompanion());
                    companionsMap.put("ssaiAd", ad);
                    getEventEmitter().emit("startCompanion", companionsMap);
                }
                mIsInAd.set(true);
            }
        }
    }

    public class EndAdObserver implements EndObserver {

        /**
         * Tries the three exit checks in order, content first, and returns the ad being left from
         * the first one that matches. Null means the current ad is not ending.
         */
        private Ad<?> getEndingAd(long oldPosition, long newPosition) {
            return Objects.firstNonNull(
                    isTransitionToContent(oldPosition, newPosition),
                    isTransitionToAd(oldPosition, newPosition),
                    isEndOfLastPostRoll(oldPosition, newPosition)
            );
        }

        /**
         * Returns the ad at the old position when the ad at the new position already ends at or
         * before the new position. This lets the last ad of a stream end without a following ad or
         * content.
         */
        private Ad<?> isEndOfLastPostRoll(long oldPosition, long newPosition) {
            AdPod oldAdPod = mTimeline.getAdPodAt(oldPosition);
            AdPod newAdPod = mTimeline.getAdPodAt(newPosition);

            if (oldAdPod != null && newAdPod != null) {
                Ad<?> oldAd = oldAdPod.getAdAt(oldPosition);
                Ad<?> newAd = newAdPod.getAdAt(newPosition);

                if (oldAd != null && newAd != null && newPosition >= newAd.getAbsoluteEndPosition()) {
                    return oldAd;
                }
            }
            return null;
        }

        /**
         * Returns the old ad when both positions resolve to ads whose absolute starts differ, e.g.
         * old 14900 in the ad starting at 10000 and new 15100 in the ad starting at 15000.
         */
        private Ad<?> isTransitionToAd(long oldPosition, long newPosition) {
            AdPod oldAdPod = mTimeline.getAdPodAt(oldPosition);
            AdPod newAdPod = mTimeline.getAdPodAt(newPosition);

            if (oldAdPod != null && newAdPod != null) {
                Ad<?> oldAd = oldAdPod.getAdAt(oldPosition);
                Ad<?> newAd = newAdPod.getAdAt(newPosition);

                if (oldAd != null && newAd != null &&
                        oldAd.getAbsoluteStartPosition() != newAd.getAbsoluteStartPosition()) {
                    return oldAd;
                }
            }

            return null;
        }

        private Ad<?> isTransitionToContent(long oldPosition, long newPosition) {
            AdPod oldAdPod = mTimeline.getAdPodAt(oldPosition);
            if (oldAdPod == null) {
                return null;
            }

            // The old ad may be null here. Both checks below test for it, so the method returns
            // null rather than failing.
            Ad<?> oldAd = oldAdPod.getAdAt(oldPosition);

            /*
             transition from playing middle of adbreak to playing content directly, test when playhead jumps.
            */
            boolean jumpToContent = oldAd != null && Triggers.isValueInBetween(oldAd.getAbsoluteEndPosition(),
                    oldPosition, newPosition);
            // Catches exits in which the span does not pass the old ad's end, such as a seek from
            // inside the ad to content.
            boolean endingFromMiddle = oldAd != null && mTimeline.isPlayingAd(oldPosition) &&
                    !mTimeline.isPlayingAd(newPosition);
            return (jumpToContent || endingFromMiddle) ? oldAd : null;
        }

        @Override
        public boolean isEnded(long oldPosition, long newPosition) {
            // Only an active ad can end, so content ticks before the first start emit nothing.
            return isActive() && getEndingAd(oldPosition, newPosition) != null;
        }

        @Override
        public void onEnded(long oldPosition, long newPosition) {
            // Resolved again with the same positions isEnded used. If nothing is found, the ad
            // recorded at start is ended instead.
            Ad<?> endingAd = getEndingAd(oldPosition, newPosition);

            if (endingAd == null) {
                endingAd = currentlyPlayingAd;
            }

            if (endingAd != null) {
                // endCompanion goes out before endAd, the reverse of the start order, so the
                // companion events nest inside the ad's start and end.
                if (endingAd.hasCompanions()) {
                    Map<String, Object> companionsMap = new HashMap<>();
                    companionsMap.put("vastCompanion", endingAd.getRawCompanion());
                    companionsMap.put("ssaiAd", endingAd);
                    getEventEmitter().emit("endCompanion", companionsMap);
                }

                Map<String, Object> adMap = new HashMap<>();
                adMap.put("vastAd", endingAd.getRawAd());
                getEventEmitter().emit("endAd", adMap);
                // Resetting both pieces of state lets the start observer begin the next ad,
                // including one entered directly on an ad-to-ad transition.
                mIsInAd.set(false);
                currentlyPlayingAd = null;
            }
        }
    }
}
