package com.brightcove.ssai;

import androidx.annotation.NonNull;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.ssai.timeline.ticker.Ticker;
import com.brightcove.ssai.timeline.ticker.TickerObserver;

import java.util.Map;

/**
 * This is intended to handle player events and act as a bridge between the player events and
 * the SSAI plugin's Ticker. These are the events getting handled here:
 * didPlay, didPause, completed, progress, didSeekTo and seekTo.
 * Progress events are consumed after the Ticker is stopped; that is, the events are stopped
 * from being propagated. The consuming mechanism is disabled again by a {@link TickerObserver}
 * instance that is attached to the Ticker and receives updates about the player's playhead
 * progress.
 */
@Emits(events = {})
@ListensFor(events = {"seekTo", "didSeekTo", "didPlay", "didPause",
        "completed", "progress"})
class TickerEventHandler extends AbstractComponent {
    // Sentinel for "no seek position found"; a seek to -1 is treated the same way.
    private static final long NON_STARTED_POSITION = -1;
    private final TickerEventObserver mTickerEventObserver;
    private Ticker mTicker;
    private boolean mShouldStopProgressEvent;
    private boolean mIsRestore;

    public TickerEventHandler(@NonNull EventEmitter eventEmitter, @NonNull Ticker ticker) {
        super(eventEmitter, TickerEventHandler.class);
        mTicker = ticker;
        mTickerEventObserver = new TickerEventObserver();

        // didPlay starts the Ticker at its own position, didSeekTo restarts it, and pause,
        // completion and seekTo stop it.
        addListener("didPlay", new StartTickerHandler());
        addListener("didSeekTo", new SeekTickerHandler());
        StopTickerHandler stopTickerHandler = new StopTickerHandler();
        addListener("didPause", stopTickerHandler);
        addListener("completed", stopTickerHandler);
        addListener("seekTo", stopTickerHandler);
        addListener("progress", new ProgressHandler());
    }

    public TickerObserver getTickerEventObserver() {
        return mTickerEventObserver;
    }

    private class ProgressHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            // While set, progress events stop propagating and their default is prevented. The next
            // Ticker tick clears it.
            if (mShouldStopProgressEvent) {
                event.stopPropagation();
                event.preventDefault();
            }
        }
    }

    private class TickerEventObserver implements TickerObserver {

        @Override
        public void onTick(long position,long duration) {
            // The first tick after a restart lets progress events through again.
            mShouldStopProgressEvent = false;
        }

    }

    private class StartTickerHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            mTicker.start(Ticker.Position.TICKER);
        }
    }

    private class SeekTickerHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            if (mIsRestore) {
                // A restore seek position was set when the Ticker stopped,
                // so the Ticker restarts from the player's position.
                mTicker.start(Ticker.Position.PLAYER);
                mIsRestore = false;
            } else {
                // Without a seek position, the Ticker starts from the player's position.
                Map<String, Object> properties = event.getProperties();
                long position = NON_STARTED_POSITION;

                if (properties.containsKey("seekPositionLong") || properties.containsKey("seekPosition")) {
                    if (properties.containsKey("seekPositionLong")) {
                        position = event.getLongProperty("seekPositionLong");
                    } else {
                        position = event.getIntegerProperty("seekPosition");
                    }
                }

                if (position != NON_STARTED_POSITION) {
                    mTicker.start(position);
                } else {
                    mTicker.start(Ticker.Position.PLAYER);
                }
            }
        }
    }

    private class StopTickerHandler implements EventListener {

        @Override
        public void processEvent(Event event) {
            // Every stop overwrites mIsRestore, so only the latest stop event decides whether the
            // next didSeekTo restores.
            mTicker.stop();
            // Consume any further Progress events so that the player's UI doesn't get updated.
            mShouldStopProgressEvent = true;
            // The Ticker needs to be restored when the event carries a restore seek position.
            mIsRestore = event.getProperties().containsKey("restoreSeekPositionLong")
                    || event.getProperties().containsKey("restoreSeekPosition");
        }
    }
}
