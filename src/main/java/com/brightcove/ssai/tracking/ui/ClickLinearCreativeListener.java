/*
 * Turns a clickLinearCreative event into tracker calls. It reads the CreativeClicks stored under
 * the "creativeClicks" property, builds one TrackingEvent per click-tracking entry, and hands the
 * whole batch to the tracker given at construction. Null events, other event types, or a missing
 * or mistyped property cause no call.
 */
package com.brightcove.ssai.tracking.ui;

import androidx.annotation.NonNull;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Click;
import com.brightcove.ssai.ad.CreativeClicks;
import com.brightcove.ssai.tracking.Tracker;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to {@code clickLinearCreative} events to notify back end
 * tracking URLs of each {@link com.brightcove.ssai.ad.Click} to a concrete {@link Tracker}
 * implementation.
 */

class ClickLinearCreativeListener implements EventListener {

  private final Tracker mTracker;

  public ClickLinearCreativeListener(@NonNull Tracker tracker) {
    Objects.requireNonNull(tracker, "Tracker cannot be null");
    mTracker = tracker;
  }

  @Override
  public void processEvent(Event event) {
    if (event != null && event.getType().equals("clickLinearCreative")) {
      Object object = event.getProperties().get("creativeClicks");

      // The instanceof check also rejects a missing property, because a null value is never an
      // instance.
      if (object instanceof CreativeClicks) {
        CreativeClicks creativeClicks = (CreativeClicks) object;
        List<Click> clickTrackingList = creativeClicks.getClickTrackingList();

        List<TrackingEvent> events = new ArrayList<>();

        for (Click click : clickTrackingList) {
          events.add(TrackingEvent.create(click.getURI(), click.getURI().toString()));
        }

        // An empty click-tracking list sends nothing, so the tracker never receives an empty
        // batch.
        if (!events.isEmpty()) {
          mTracker.track(events);
        }
      }
    }
  }
}
