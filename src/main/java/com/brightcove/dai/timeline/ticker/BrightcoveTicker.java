/*
 * Polls the player's playhead every 20 ms on the main thread and passes positions that move
 * forward to registered observers. start posts a runnable that posts itself again while isStarted
 * is set, and internalStop clears the flag and removes the pending post. stop makes one last tick
 * before halting, so observers get the latest position. Observers are kept in a copy-on-write set,
 * so tick walks a snapshot of them.
 */
package com.brightcove.dai.timeline.ticker;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.brightcove.player.display.VideoDisplayComponent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class BrightcoveTicker implements Ticker {

  private final String TAG = BrightcoveTicker.class.getSimpleName();

  private static final int POLL_INTERVAL_MS = 20;

  /**
   * Copy-on-write, so an observer may unregister from inside onTick, and adding one twice has no
   * effect.
   */
  private final Set<TickerObserver> tickerObservers = new CopyOnWriteArraySet<>();
  /**
   * Last position sent out. It only grows, except when start or reset sets it.
   */
  private long currentPlayheadPosition;
  private boolean isStarted;
  private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
  private VideoDisplayComponent videoDisplayComponent;

  private final Runnable tickRunnable = new Runnable() {
    @Override
    public void run() {
      // The loop runs on only while the flag is set, so clearing it ends polling even if a run is
      // already under way.
      if (isStarted) {
        tick();
        mainThreadHandler.postDelayed(this, POLL_INTERVAL_MS);
      }
    }
  };

  public BrightcoveTicker(@NonNull VideoDisplayComponent videoDisplayComponent) {
    this.videoDisplayComponent = videoDisplayComponent;
  }

  @Override
  public boolean isRunning() {
    return isStarted;
  }

  @Override
  public void registerObserver(@NonNull TickerObserver tickerObserver) {
    tickerObservers.add(tickerObserver);
  }

  @Override
  public void reset() {
    internalStop();
    currentPlayheadPosition = 0;
    // Also drops every observer, so they must register again after a reset.
    tickerObservers.clear();
  }

  @Override
  public void start(@NonNull Position position) {
    switch (position) {
      case TICKER:
        // TICKER resumes from the last position sent out, and PLAYER restarts from the player's
        // live position.
        start(currentPlayheadPosition);
        break;
      case PLAYER:
        start(videoDisplayComponent.getPlayerCurrentPosition());
        break;
      default:
        break;
    }
  }

  @Override
  public void start(long playheadPosition) {
    // Stops first so the runnable is never queued twice.
    internalStop();
    currentPlayheadPosition = playheadPosition;
    // Handler.post returns false if the main looper is quitting, and then the ticker stays
    // stopped.
    isStarted = mainThreadHandler.post(tickRunnable);
  }

  @Override
  public void stop() {
    tickAndStop();
  }

  @Override
  public void tick() {
    long newPlayerPosition = videoDisplayComponent.getPlayerCurrentPosition();
    // Only non-negative, strictly larger positions notify. For example, with the ticker at 5000
    // and the player moved back to 3000, nothing fires until the player passes 5000.
    if (newPlayerPosition >= 0 && newPlayerPosition > currentPlayheadPosition) {
      long previousPlayheadPosition = currentPlayheadPosition;
      currentPlayheadPosition = newPlayerPosition;
      for (TickerObserver tickerObserver : tickerObservers) {
        tickerObserver.onTick(previousPlayheadPosition, currentPlayheadPosition);
      }
    }
  }

  @Override
  public void unregisterObserver(@NonNull TickerObserver tickerObserver) {
    tickerObservers.remove(tickerObserver);
  }

  private void internalStop() {
    isStarted = false;
    mainThreadHandler.removeCallbacks(tickRunnable);
  }

  private void tickAndStop() {
    tick();
    internalStop();
  }
}
