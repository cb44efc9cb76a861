package com.brightcove.ssai.tracking.timed;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.TrackingType;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default factory to simplify the triggers instantation to the user.
 */
public class Triggers {

    private Triggers() {}

    /**
     * The order here is the order TimedTracker evaluates triggers in each tick. COMPLETE comes
     * first so an ending ad is reported before the next ad's events.
     */
    public static List<TimedTrackingTrigger> create(@NonNull EventEmitter eventEmitter) {
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        List<TimedTrackingTrigger> triggers = new ArrayList<>();
        triggers.add(CompletedTrigger.create(eventEmitter));
        triggers.add(ImpressionTrigger.create(eventEmitter));
        triggers.add(DefaultQuartileTrigger.createCreativeViewTrigger(eventEmitter));
        triggers.add(DefaultQuartileTrigger.createStartTrigger(eventEmitter));
        triggers.add(DefaultQuartileTrigger.createFirstQuartileTrigger(eventEmitter));
        triggers.add(DefaultQuartileTrigger.createMidpointTrigger(eventEmitter));
        triggers.add(DefaultQuartileTrigger.createThirdQuartileTrigger(eventEmitter));
        triggers.add(ProgressTrigger.create(eventEmitter));
        return triggers;
    }

    /**
     * Emits a sendTrackingBeacon event carrying the tracking events, their type and the ad.
     */
    public static void emitTrackingEvent(@NonNull EventEmitter emitter,
                                         @NonNull List<TrackingEvent> trackingEvents,
                                         @NonNull Ad<?> ad,
                                         @NonNull TrackingType trackingType) {
        // A new map is built on each call. The keys are the property names that sendTrackingBeacon
        // listeners read.
        final Map<String, Object> eventPropertiesMap = new HashMap<>();
        eventPropertiesMap.put("vastTrackingEvents", trackingEvents);
        eventPropertiesMap.put("vastTrackingType", trackingType);
        eventPropertiesMap.put("ssaiAd", ad);
        emitter.emit("sendTrackingBeacon", eventPropertiesMap);
    }

    /**
     * Verify if a value is inbetween given boundaries.
     *
     * @param comparedValue value to compare with
     * @param boundaryStart the left boundary, value is inclusive
     * @param boundaryEnd the right boundary, value is exclusive
     * @return true if the comparedValue is in the given interval, otherwise false.
     */
    public static boolean isValueInBetween(long comparedValue, long boundaryStart, long boundaryEnd) {
        // Half-open interval: start is inclusive and end is exclusive, so (1000, 1000, 2000) is
        // true and (2000, 1000, 2000) is false. When start >= end, as on a pause or a backward
        // seek, nothing ever matches.
        return boundaryStart <= comparedValue && comparedValue < boundaryEnd;
    }
}
