/*
 * Tracks whether the playhead is inside a linear ad of the Timeline, emitting adStarted and
 * startLinear when one begins and endLinear and adCompleted when it ends. A StartLinearObserver
 * and an EndLinearObserver share the mIsInLinear flag. The start side fires only while the flag is
 * false and then sets it. The end side fires only while it is true and then clears it, so each ad
 * is started and ended once. The end observer's onTick records the previous position, which
 * onAdComplete uses to find the ad that just finished. setAnalytics must be called before any ad
 * starts or ends, because both paths call ssaiAnalytics.
 */
package com.brightcove.ssai;

import androidx.annotation.NonNull;

import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdBreak;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.analytics.SSAIAnalytics;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.tracking.timed.Triggers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observes the position of the player and determines if linear ads
 * (i.e. video ads) are playing.
 * <p>
 * These events are then emitted through the player's EventEmitter.
 */

@Emits(events = {
        "adStarted",
        "adCompleted",
        "startLinear",
        "endLinear"
})

@ListensFor(events = {
        "skipAd",
        "seekTo"
})

class StartEndLinearEmitter extends StartEndEmitter {
    // True from onStarted until onAdComplete, and also after a skip until the next seekTo; gates
    // both isStarted and isEnded.
    private final AtomicBoolean mIsInLinear = new AtomicBoolean(false);
    // Pod of the ad last started; onAdComplete falls back to it when no pod is found at
    // lastPlayheadPosition, and then clears it.
    private AdPod currentAdPod;
    // The fromPosition of the latest onTick, meaning where the playhead was before the current
    // step.
    private long lastPlayheadPosition;
    private final StartLinearObserver mStartLinearObserver = new StartLinearObserver();
    private final EndLinearObserver mEndLinearObserver = new EndLinearObserver();
    private SSAIAnalytics ssaiAnalytics;
    private final Timeline mTimeline;

    private StartEndLinearEmitter(EventEmitter eventEmitter, Timeline timeline) {
        super(eventEmitter, StartEndLinearEmitter.class);
        mTimeline = timeline;

        // onAdComplete emits the end events and clears the flag, then the flag is set again so
        // isStarted stays false while the playhead is still inside the skipped ad; the one-shot
        // seekTo listener lets tracking start again.
        addListener("skipAd", event -> {
            // End the current linear ad
            mEndLinearObserver.onAdComplete();
            // keep the skipped ad from being started again until the seek away
            mIsInLinear.set(true);
            // resume tracking once we seek away from that position
            addOnceListener("seekTo", event1 -> mIsInLinear.set(false));
        });
    }

    // The only way to build an instance, since the constructor is private; null arguments are
    // rejected before construction.
    public static StartEndLinearEmitter create(@NonNull EventEmitter eventEmitter,
                                               @NonNull Timeline timeline) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        return new StartEndLinearEmitter(eventEmitter, timeline);
    }

    @Override
    public EndObserver getEndObserver() {
        return mEndLinearObserver;
    }

    @Override
    public StartObserver getStartObserver() {
        return mStartLinearObserver;
    }

    @Override
    public boolean isActive() {
        return mIsInLinear.get();
    }

    // Builds a new HashMap on each call so callers can add event-specific keys; the raw creative
    // goes under "vastLinear".
    private Map<String, Object> getAdEventProperties(Ad<?> ad) {
        Map<String, Object> adEventProps = new HashMap<>();
        adEventProps.put("adId", ad.getId());
        adEventProps.put("adTitle", ad.getTitle());
        adEventProps.put("vastLinear", ad.getRawCreative());
        return adEventProps;
    }

    public StartEndLinearEmitter setAnalytics(SSAIAnalytics ssaiAnalytics) {
        this.ssaiAnalytics = ssaiAnalytics;
        return this;
    }

    private class StartLinearObserver implements StartObserver {

        /**
         * True when the linear ad at toPosition has its absolute start between fromPosition and
         * toPosition, as judged by Triggers.isValueInBetween; for an ad starting at 10000, a step
         * from 9800 to 10050 qualifies.
         */
        private boolean startingLinearFromBeginning(long fromPosition, long toPosition) {
            AdPod adPod = mTimeline.getAdPodAt(toPosition);
            if (adPod != null) {
                Ad ad = adPod.getAdAt(toPosition);
                if (ad != null && ad.isLinear()) {
                    return Triggers.isValueInBetween(ad.getAbsoluteStartPosition(), fromPosition,
                            toPosition);
                }
            }
            return false;
        }

        private boolean startingLinearFromMiddle(long toPosition) {
            // Handle a seek-op in the middle of the Ad
            AdPod adPod = mTimeline.getAdPodAt(toPosition);
            if (adPod != null) {
                Ad ad = adPod.getAdAt(toPosition);
                // Also requires the timeline to report ad playback at toPosition, so landing at
                // 12000 inside an ad spanning 10000–25000 starts it even though its start was not
                // crossed.
                if (mTimeline.isPlayingAd(toPosition) && ad != null && ad.isLinear()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The inactive check keeps the same ad from being started again on each following tick
         * while it plays.
         */
        @Override
        public boolean isStarted(long fromPosition, long toPosition) {
            return !StartEndLinearEmitter.this.isActive()
                    && (startingLinearFromBeginning(fromPosition, toPosition)
                    || startingLinearFromMiddle(toPosition));
        }

        @Override
        public void onStarted(long fromPosition, long toPosition) {
            AdPod adPod = mTimeline.getAdPodAt(toPosition);
            if (adPod != null) {
                currentAdPod = adPod;
                Ad ad = adPod.getAdAt(toPosition);
                if (ad != null && ad.isLinear()) {
                    // Start ad insight timer tasks
                    ssaiAnalytics.startAdInsightTimerTasks(adPod, ad);
                    // adStarted and startLinear receive the same map; stitchedPosition is the ad's
                    // absolute start narrowed to int.
                    Map<String, Object> adEventProps = getAdEventProperties(ad);
                    adEventProps.put("adInsights", ssaiAnalytics.getAdInsight("ad_begin", adPod, ad));
                    adEventProps.put("stitchedPosition", (int) ad.getAbsoluteStartPosition());
                    getEventEmitter().emit("adStarted", adEventProps);
                    getEventEmitter().emit("startLinear", adEventProps);
                }
            }
            // Set even when no linear ad is found at toPosition, so no further start fires until
            // an end path clears it.
            mIsInLinear.set(true);
        }
    }

    private class EndLinearObserver implements EndObserver {

        /**
         * True once toPosition reaches or passes the absolute end of the linear ad that the
         * timeline still resolves at toPosition.
         */
        private boolean isEndOfLastPostRoll(long toPosition) {
            AdPod adPod = mTimeline.getAdPodAt(toPosition);
            if (adPod != null) {
                Ad ad = adPod.getAdAt(toPosition);
                if (ad != null && ad.isLinear()) {
                    return toPosition >= ad.getAbsoluteEndPosition();
                }
            }
            return false;
        }

        /**
         * Looks up the ad at fromPosition, the one being left, and reports an end if its absolute
         * end lies between the two positions or the timeline goes from ad playback to none; for an
         * ad ending at 25000, a step from 24900 to 25100 ends it.
         */
        private boolean isTransitionToContent(long fromPosition, long toPosition) {
            AdPod adPod = mTimeline.getAdPodAt(fromPosition);
            if (adPod != null) {
                Ad ad = adPod.getAdAt(fromPosition);
                if (ad != null && ad.isLinear()) {
                    return Triggers.isValueInBetween(ad.getAbsoluteEndPosition(), fromPosition, toPosition)
                            || mTimeline.isPlayingAd(fromPosition)
                            && !mTimeline.isPlayingAd(toPosition);
                }
            }
            return false;
        }

        /**
         * Both positions sit in linear ads with different start positions, so the step crossed
         * from one ad into the next; with ads at 0–15000 and 15000–30000, a step from 14900 to
         * 15100 compares 0 with 15000 and returns true.
         */
        private boolean isTransitionToLinear(long fromPosition, long toPosition) {
            AdPod fromAdPod = mTimeline.getAdPodAt(fromPosition);
            AdPod toAdPod = mTimeline.getAdPodAt(toPosition);
            if (fromAdPod != null && toAdPod != null) {
                Ad fromAd = fromAdPod.getAdAt(fromPosition);
                Ad toAd = toAdPod.getAdAt(toPosition);
                if (fromAd != null && toAd != null && fromAd.isLinear() && toAd.isLinear()) {
                    return fromAd.getAbsoluteStartPosition() != toAd.getAbsoluteStartPosition();
                }
            }
            return false;
        }

        /**
         * Reads the ad break at the pod's own start. A break at 0 is not mid-roll, and neither is
         * one at or beyond the content length. With a content length of 600000, a break at 30000
         * returns true.
         */
        private boolean isMidRollAd(long toPosition){
            AdPod mAdPod = mTimeline.getAdPodAt(toPosition);
            if(mAdPod != null){
                AdBreak mAdBreak = mAdPod.getAdBreakAt(mAdPod.getAbsoluteStartPosition());
                if(mAdBreak !=null){
                    // If absolute start position of a particular AdBreak in AdPod
                    // is greater than 0 and absolute start position of a ad break is less than
                    // content length of timeline
                    return mAdBreak.getAbsoluteStartPosition() > 0
                            && mAdBreak.getAbsoluteStartPosition()<mTimeline.getContentLength();
                }
            }
            return false;
        }

        /**
         * Resolves the ad from lastPlayheadPosition, the position before the ending step, because
         * toPosition may already be in content or in the next ad.
         */
        private void onAdComplete() {
            // Fall back to the current ad pod when no pod is found at the last playhead position
            AdPod adPod = mTimeline.getAdPodAt(lastPlayheadPosition);
            if (adPod == null) {
                adPod = currentAdPod;
            }
            if (adPod != null) {
                Ad ad = adPod.getAdAt(lastPlayheadPosition);
                if (ad != null && ad.isLinear()) {
                    //Stop ad insight timer tasks
                    ssaiAnalytics.finishAdInsightsTimerTasks();
                    Map<String, Object> adEventProps = getAdEventProperties(ad);
                    // Only mid-roll ads add sendVideoResumed to the end events.
                    if (isMidRollAd(lastPlayheadPosition)) {
                        adEventProps.put("sendVideoResumed", true);
                    }
                    adEventProps.put("adInsights", ssaiAnalytics.getAdInsight("ad_complete", adPod, ad));
                    adEventProps.put("stitchedPosition", (int) ad.getAbsoluteEndPosition());
                    getEventEmitter().emit("endLinear", adEventProps);
                    getEventEmitter().emit("adCompleted", adEventProps);

                    // reset ad insight values
                    ssaiAnalytics.resetAdInsightValues();
                }
            }
            // Cleared whether or not an ad was found, so the start observer can pick up the next
            // ad.
            currentAdPod = null;
            mIsInLinear.set(false);
        }

        @Override
        public boolean isEnded(long fromPosition, long toPosition) {
            // The end conditions count only while the flag is set, so end events follow a start or
            // a skip.
            return (isTransitionToContent(fromPosition, toPosition)
                    || isTransitionToLinear(fromPosition, toPosition)
                    || isEndOfLastPostRoll(toPosition))
                    && StartEndLinearEmitter.this.isActive();
        }

        @Override
        public void onEnded(long fromPosition, long toPosition) {
            onAdComplete();
        }

        @Override
        public void onTick(long fromPosition, long toPosition) {
            // Stored before the check so that onAdComplete, reached through onEnded, resolves the
            // ad at the start of this step.
            lastPlayheadPosition = fromPosition;
            if (isEnded(fromPosition, toPosition)) {
                onEnded(fromPosition, toPosition);
            }
        }
    }
}
