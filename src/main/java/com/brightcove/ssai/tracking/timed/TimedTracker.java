/*
 * Drives timed ad tracking from playhead ticks. Each onTick passes the last and new positions to
 * every trigger, in list order, against the shared timeline. Any non-empty result is sent to the
 * remote data source through track. A config flag, true at construction and changed by
 * onTrackingConfigChanged, gates only that remote send: the triggers still run and emit their
 * player events while it is false. Success callbacks are ignored, and a failure is logged with its
 * failed events only when it is a TrackingException.
 */
package com.brightcove.ssai.tracking.timed;

import androidx.annotation.NonNull;

import com.brightcove.player.util.Objects;
import com.brightcove.ssai.data.source.SSAICallback;
import com.brightcove.ssai.exception.TrackingException;
import com.brightcove.ssai.timeline.Timeline;
import com.brightcove.ssai.timeline.ticker.TickerObserver;
import com.brightcove.ssai.tracking.Tracker;
import com.brightcove.ssai.tracking.TrackerDatasource;
import com.brightcove.ssai.tracking.TrackingConfig;
import com.brightcove.ssai.tracking.TrackingConfigListener;
import com.brightcove.ssai.tracking.TrackingEvent;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.List;

/**
 * The internal tracker which is responsible to call the triggers
 * and send the necessary tracking beacons.
 */
public class TimedTracker implements Tracker, TickerObserver, TrackingConfigListener {

    private static final String TAG = "TimedTracker";

    private final Timeline mTimeline;
    private final TrackerDatasource mRemoteTrackerDatasource;
    /**
     * Consulted in list order, so with the list from Triggers.create, an ad's completion events
     * are sent before the next ad's impression in the same tick.
     */
    private final List<TimedTrackingTrigger> mTimedTrackingTriggers;

    private boolean mTimedEventsEnabled;

    private TimedTracker(@NonNull Timeline timeline,
                         @NonNull TrackerDatasource trackerDatasource,
                         @NonNull List<TimedTrackingTrigger> triggers) {
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        Objects.requireNonNull(trackerDatasource, "TrackerDatasource cannot be null");
        Objects.requireNonNull(triggers, "TimedTrackingTrigger cannot be null");

        mTimeline = timeline;
        mRemoteTrackerDatasource = trackerDatasource;
        mTimedTrackingTriggers = triggers;
        mTimedEventsEnabled = true;
    }

    /**
     * Static, so the anonymous callback in track can log under the same tag.
     */
    public static String getTag() {
        return TAG;
    }

    public static TimedTracker create(@NonNull Timeline timeline,
                                      @NonNull TrackerDatasource trackerDatasource,
                                      @NonNull List<TimedTrackingTrigger> triggers) {
        return new TimedTracker(timeline, trackerDatasource, triggers);
    }

    private void updateTimingTrackingEvents(long lastPlayheadPositionUpdate, long newPlayheadPositionUpdate) {
        for(TimedTrackingTrigger trigger : mTimedTrackingTriggers) {
            List<TrackingEvent> triggeredTrackingEvents = trigger.getTriggeredTrackingEvent(mTimeline,
                    lastPlayheadPositionUpdate,
                    newPlayheadPositionUpdate);

            // Empty results are skipped, so the data source never gets a request with no events.
            if(!triggeredTrackingEvents.isEmpty() && mTimedEventsEnabled) {
                this.track(triggeredTrackingEvents);
            }
        }
    }

    @NonNull
    @Override
    public Timeline getTimeline() {
        return mTimeline;
    }

    /**
     * Triggers called at each tick. The period used to tick is handled by the implementation
     * using this tracker.
     *
     * @param lastPlayheadPositionUpdate the last placeheadposition in mills the tracker has been notified with.
     * @param newPlayheadPositionUpdate the new placeheadposition in mills the tracker has been notified with.
     */
    @Override
    public void onTick(long lastPlayheadPositionUpdate, long newPlayheadPositionUpdate) {
        updateTimingTrackingEvents(lastPlayheadPositionUpdate, newPlayheadPositionUpdate);
    }

    @Override
    public void onTrackingConfigChanged(@NonNull TrackingConfig config) {
        // Takes effect from the next tick; events already handed to the data source are not
        // affected.
        mTimedEventsEnabled = config.isTimedTrackingEventsEnabled();
    }

    @Override
    public void track(@NonNull List<TrackingEvent> trackingEvents) {
        Objects.requireNonNull(trackingEvents, "TrackingEvents cannot be null");
        // The send completes through the callback, so this method returns before beacons are
        // delivered.
        mRemoteTrackerDatasource.track(trackingEvents, new SSAICallback<List<TrackingEvent>>() {

            @Override
            public void onSuccess(List<TrackingEvent> data) {}

            @Override
            public void onError(Throwable throwable) {
                // Any other throwable type is dropped without a log entry.
                if (throwable instanceof TrackingException) {
                    TrackingException trackingException = (TrackingException) throwable;
                    LogInstrumentation.e(TimedTracker.getTag(), "Error uris: " + trackingException.getFailedTrackingEvents(), trackingException);
                }
            }
        });
    }

}
