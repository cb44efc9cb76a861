package com.brightcove.ssai.tracking.ui;

import androidx.annotation.NonNull;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.timeline.ticker.TickerObserver;
import com.brightcove.ssai.tracking.Tracker;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Listens to UI based events and fires tracker URLs associated with each event back to the
 * server through the wrapped tracker. Specifically, it does the following:
 *
 * <ol>
 * <li>Listens to the {@code adProgress} event to keep the current playhead position.
 * <li>Listens to the {@code adPaused}, {@code adResumed}, {@code didSeekTo}, {@code
 * didEnterFullScreen}, and {@code didExitFullScreen} events to scan the corresponding ad
 * for the possible VAST tracking events.
 * <li>Listens to the {@code clickLinearCreative} and {@code renderedCompanion} events.
 * </ol>
 */

@Emits(events = {})
@ListensFor(events = {"adPaused", "adResumed", "didSeekTo", "didEnterFullScreen",
    "didExitFullScreen", "clickLinearCreative", "renderedCompanion", "adProgress"})
public class UiTimedTracker<T extends TickerObserver & Tracker>
    extends AbstractComponent
    implements Tracker {

  // The wrapped object both observes ticks and tracks. This component forwards track() and
  // getTimeline() to it.
  private final T mTracker;

  private UiTimedTracker(@NonNull EventEmitter eventEmitter, @NonNull T tracker) {
    super(eventEmitter, UiTimedTracker.class);

    Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
    Objects.requireNonNull(tracker, "Tracker cannot be null");

    mTracker = tracker;

    // A single progress listener is shared, so pause, resume and full-screen listeners all read
    // the same last playhead position.
    AdProgressListener adProgressListener = new AdProgressListener();

    addListener("adProgress", adProgressListener);

    addListener(
            "adPaused",
            new PauseListener(this, getTimeline(), adProgressListener)
    );

    addListener(
            "adResumed",
            new ResumeListener(this, getTimeline(), adProgressListener)
    );

    // The seek listener is the only timed listener built without the position updater.
    addListener("didSeekTo", new SkipListener(this, getTimeline()));

    // These two listeners receive this component as their tracker, so their events go through
    // track() to the wrapped tracker.
    addListener("clickLinearCreative", new ClickLinearCreativeListener(this));

    addListener("renderedCompanion", new RenderedCompanionListener(this));

    addListener(
            "didEnterFullScreen",
            new FullScreenListener(this, getTimeline(), adProgressListener)
    );

    addListener(
            "didExitFullScreen",
            new ExitFullScreenListener(this, getTimeline(), adProgressListener)
    );
  }

  public static <T extends TickerObserver & Tracker> UiTimedTracker create(
          @NonNull EventEmitter eventEmitter,
          @NonNull T tracker
  ) {
    return new UiTimedTracker<>(eventEmitter, tracker);
  }

  /**
   * @return unmodifiable map of event types to listener tokens.
   */
  @NonNull
  public Map<String, Integer> getListenerTokens() {
    // The returned map is a read-only view, so later changes to listenerTokens still show through
    // it.
    return Collections.unmodifiableMap(listenerTokens);
  }

  /**
   * @return the wrapped concrete {@link TickerObserver} instance.
   */
  public T getTimedTracker() {
    return mTracker;
  }

  @Override
  @NonNull
  public Timeline getTimeline() {
    return mTracker.getTimeline();
  }

  @Override
  public void track(@NonNull List<TrackingEvent> trackingEvents) {
    mTracker.track(trackingEvents);
  }

  /**
   * This is the listener used to monitor the progress through an ad. It also acts as
   * the {@link UiTimedEventListener.PlayerPositionUpdater} for the {@link PauseListener}, {@link
   * ResumeListener}, {@link FullScreenListener}, and {@link ExitFullScreenListener}.
   */
  public class AdProgressListener
      implements EventListener, UiTimedEventListener.PlayerPositionUpdater {

    // The non-started position.
    private static final long NON_STARTED_POSITION = -1L;

    // The current playhead position.
    private long currentPlayheadPosition = NON_STARTED_POSITION;

    private AdProgressListener() {
    }

    @Override
    public long getPlayheadPosition() {
      // Returns -1 until the first adProgress event arrives.
      return currentPlayheadPosition;
    }

    @Override
    public void processEvent(Event event) {
      // The long property is preferred when present, and the int playheadPosition is the fallback,
      // widened to long. An int only reaches about 24.8 days in milliseconds.
      currentPlayheadPosition = Long.valueOf(
          event.properties.containsKey("playheadPositionLong")
              ? event.getLongProperty("playheadPositionLong")
              : event.getIntegerProperty("playheadPosition")
      );
    }
  }
}
