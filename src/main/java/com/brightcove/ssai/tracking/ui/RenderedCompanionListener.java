/*
 * Reacts only to the companion-render event: it takes the ad carried in the event and hands that
 * ad's companion creativeView events to the tracker. The tracker is the only state held.
 */
package com.brightcove.ssai.tracking.ui;

import androidx.annotation.NonNull;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.TrackingType;
import com.brightcove.ssai.tracking.Tracker;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;

/**
 * Sends the creativeView tracking of a companion once it is shown ("renderedCompanion" with the "ssaiAd").
 */
class RenderedCompanionListener implements EventListener {

  private final Tracker mTracker;

  public RenderedCompanionListener(@NonNull Tracker tracker) {
    mTracker = Objects.requireNonNull(tracker, "Tracker cannot be null");
  }

  @Override
  public void processEvent(Event event) {
    // A null event or any other type returns before any property is read.
    if (event == null || !event.getType().equals("renderedCompanion")) {
      return;
    }
    // getProperty casts the value to Ad. A missing "ssaiAd" gives null, and an ad without
    // companions is skipped before its tracking list is built.
    Ad<?> ad = event.getProperty("ssaiAd", Ad.class);
    if (ad != null && ad.hasCompanions()) {
      List<TrackingEvent> events = ad.getCreativeTrackingEvents(TrackingType.CREATIVE_VIEW, Ad.Type.COMPANION);
      // An empty list means no tracker call at all rather than an empty batch.
      if (!events.isEmpty()) {
        mTracker.track(events);
      }
    }
  }
}
