package com.brightcove.ssai.tracking.ui;

import androidx.annotation.NonNull;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.timeline.block.TimelineBlock;
import com.brightcove.ssai.tracking.Tracker;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;

/**
 * Base class for UI event listeners interested in tracking VAST UI events.
 */

abstract class UiTimedEventListener implements EventListener {

  // Reference to the tracker.
  private final Tracker mTracker;

  // Reference to the timeline.
  private final Timeline mTimeline;

  // Reference to the player position updater.
  private final PlayerPositionUpdater mPlayerPositionUpdater;

  private final String mUiEventType;

  /**
   * All four arguments are required, and a null argument throws here rather than later in
   * processEvent.
   */
  public UiTimedEventListener(@NonNull String uiEventType,
                              @NonNull Tracker tracker,
                              @NonNull Timeline timeline,
                              @NonNull PlayerPositionUpdater playerPositionUpdater) {
    mUiEventType = Objects.requireNonNull(uiEventType, "Event type string cannot be null");
    mTracker = Objects.requireNonNull(tracker, "Tracker cannot be null");
    mTimeline = Objects.requireNonNull(timeline, "Timeline cannot be null");
    mPlayerPositionUpdater = Objects.requireNonNull(
            playerPositionUpdater,
            "PlayerPositionUpdater cannot be null"
    );
  }

  /**
   * Called by this class to retrieve {@link TrackingEvent} instances to fire back to the server.
   *
   * @param ad the current linear {@link Ad} being played.
   * @return list of {@link TrackingEvent} instances to fire.
   */
  public abstract List<TrackingEvent> getTrackingTypeList(@NonNull Ad<?> ad);

  @Override
  public void processEvent(Event event) {
    // Null events and events of any other type are ignored, so each instance handles a single UI
    // event type.
    if (event == null || !event.getType().equals(mUiEventType)) {
      return;
    }

    // Retrieve the current playhead position.
    long playheadPosition = mPlayerPositionUpdater.getPlayheadPosition();

    // The position is the last one the updater recorded. Events that fall outside every timeline
    // block, or inside a content block, send nothing.
    TimelineBlock timelineBlock = mTimeline.getTimelineBlockAt(playheadPosition);

    if (timelineBlock == null || !timelineBlock.isAd()) {
      return;
    }

    AdPod adPod = timelineBlock.getAdPod();

    // Only the linear ad at the playhead is tracked. A companion ad, or no ad at that position,
    // sends nothing.
    Ad<?> ad = adPod.getAdAt(playheadPosition);

    if (ad == null || !ad.isLinear()) {
      return;
    }

    List<TrackingEvent> events = getTrackingTypeList(ad);

    // Subclasses may return an empty list, and in that case the tracker is not called.
    if (!events.isEmpty()) {
      mTracker.track(events);
    }
  }

  /**
   * This interface must be implemented to supply the current playhead position, since each UI event
   * has a specific listener associated with it. The interface abstracts away the specific listener
   * associated with each UI event.
   */
  public interface PlayerPositionUpdater {

    /**
     * @return the current playhead position.
     */
    long getPlayheadPosition();
  }
}
