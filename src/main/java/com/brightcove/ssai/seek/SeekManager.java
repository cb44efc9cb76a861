package com.brightcove.ssai.seek;

import androidx.annotation.NonNull;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.ssai.timeline.Timeline;

import java.util.HashSet;
import java.util.Set;

/**
 * Responsible for seeking to appropriate positions according to the ads pods or content.
 */
@Emits(events = {"seekTo"})
@ListensFor(events = {"seekTo", "didSeekTo"})
public class SeekManager extends AbstractComponent {
    private Timeline mTimeline;
    // A HashSet ignores a second add of the same listener, and its notification order is not
    // defined.
    private Set<SeekListener> mSeekListeners = new HashSet<>();

    /**
     * Instantiates a {@link SeekManager} given a {@link Timeline}
     *
     * @param eventEmitter the emitter to listen on
     * @param timeline     the timeline used to translate seek positions
     */
    public SeekManager(EventEmitter eventEmitter, Timeline timeline) {
        super(eventEmitter, SeekManager.class);
        mTimeline = timeline;

        SeekHandler seekHandler = new SeekHandler();
        // Both event types go to one handler, which branches on the type.
        addListener("seekTo", seekHandler);
        addListener("didSeekTo", seekHandler);
    }

    private void notifySeekEnded() {
        for (SeekListener listener : mSeekListeners) {
            listener.onSeekEnd();
        }
    }

    private void notifySeekStarted(long position) {
        for (SeekListener listener : mSeekListeners) {
            listener.onSeekTo(position);
        }
    }

    /**
     * Resets the seek position to the relative playhead position of the timeline.
     *
     * @param seekEvent            the seek event to update
     * @param originalSeekPosition the absolute position to translate
     */
    private void restoreSeek(Event seekEvent, long originalSeekPosition) {
        // The absolute position becomes an offset inside an ad, or the content playhead inside
        // content. The integer key holds the value as an int, and the long key holds the full value.
        long restoreSeekPosition = mTimeline.getRelativePlayheadPosition(originalSeekPosition);
        seekEvent.properties.put("originalSeekPosition", (int) restoreSeekPosition);
        seekEvent.properties.put("originalSeekPositionLong", restoreSeekPosition);
    }

    /**
     * Adds a {@link SeekListener} that will be notified of any seek that starts and ends.
     *
     * @param listener will be called when any seeks occur
     * @return if the listener has been added
     */
    public boolean addSeekListener(@NonNull SeekListener listener) {
        return mSeekListeners.add(listener);
    }

    /**
     * Removes all SeekListeners {@link SeekManager#addSeekListener(SeekListener)}.
     */
    public void removeAllSeekListeners() {
        mSeekListeners.clear();
    }

    @Override
    public void removeListeners() {
        // SeekListeners are cleared as well, so removing the component's listeners also stops seek
        // notifications.
        super.removeListeners();
        removeAllSeekListeners();
    }

    /**
     * Removes a {@link SeekListener} that had been added earlier {@link SeekManager#addSeekListener(SeekListener)}.
     *
     * @param listener will stop receiving notifications when seeks are started and ended
     * @return if the listener had successfully been removed
     */
    public boolean removeSeekListener(@NonNull SeekListener listener) {
        return mSeekListeners.remove(listener);
    }

    public class SeekHandler implements EventListener {
        private void handleSeekToEvent(Event event) {
            // An event that already carries either originalSeekPosition key is left untouched.
            if (!event.properties.containsKey("originalSeekPosition")
                    && !event.properties.containsKey("originalSeekPositionLong")) {
                long restorePosition;

                // If both the long key and the integer key are present, the long key wins.
                if (event.properties.containsKey("restoreSeekPositionLong")) {
                    restorePosition = event.getLongProperty("restoreSeekPositionLong");
                } else {
                    restorePosition = event.getIntegerProperty("restoreSeekPosition");
                }

                // A restore position of -1 means this component takes over the seek. Default
                // handling and later listeners are stopped, and only SeekListeners learn the
                // target position.
                if (restorePosition == -1) {
                    event.preventDefault();
                    event.stopPropagation();

                    long seekPosition;

                    // The long key is preferred over the integer key here as well.
                    if (event.properties.containsKey("seekPositionLong")) {
                        seekPosition = event.getLongProperty("seekPositionLong");
                    } else {
                        seekPosition = event.getIntegerProperty("seekPosition");
                    }

                    // notify anybody who is interested that a seek has been initiated
                    notifySeekStarted(seekPosition);
                } else {
                    // Any other value is translated into a relative playhead position and written
                    // back onto the same event.
                    restoreSeek(event, restorePosition);
                }
            }
        }

        @Override
        public void processEvent(Event event) {
            String eventType = event.getType();

            switch (eventType) {
                case "seekTo":
                    handleSeekToEvent(event);
                    break;
                case "didSeekTo":
                    // Every didSeekTo ends a seek, including seeks that were never announced
                    // through notifySeekStarted.
                    notifySeekEnded();
                    break;
                default:
                    break;
            }
        }
    }
}
