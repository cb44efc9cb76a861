/*
 * Builds a Ticker for a video view, a BrightcoveTicker polling that view's video display, and the
 * private constructor keeps the class from being instantiated.
 */
package com.brightcove.dai.timeline.ticker;

import androidx.annotation.NonNull;

import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.timeline.ticker.BrightcoveTicker;
import com.brightcove.ssai.timeline.ticker.Ticker;

public final class TickerFactory {

  private TickerFactory() {
  }

  @NonNull
  public static Ticker createTicker(@NonNull BaseVideoView baseVideoView) {
    return new BrightcoveTicker(baseVideoView.getVideoDisplay());
  }
}
