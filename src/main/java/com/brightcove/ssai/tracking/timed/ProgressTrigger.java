/*
 * Fires progress tracking events, each placed at its own offset from the ad's absolute start. For
 * the linear ad at the new position it collects every progress event whose absolute point falls
 * within [last, new). Points crossed in the same update are sent together in one
 * sendTrackingBeacon emission and returned.
 */
package com.brightcove.ssai.tracking.timed;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.TrackingType;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.timeline.block.TimelineBlock;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This trigger manages {@link com.brightcove.ssai.ad.TrackingType#PROGRESS} tracking event.
 *
 * There can be multiple tracking events in the same ad.
 */
class ProgressTrigger implements TimedTrackingTrigger {

    private final EventEmitter mEventEmitter;

    private ProgressTrigger(@NonNull EventEmitter eventEmitter) {
        mEventEmitter = eventEmitter;
    }

    public static ProgressTrigger create(@NonNull EventEmitter eventEmitter) {
        return new ProgressTrigger(eventEmitter);
    }

    private List<TrackingEvent> onEventTriggered(List<TrackingEvent> events, Ad<?> ad) {
        Triggers.emitTrackingEvent(mEventEmitter, events, ad, TrackingType.PROGRESS);
        return events;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getTriggeredTrackingEvent(@NonNull Timeline timeline,
                                                         long lastPlayheadPositionUpdate,
                                                         long newPlayheadPositionUpdate) {

        TimelineBlock timelineBlock = timeline.getTimelineBlockAt(newPlayheadPositionUpdate);

        if(null != timelineBlock && timelineBlock.isAd()) {
            Ad ad = timelineBlock.getAdPod().getAdAt(newPlayheadPositionUpdate);

            if(null != ad && ad.isLinear()) {
                long startPosition = ad.getAbsoluteStartPosition();
                List<TrackingEvent> progressTrackingEvents = ad.getCreativeTrackingEvents(TrackingType.PROGRESS,
                        Ad.Type.LINEAR);
                // Created lazily on the first match and left null when nothing is crossed, so the
                // usual tick allocates nothing and returns the shared empty list.
                List<TrackingEvent> progressEvents = null;

                for(TrackingEvent progressTrackingEvent : progressTrackingEvents) {
                    long trackingEventOffset = progressTrackingEvent.getOffset();

                    // Example: an ad start of 60000 with an offset of 5000 gives 65000; an update
                    // from 64800 to 65300 includes it, but one from 65300 to 65800 does not.
                    if(Triggers.isValueInBetween(startPosition + trackingEventOffset,
                            lastPlayheadPositionUpdate,
                            newPlayheadPositionUpdate)) {
                        if(null == progressEvents) {
                            progressEvents = new ArrayList<>();
                        }

                        progressEvents.add(progressTrackingEvent);
                    }
                }

                // Returning here means no beacon is emitted for an empty list.
                if(null == progressEvents) {
                    return Collections.emptyList();
                }

                return onEventTriggered(progressEvents, ad);
            }
        }

        return Collections.emptyList();
    }
}
