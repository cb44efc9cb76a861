/*
 * Ignores both outcomes, for uploads whose result needs no local bookkeeping.
 */
package app.network;

import sync.SyncListener;

public final class NoOpCallback implements SyncListener {
  @Override
  public void onSuccess() {
    // ignore
  }

  @Override
  public void onFailure() {
    // ignore
  }
}
