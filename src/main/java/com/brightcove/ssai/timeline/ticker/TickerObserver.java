/*
 * Callback a ticker invokes with the previous and current playhead positions.
 */
package com.brightcove.ssai.timeline.ticker;

public interface TickerObserver {

  void onTick(long previousPosition, long currentPosition);
}
