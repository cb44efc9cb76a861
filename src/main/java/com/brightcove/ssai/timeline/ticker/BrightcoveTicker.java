/*
 * Polls the player's current position on the main thread every 20 ms and reports forward movement
 * to registered observers as a pair of previous and new positions. start cancels any pending poll,
 * sets the baseline position, then posts the runnable, which keeps rescheduling itself while the
 * started flag stays true. stop takes one last reading before halting. reset halts without a
 * reading, sets the baseline to zero and drops every observer.
 */
package com.brightcove.ssai.timeline.ticker;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.brightcove.player.display.VideoDisplayComponent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BrightcoveTicker implements Ticker {

    private static final int POLL_INTERVAL_MS = 20;

    private long mCurrentPlayheadPositionMillis;

    private boolean mIsStarted;

    /**
     * A copy-on-write set lets observers register or unregister from inside onTick without
     * breaking the loop, and it ignores duplicate registrations.
     */
    private final Set<TickerObserver> mTickerObservers = new CopyOnWriteArraySet<>();

    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    private Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsStarted) {
                tick();
                // Scheduling after the tick makes each gap 20 ms plus the time tick took.
                // internalStop clears the flag and removes the pending post, so the chain ends.
                mMainThreadHandler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };

    private VideoDisplayComponent mVideoDisplayComponent;

    public BrightcoveTicker(@NonNull VideoDisplayComponent vdc) {
        mVideoDisplayComponent = vdc;
    }

    @Override
    public void start(@NonNull Position pos) {
        switch (pos) {
            case PLAYER:
                start(mVideoDisplayComponent.getPlayerCurrentPosition());
                break;
            case TICKER:
                start(mCurrentPlayheadPositionMillis);
            default:
                break;
        }
    }

    private void internalStop() {
        mIsStarted = false;
        mMainThreadHandler.removeCallbacks(mTickRunnable);
    }

    @Override
    public void start(long startPosMillis) {
        internalStop();
        mCurrentPlayheadPositionMillis = startPosMillis;
        // Handler.post returns false if the main looper is quitting, and in that case isRunning
        // reports false.
        mIsStarted = mMainThreadHandler.post(mTickRunnable);
    }

    private void tickAndStop() {
        tick();
        internalStop();
    }

    @Override
    public boolean isRunning() {
        return mIsStarted;
    }

    @Override
    public void registerObserver(@NonNull TickerObserver tickerObserver) {
        mTickerObservers.add(tickerObserver);
    }

    @Override
    public void reset() {
        internalStop();
        mCurrentPlayheadPositionMillis = 0;
        mTickerObservers.clear();
    }

    @Override
    public void stop() {
        tickAndStop();
    }

    @Override
    public void tick() {
        final long newPosition = mVideoDisplayComponent.getPlayerCurrentPosition();

        // Only fires next tick event if new position > last position
        if (newPosition >= 0 && newPosition > mCurrentPlayheadPositionMillis) {
            // Example: with a baseline of 1000 and the player at 1020, observers get onTick(1000,
            // 1020) and the baseline becomes 1020. A later reading of 1010 fires nothing until the
            // player passes 1020 again.
            final long lastTickPosition = mCurrentPlayheadPositionMillis;
            mCurrentPlayheadPositionMillis = newPosition;
            for (TickerObserver observer : mTickerObservers) {
                observer.onTick(lastTickPosition, mCurrentPlayheadPositionMillis);
            }
        }
    }

    @Override
    public void unregisterObserver(@NonNull TickerObserver tickerObserver) {
        mTickerObservers.remove(tickerObserver);
    }
}
