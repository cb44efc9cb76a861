/*
 * Keeps a dynamic timeline's playable window in step with the player on live streams. Each
 * VIDEO_DURATION_CHANGED event is read for a duration, a minimum position and a live window
 * length, preferring the long-valued keys and falling back to the int-valued ones. updateTimeline
 * then picks the window end and passes it to DynamicTimeline.updatePlayableWindow. A STOP event
 * resets the timeline, and reset detaches this component's listeners.
 */
package com.brightcove.dai.live;

import androidx.annotation.NonNull;

import com.brightcove.dai.timeline.DynamicTimeline;
import com.brightcove.dai.timeline.Timeline;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventType;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.view.BaseVideoView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Listens for {@link EventType#VIDEO_DURATION_CHANGED} on live streams and updates the
 * playable window of the timeline with the reported duration or live window.
 */
@Emits(events = {})
@ListensFor(events = {EventType.VIDEO_DURATION_CHANGED,EventType.STOP})
@Instrumented
public class LiveVideoOrchestrator extends AbstractComponent {

    private static final String TAG = LiveVideoOrchestrator.class.getSimpleName();

    // Must be a DynamicTimeline, since updateTimeline casts it to that type.
    private final Timeline timeline;

    /**
     * Constructs a LiveVideoOrchestrator component.
     *
     * @param videoView The video view containing the event emitter
     * @param timeline The timeline instance
     */
    public LiveVideoOrchestrator(@NonNull BaseVideoView videoView, @NonNull Timeline timeline) {
        super(videoView.getEventEmitter(), LiveVideoOrchestrator.class);
        this.timeline = timeline;

        addListener(EventType.VIDEO_DURATION_CHANGED, event -> {
            // The long keys are chosen only when both durationLong and minPositionLong are
            // present.
            if (event.properties.containsKey("durationLong") && event.properties.containsKey("minPositionLong")) {
                long duration = event.getLongProperty("durationLong");
                long minPosition = event.getLongProperty("minPositionLong");
                long windowDuration = event.getLongProperty("liveWindowDurationLong");
                updateTimeline(duration, minPosition, windowDuration);
            } else {
                long duration = event.getLongProperty("duration");
                // These keys carry int values, which are widened to long here.
                long minPosition = event.getIntegerProperty("minPosition");
                long windowDuration = event.getIntegerProperty("liveWindowDuration");
                updateTimeline(duration, minPosition, windowDuration);
            }
        });
        addListener(EventType.STOP, event -> {
            timeline.reset();
        });
    }

    // Example: duration -1, minPosition 5000, windowDuration 30000 gives a window end of 35000
    // with minPosition kept at 5000, while duration 60000 gives a window end of 60000 with
    // minPosition set to 0.
    private void updateTimeline(long duration, long minPosition, long windowDuration) {
        String output;
        // -1 means no duration is known, so the live window is used instead
        if (duration != -1L) {
            output = String.format("duration: maxPosition: %s duration: %s", duration, duration);
            minPosition = 0;
        } else {
            output = String.format("minPosition + windowDuration: minPosition %s maxPosition %s windowDuration %s",
                    minPosition, minPosition + windowDuration, windowDuration);
            duration = minPosition + windowDuration;
        }
        LogInstrumentation.d(TAG, String.format("updateTimeline - setting maxPosition to %s", output));
        ((DynamicTimeline) timeline).updatePlayableWindow(minPosition, duration);
    }

    /**
     * Resets this component.  Stops listening for events.
     */
    public void reset() {
        // Unlike the STOP handler, this does not reset the timeline; it only removes this
        // component's event listeners.
        removeListeners();
    }
}
