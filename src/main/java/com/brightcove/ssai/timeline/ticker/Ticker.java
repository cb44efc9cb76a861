/*
 * Contract for a position source that drives observers with ticks, starting either from its own
 * last position or from the player's. The default start(long) does nothing.
 */
package com.brightcove.ssai.timeline.ticker;

import androidx.annotation.NonNull;

public interface Ticker {

    enum Position {
        TICKER, PLAYER
    }

    default void start(long startPosMillis) {
        return;
    }

    void start(@NonNull Position pos);

    boolean isRunning();

    void registerObserver(@NonNull TickerObserver tickerObserver);

    void reset();

    void stop();

    void tick();

    void unregisterObserver(@NonNull TickerObserver tickerObserver);

}
