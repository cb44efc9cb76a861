package com.brightcove.dai.seek;

import androidx.annotation.NonNull;

import com.brightcove.dai.timeline.TimelineManager;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.event.ListensFor;

import java.util.HashSet;
import java.util.Set;

/**
 * One handler serves both events. A seek start and its end reach the listeners through the same
 * path.
 */
@ListensFor(events = {EventType.SEEK_TO, EventType.DID_SEEK_TO})
public class SeekManager extends AbstractComponent {

    private final TimelineManager timelineManager;
    // As a HashSet, a listener added twice is held once and the call order is unspecified.
    // Callbacks must not add or remove listeners while being notified.
    private final Set<SeekListener> seekListeners = new HashSet<>();

    public SeekManager(EventEmitter eventEmitter, TimelineManager timelineManager) {
        super(eventEmitter);
        this.timelineManager = timelineManager;
        SeekHandler handler = new SeekHandler();
        addListener(EventType.SEEK_TO, handler);
        addListener(EventType.DID_SEEK_TO, handler);
    }

    public class SeekHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            switch (event.getType()) {
                case EventType.SEEK_TO:
                    handleSeekToEvent(event);
                    break;
                case EventType.DID_SEEK_TO:
                    notifySeekEnded();
                    break;
                default:
                    break;
            }
        }

        /**
         * Events that already carry an original seek position are passed through untouched. This
         * keeps the content mapping in restoreSeek from being applied on top of itself.
         */
        private void handleSeekToEvent(Event event) {
            if (event.properties.containsKey("originalSeekPosition") ||
                    event.properties.containsKey("originalSeekPositionLong")) {
                return;
            }
            //original begin position
            long from = event.properties.containsKey("fromSeekPositionLong") ?
                    event.getLongProperty("fromSeekPositionLong") :
                    event.getIntegerProperty("fromSeekPosition");

            // Each position prefers its long key and falls back to the int key.
            long restoreValue = event.properties.containsKey("restoreSeekPositionLong") ?
                    event.getLongProperty("restoreSeekPositionLong") :
                    event.getIntegerProperty("restoreSeekPosition");
            // no restore position: consume the seek and notify the listeners
            if (restoreValue == -1) {
                // The event is consumed here, so no later listener or default handling acts on it.
                // Only the SeekListeners hear of the seek.
                event.preventDefault();
                event.stopPropagation();

                long to = event.properties.containsKey("seekPositionLong") ?
                        event.getLongProperty("seekPositionLong") :
                        event.getIntegerProperty("seekPosition");
                notifySeekStarted(from, to);
            } else {
                // With a restore position the event keeps going, carrying the mapped position
                // added below.
                restoreSeek(event, restoreValue);
            }
        }

        /**
         * The restore value is a stream time and is turned into content time. The integer key
         * holds it as an int and the long key holds the full value.
         */
        private void restoreSeek(Event event, long value) {
            long originalSeekPosition = timelineManager.getContentPosition(value);
            event.properties.put("originalSeekPosition", (int) originalSeekPosition);
            event.properties.put("originalSeekPositionLong", originalSeekPosition);
        }
    }

    private void notifySeekEnded() {
        for (SeekListener listener : seekListeners) {
            listener.onSeekEnd();
        }
    }

    private void notifySeekStarted(long from, long to) {
        for (SeekListener listener : seekListeners) {
            listener.onSeekTo(from, to);
        }
    }

    /**
     * Adds a {@link SeekListener} to this manager
     *
     * @param listener the {@link SeekListener} to add
     * @return true if the listener is added successfully
     */
    public boolean addSeekListener(@NonNull SeekListener listener) {
        return seekListeners.add(listener);
    }

    /**
     * Removes all {@link SeekListener}s from this manager
     */
    public void removeAllSeekListeners() {
        seekListeners.clear();
    }

    /**
     * Removes all {@link SeekListener}s from this manager and all registered {@link com.brightcove.player.event.EventListener}s for this component.
     */
    @Override
    public void removeListeners() {
        // Detaches the event listeners first, then drops the seek listeners.
        super.removeListeners();
        removeAllSeekListeners();
    }

    /**
     * Removes the specified {@link SeekListener} from this manager.
     *
     * @param listener the SeekListener to remove
     * @return true if the listener is removed successfully
     */
    public boolean removeSeekListener(@NonNull SeekListener listener) {
        return seekListeners.remove(listener);
    }
}
