/*
 * Rewrites standard playback events in place, so the progress UI follows the content timeline from
 * TimelineManager rather than the raw stream. On progress it adds the relative duration and
 * position next to the original playhead. While an ad plays, it also stops the event and re-emits
 * its properties as adProgress with the ad's duration, id and title. On completed it moves the
 * progress bar to the full content duration. On videoDurationChanged it replaces the stream
 * duration with the content duration. Each value is written under an int key and a matching Long
 * key.
 */
package com.brightcove.dai.ui;

import androidx.annotation.NonNull;

import com.brightcove.dai.ad.Ad;
import com.brightcove.dai.timeline.TimelineManager;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.NumberUtil;

/**
 * This class intercepts/modifies the content/ad standard events like "progress",
 * "completed", "videoDurationChanged" and does
 * some checks/actions whenever an Ad is also playing.
 */
@Emits(events = { "adProgress" })
@ListensFor(events = {
        "progress",
        "completed",
        "videoDurationChanged"
})
public class PlaybackProgressUIHandler extends AbstractComponent {

    @NonNull
    private final TimelineManager timelineManager;

    private final String TAG = PlaybackProgressUIHandler.class.getSimpleName();

    public PlaybackProgressUIHandler(@NonNull EventEmitter eventEmitter,
                                     @NonNull TimelineManager timelineManager) {
        super(eventEmitter);
        this.timelineManager = timelineManager;
        // Registered at construction, so the handlers act on every matching event until
        // removeListeners is called.
        this.addListener("progress", new ProgressEventHandler());
        this.addListener("completed", new CompletedEventHandler());
        this.addListener("videoDurationChanged", new VideoDurationChangedEventHandler());
    }

    public class ProgressEventHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            long playheadPosition;

            // Prefers the long playhead and falls back to the int one.
            if (event.properties.containsKey("playheadPositionLong")) {
                playheadPosition = event.getLongProperty("playheadPositionLong");
            } else {
                playheadPosition = event.getIntegerProperty("playheadPosition");
            }

            // safeLongToInt narrows the value for the int key, while the Long key keeps the full
            // value.
            event.properties.put("duration", NumberUtil.safeLongToInt(timelineManager.getCurrentRelativeDuration()));
            event.properties.put("durationLong", timelineManager.getCurrentRelativeDuration());

            // The raw stream playhead is kept under its own keys, because the progress bar
            // position written next is the relative one.
            event.properties.put("originalPlayheadPosition", NumberUtil.safeLongToInt(playheadPosition));
            event.properties.put("originalPlayheadPositionLong", playheadPosition);
            event.properties.put("progressBarPlayheadPosition", NumberUtil.safeLongToInt(timelineManager.getCurrentRelativePosition()));
            event.properties.put("progressBarPlayheadPositionLong", timelineManager.getCurrentRelativePosition());

            // During an ad the event goes no further down the chain, and its data goes out only
            // through the adProgress event emitted below.
            if (timelineManager.isPlayingAd()) {
                // We want to stop the emitted event from being processed by the MediaController.
                event.stopPropagation();
                event.preventDefault();

                Ad ad = timelineManager.getCurrentAdPlaying();
                // Overwrites the relative duration set above with the ad's own duration; with no
                // current ad, zeros and empty strings are used instead.
                event.properties.put("duration", ad != null ? NumberUtil.safeLongToInt(ad.getDuration()) : 0);
                event.properties.put("durationLong", ad != null ? ad.getDuration() : 0L);
                event.properties.put("adId", ad != null ? ad.getAdID() : "");
                event.properties.put("adTitle", ad != null ? ad.getAdTitle() : "");

                // AdOverlayHandler listens for this event to update the ad countdown.
                eventEmitter.emit("adProgress", event.properties);
            }
        }
    }

    public class CompletedEventHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            // Setting the bar position equal to the duration leaves the progress bar full at the
            // end of playback.
            event.properties.put("duration", NumberUtil.safeLongToInt(timelineManager.getContentDuration()));
            event.properties.put("durationLong", timelineManager.getContentDuration());
            event.properties.put("progressBarPlayheadPosition", NumberUtil.safeLongToInt(timelineManager.getContentDuration()));
            event.properties.put("progressBarPlayheadPositionLong", timelineManager.getContentDuration());
        }
    }

    public class VideoDurationChangedEventHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            long contentDuration = event.properties.containsKey("durationLong") ? event.getLongProperty("durationLong") : event.getIntegerProperty("duration");
            // A duration of -1 passes through unchanged; any other value is replaced by the
            // content duration from the timeline manager.
            if (contentDuration != -1L) {
                contentDuration = timelineManager.getContentDuration();
                event.properties.put("duration", NumberUtil.safeLongToInt(contentDuration));
                event.properties.put("durationLong", contentDuration);
            }
        }
    }
}
