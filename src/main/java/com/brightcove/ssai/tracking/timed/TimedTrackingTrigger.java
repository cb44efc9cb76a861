/*
 * Given the timeline and the previous and new playhead positions, returns the non-null list of
 * tracking events due for that step of the playhead.
 */
package com.brightcove.ssai.tracking.timed;

import androidx.annotation.NonNull;

import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;

/**
 * Decides which tracking events the playhead crossed when it moved from one position to the next.
 */
public interface TimedTrackingTrigger {

    @NonNull
    List<TrackingEvent> getTriggeredTrackingEvent(@NonNull Timeline timeline,
                                                  long lastPlayheadPositionUpdate,
                                                  long newPlayheadPositionUpdate);
}
