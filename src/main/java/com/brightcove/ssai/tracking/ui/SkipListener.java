/*
 * Judges each seek: it reads the old and new positions from the event, finds the ad at the old
 * position through the timeline, and sends that ad's linear SKIP events when the new position lies
 * outside it. Only the tracker and timeline are kept.
 */
package com.brightcove.ssai.tracking.ui;

import androidx.annotation.NonNull;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.ad.TrackingType;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.tracking.Tracker;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;

/**
 * Sends the SKIP tracking of a linear ad when a seek ("didSeekTo") leaves it before its end: from a position
 * inside the ad to its end or beyond, or back before its start.
 */
class SkipListener implements EventListener {

  private final Tracker mTracker;
  private final Timeline mTimeline;

  public SkipListener(@NonNull Tracker tracker, @NonNull Timeline timeline) {
    mTracker = Objects.requireNonNull(tracker, "Tracker cannot be null");
    mTimeline = Objects.requireNonNull(timeline, "Timeline cannot be null");
  }

  /**
   * Prefers the long-valued "<name>Long" property, falls back to the int one, and returns -1 when
   * neither exists. For example, a plain "seekPosition" of 5000 gives 5000L.
   */
  private static long position(Event event, String name) {
    if (event.properties.containsKey(name + "Long")) {
      return event.getLongProperty(name + "Long");
    }
    return event.properties.containsKey(name) ? event.getIntegerProperty(name) : -1L;
  }

  @Override
  public void processEvent(Event event) {
    if (event == null || !event.getType().equals("didSeekTo")) {
      return;
    }
    long from = position(event, "fromSeekPosition");
    long to = position(event, "seekPosition");
    // If either position is missing (-1), handling ends, since the ad cannot be located or judged.
    if (from < 0 || to < 0) {
      return;
    }
    AdPod adPod = mTimeline.getAdPodAt(from);
    Ad<?> ad = adPod == null ? null : adPod.getAdAt(from);
    // A seek from inside a non-linear ad, or from a point at or past the ad's end, is never
    // counted as a skip.
    if (ad == null || !ad.isLinear() || from >= ad.getAbsoluteEndPosition()) {
      return;
    }
    // The end is exclusive and the start inclusive. With an ad spanning 10000 to 25000 and a seek
    // from 12000, a target of 25000 or 30000 skips forward and 5000 skips back, while 20000 stays
    // inside and sends nothing.
    if (to >= ad.getAbsoluteEndPosition() || to < ad.getAbsoluteStartPosition()) {
      List<TrackingEvent> events = ad.getCreativeTrackingEvents(TrackingType.SKIP, Ad.Type.LINEAR);
      if (!events.isEmpty()) {
        mTracker.track(events);
      }
    }
  }
}
