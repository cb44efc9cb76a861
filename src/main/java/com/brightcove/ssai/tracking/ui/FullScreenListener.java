/*
 * Plugs two values into UiTimedEventListener: the "didEnterFullScreen" event type given to the
 * base constructor, and the tracking type picked per ad in getTrackingTypeList. The tracker,
 * timeline and position updater go to the base class unchanged, and nothing else is kept here.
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
 * Sends the FULLSCREEN tracking of the linear ad playing when the viewer enters full screen ("didEnterFullScreen").
 */
class FullScreenListener extends UiTimedEventListener {

  public FullScreenListener(@NonNull Tracker tracker, @NonNull Timeline timeline,
            @NonNull PlayerPositionUpdater playerPositionUpdater) {
    super("didEnterFullScreen", tracker, timeline, playerPositionUpdater);
  }

  @Override
  public List<TrackingEvent> getTrackingTypeList(@NonNull Ad<?> ad) {
    // Only linear creatives are asked, so FULLSCREEN events of a companion creative of the same ad
    // are left out.
    return ad.getCreativeTrackingEvents(TrackingType.FULLSCREEN, Ad.Type.LINEAR);
  }
}
