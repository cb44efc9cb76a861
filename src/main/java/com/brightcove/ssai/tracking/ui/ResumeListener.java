/*
 * Mirrors the pause listener with "adResumed" and RESUME. The base UiTimedEventListener gets the
 * event type together with the tracker, timeline and position updater, and the override only
 * chooses which of an ad's linear tracking events belong to this event.
 */
package com.brightcove.ssai.tracking.ui;

import androidx.annotation.NonNull;

import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.TrackingType;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.tracking.Tracker;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;

/**
 * Sends the RESUME tracking of the linear ad playing when the viewer resumes ("adResumed").
 */
class ResumeListener extends UiTimedEventListener {

  public ResumeListener(@NonNull Tracker tracker, @NonNull Timeline timeline,
            @NonNull PlayerPositionUpdater playerPositionUpdater) {
    super("adResumed", tracker, timeline, playerPositionUpdater);
  }

  @Override
  public List<TrackingEvent> getTrackingTypeList(@NonNull Ad<?> ad) {
    return ad.getCreativeTrackingEvents(TrackingType.RESUME, Ad.Type.LINEAR);
  }
}
