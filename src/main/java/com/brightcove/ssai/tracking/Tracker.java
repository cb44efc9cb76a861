/*
 * Pairs a timeline with the action of sending a list of tracking events.
 */
package com.brightcove.ssai.tracking;

import androidx.annotation.NonNull;

import com.brightcove.ssai.timeline.Timeline;

import java.util.List;

/**
 * Sends the tracking beacons of the ads on a timeline.
 */
public interface Tracker {

    @NonNull
    Timeline getTimeline();

    void track(@NonNull List<TrackingEvent> trackingEvents);
}
