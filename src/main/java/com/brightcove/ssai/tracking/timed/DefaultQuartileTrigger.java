/*
 * Fires the percentage-based tracking events of a linear ad. On each playhead update it finds the
 * ad at the new position and computes a target offset by multiplying the ad duration by a fixed
 * fraction. It then checks whether that offset falls within the interval from the last to the new
 * position, both measured relative to the ad's absolute start. On a match, the ad's linear
 * creative events of the configured type are emitted as one sendTrackingBeacon event through
 * Triggers and returned. The static factories build one instance per tracking type, and nothing
 * mutable is kept, so each result depends only on the positions passed in.
 */
package com.brightcove.ssai.tracking.timed;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.TrackingType;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.timeline.block.TimelineBlock;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.Collections;
import java.util.List;

/**
 * This trigger manage events that are defined by a percentage of the duration
 * of the ad.
 *
 * The currently available events are:
 *     <li>{@link TrackingType#CREATIVE_VIEW} which is percentage 0%</li>
 *     <li>{@link TrackingType#START} which is percentage 0%</li>
 *     <li>{@link TrackingType#FIRST_QUARTILE} which is percentage 25%</li>
 *     <li>{@link TrackingType#MIDPOINT} which is percentage 50%</li>
 *     <li>{@link TrackingType#THIRD_QUARTILE} which is percentage 75%</li>
 */
@SuppressWarnings("rawtypes")
class DefaultQuartileTrigger implements TimedTrackingTrigger {

    /**
     * Fraction of the ad duration at which this trigger fires; the factories use 0, .25, .50 and
     * .75.
     */
    private final double mPercentage;
    private final EventEmitter mEventEmitter;
    private final TrackingType mTrackingType;

    /**
     * Private, so a tracking type is paired with its fraction only by the factory methods below.
     */
    private DefaultQuartileTrigger(EventEmitter eventEmitter, TrackingType trackingType, double percentage) {
        mEventEmitter = eventEmitter;
        mTrackingType = trackingType;
        mPercentage = percentage;
    }

    /**
     * Same fraction as the start trigger, so the creative view and start events fire on the same
     * update: the one where last <= ad start < new.
     */
    public static DefaultQuartileTrigger createCreativeViewTrigger(@NonNull EventEmitter eventEmitter) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        return new DefaultQuartileTrigger(eventEmitter, TrackingType.CREATIVE_VIEW, 0d);
    }

    public static DefaultQuartileTrigger createFirstQuartileTrigger(@NonNull EventEmitter eventEmitter) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        return new DefaultQuartileTrigger(eventEmitter, TrackingType.FIRST_QUARTILE, .25d);
    }

    public static DefaultQuartileTrigger createMidpointTrigger(@NonNull EventEmitter eventEmitter) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        return new DefaultQuartileTrigger(eventEmitter, TrackingType.MIDPOINT, .50d);
    }

    public static DefaultQuartileTrigger createStartTrigger(@NonNull EventEmitter eventEmitter) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        return new DefaultQuartileTrigger(eventEmitter, TrackingType.START, 0d);
    }

    public static DefaultQuartileTrigger createThirdQuartileTrigger(@NonNull EventEmitter eventEmitter) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        return new DefaultQuartileTrigger(eventEmitter, TrackingType.THIRD_QUARTILE, .75d);
    }

    private List<TrackingEvent> onEventTriggered(Ad<?> ad) {
        List<TrackingEvent> trackingEvents = ad.getCreativeTrackingEvents(mTrackingType, Ad.Type.LINEAR);
        Triggers.emitTrackingEvent(mEventEmitter, trackingEvents, ad, mTrackingType);
        return trackingEvents;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getTriggeredTrackingEvent(@NonNull Timeline timeline,
                                                         long lastPlayheadPositionUpdate,
                                                         long newPlayheadPositionUpdate) {
        // The ad is looked up at the new position, so only an ad the playhead has landed in is
        // checked; a jump that passes over a whole ad fires none of its points.
        TimelineBlock timelineBlock = timeline.getTimelineBlockAt(newPlayheadPositionUpdate);

        if(null != timelineBlock && timelineBlock.isAd()) {
            Ad ad = timelineBlock.getAdPod().getAdAt(newPlayheadPositionUpdate);
            if(null != ad && ad.isLinear()) {
                long startPosition = ad.getAbsoluteStartPosition();
                // Example: a duration of 30000 ms at .25 gives 7500. With the ad starting at
                // 60000, a last position of 67000 and a new position of 68000 give the relative
                // interval [7000, 8000), which holds 7500, so the first-quartile events fire;
                // fractional products are rounded to the nearest millisecond.
                long percentagePositionInAd = Math.round(ad.getDuration() * mPercentage);

                // The interval includes its start and excludes its end, so an offset equal to new
                // minus start fires on the next update, provided that update starts from this
                // position; this way one point is not counted on two consecutive updates.
                if(Triggers.isValueInBetween(percentagePositionInAd,
                        lastPlayheadPositionUpdate - startPosition,
                        newPlayheadPositionUpdate - startPosition)) {
                    return onEventTriggered(ad);
                }
            }
        }

        // A non-ad block, a missing or non-linear ad, or a point not crossed all lead here and
        // return an immutable empty list.
        return Collections.emptyList();
    }

}
