/*
 * Records the outcome of a consumption upload by flagging a single RetrofitConsumption as sent or
 * unsent in ConsumptionDatabase. Both paths open a fresh database helper for the shared context
 * and hold DatabaseLocks.consumptions during the write. As a result, they run one at a time with
 * any other code that synchronises on that lock.
 */
package app.network;

import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumption;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;

import sync.SyncListener;

public final class ConsumptionStoreCallback implements SyncListener {
  public final SyncState syncState;
  public final RetrofitConsumption consumption;

  public ConsumptionStoreCallback(SyncState syncState, RetrofitConsumption consumption) {
    this.syncState = syncState;
    this.consumption = consumption;
  }

  @Override
  public void onSuccess() {
    synchronized (DatabaseLocks.consumptions) {
      final ConsumptionDatabase database = new ConsumptionDatabase(syncState.context);
      database.markSent(consumption, true);
    }
  }

  @Override
  public void onFailure() {
    synchronized (DatabaseLocks.consumptions) {
      final ConsumptionDatabase database = new ConsumptionDatabase(syncState.context);
      database.markSent(consumption, false);
    }
  }
}
