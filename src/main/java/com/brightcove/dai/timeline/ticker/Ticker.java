/*
 * Contract for a playhead poller that observers register with. start(long) does nothing unless an
 * implementation overrides it.
 */
package com.brightcove.dai.timeline.ticker;

import androidx.annotation.NonNull;

public interface Ticker {

  enum Position {
    TICKER,
    PLAYER
  }

  void registerObserver(TickerObserver tickerObserver);

  void unregisterObserver(TickerObserver tickerObserver);

  void start(@NonNull Position position);

  default void start(long playheadPosition){};

  void stop();

  void tick();

  void reset();

  boolean isRunning();
}
