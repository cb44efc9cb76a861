package com.brightcove.ssai.tracking.timed;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.TrackingType;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.timeline.block.TimelineBlock;
import com.brightcove.ssai.tracking.TrackingEvent;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Collections;
import java.util.List;

/**
 * Fires COMPLETE for the linear creative of the ad the playhead was in at the previous tick, once
 * that ad's end is crossed or reached.
 */
@Instrumented
@SuppressWarnings("rawtypes")
class CompletedTrigger implements TimedTrackingTrigger {

    private static final String TAG = "CompletedTrigger";

    private final EventEmitter mEventEmitter;

    private CompletedTrigger(@NonNull EventEmitter eventEmitter) {
        mEventEmitter = eventEmitter;
    }

    public static CompletedTrigger create(@NonNull EventEmitter eventEmitter) {
        return new CompletedTrigger(eventEmitter);
    }

    /**
     * On a STATIC timeline, a playhead at or past the total length completes the ad even if its
     * end position was never crossed. A dynamic timeline only logs and never fires here.
     */
    private boolean isEndOfLastPostRoll(@NonNull Timeline timeline, long playheadPostion) {
        boolean isStatic = timeline.getType() == Timeline.Type.STATIC;
        long totalDuration = timeline.getTotalLength();
        boolean isEndOfTimline = playheadPostion >= totalDuration;
        //This case is mostly for safety and only logs a warning.
        if(!isStatic && isEndOfTimline) {
            LogInstrumentation.w(TAG, String.format("We entered in an odd dynamic timeline state." +
                    "Timeline total length is %s and the current playhead position is %s",
                    totalDuration, playheadPostion));
        }
        return isStatic && isEndOfTimline;
    }

    private boolean isExactlyEndOfAd(long adEndPosition, long playheadPosition) {
        return playheadPosition == adEndPosition;
    }

    private List<TrackingEvent> onEventTriggered(Ad<?> ad) {
        List<TrackingEvent> completedTrackingEvents = ad.getCreativeTrackingEvents(TrackingType.COMPLETE, Ad.Type.LINEAR);
        Triggers.emitTrackingEvent(mEventEmitter, completedTrackingEvents, ad, TrackingType.COMPLETE);
        return completedTrackingEvents;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getTriggeredTrackingEvent(@NonNull Timeline timeline,
                                                         long lastPlayheadPositionUpdate,
                                                         long newPlayheadPositionUpdate) {

        //If old position and new position are the same, return an empty list.
        if(lastPlayheadPositionUpdate == newPlayheadPositionUpdate) {
            return Collections.emptyList();
        }

        // The old position is used because the new one is already past the ad once its end is
        // crossed.
        TimelineBlock oldPositionBlock = timeline.getTimelineBlockAt(lastPlayheadPositionUpdate);

        //If old position block is not an ad, return an empty list.
        if(oldPositionBlock == null || !oldPositionBlock.isAd()) {
            return Collections.emptyList();
        }

        Ad ad = oldPositionBlock.getAdPod().getAdAt(lastPlayheadPositionUpdate);

        //if we don't find an ad when we should (we already check if we are in an ad block), return
        // an empty list, this is a rare case, but we should protect us from this case.
        if(ad == null) {
            return Collections.emptyList();
        }

        long adAbsoluteEndPosition = ad.getAbsoluteEndPosition();
        // The window is [last, new). An end equal to new is left to the exact check: last=29000,
        // new=30000, end=30000 gives crossed=false, exact=true. A backward seek (last > new) never
        // counts as crossed.
        boolean hasCrossedCompletedTimePoint = Triggers.isValueInBetween(adAbsoluteEndPosition,
                lastPlayheadPositionUpdate, newPlayheadPositionUpdate);
        boolean isPlayheadExactlyAtCompletedPosition = isExactlyEndOfAd(adAbsoluteEndPosition,
                newPlayheadPositionUpdate);

       return hasCrossedCompletedTimePoint || isPlayheadExactlyAtCompletedPosition ||
               isEndOfLastPostRoll(timeline, newPlayheadPositionUpdate) ?
               onEventTriggered(ad) : Collections.<TrackingEvent>emptyList();
    }
}
