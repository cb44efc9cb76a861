/*
 * Sends impression beacons when the playhead enters a linear ad. For the new position it resolves
 * the ad break and then the ad, and checks whether the ad's absolute start lies within [last,
 * new). On a match it emits one sendImpression event for each impression tracking event, each
 * carrying that event's raw value. Unlike the other triggers here, it finds the ad through the
 * AdBreak, reads ad-level rather than creative tracking events, and emits without
 * Triggers.emitTrackingEvent.
 */
package com.brightcove.ssai.tracking.timed;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdBreak;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.timeline.block.TimelineBlock;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
class ImpressionTrigger implements TimedTrackingTrigger {

    private final EventEmitter mEventEmitter;

    private ImpressionTrigger(@NonNull EventEmitter eventEmitter) {
        mEventEmitter = eventEmitter;
    }

    public static ImpressionTrigger create(@NonNull EventEmitter eventEmitter) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        return new ImpressionTrigger(eventEmitter);
    }

    private List<TrackingEvent> onEventTriggered(Ad<?> ad) {
        // Impression events are read from the ad itself, not from its linear creative.
        List<TrackingEvent> impressionTrackingEvents = ad.getTrackingEvents(Ad.TrackingType.IMPRESSION);
        for(TrackingEvent event : impressionTrackingEvents) {
            // A new map for each event, so every emitted event carries exactly one impression.
            final Map<String, Object> eventPropertiesMap = new HashMap<>();
            eventPropertiesMap.put("impression", event.getRawEvent());
            mEventEmitter.emit("sendImpression", eventPropertiesMap);
        }
        return impressionTrackingEvents;
    }

    @NonNull
    @Override
    public List<TrackingEvent> getTriggeredTrackingEvent(@NonNull Timeline timeline,
                                                         long lastPlayheadPositionUpdate,
                                                         long newPlayheadPositionUpdate) {

        TimelineBlock timelineBlock = timeline.getTimelineBlockAt(newPlayheadPositionUpdate);

        if(null != timelineBlock && timelineBlock.isAd()) {
            AdBreak adBreak = timelineBlock.getAdPod().getAdBreakAt(newPlayheadPositionUpdate);
            if(null != adBreak) {
                Ad ad = adBreak.getAdAt(newPlayheadPositionUpdate);
                if(null != ad) {
                    // Example: for an ad starting at 60000, the updates 59500 to 60500 and 60000
                    // to 60500 both fire because the start is inclusive, but 60100 to 60600 does
                    // not, so ticks already inside the ad never fire again.
                    boolean needToNotifyImpressionTrackingEvent = Triggers.isValueInBetween(
                            ad.getAbsoluteStartPosition(),
                            lastPlayheadPositionUpdate,
                            newPlayheadPositionUpdate);

                    // Non-linear ads are skipped even when their start was crossed.
                    if(needToNotifyImpressionTrackingEvent && ad.isLinear()) {
                        return onEventTriggered(ad);
                    }
                }
            }
        }

        return Collections.emptyList();
    }
}
