/*
 * Flags a batch of data records as sent on success or unsent on failure in DataDatabase.
 * AnalyticsCallback drives it with the upload result. Each write holds DatabaseLocks.data and uses
 * a new DataDatabase for the shared context.
 */
package app.network;

import com.norrilor.serendipity.internal.storage.database.DataDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;

import java.util.ArrayList;

import sync.SyncListener;

public final class DataStoreCallback implements SyncListener {
  public final SyncState syncState;
  public final ArrayList records;

  public DataStoreCallback(SyncState syncState, ArrayList records) {
    this.syncState = syncState;
    this.records = records;
  }

  @Override
  public void onSuccess() {
    synchronized (DatabaseLocks.data) {
      final DataDatabase database = new DataDatabase(syncState.context);
      database.markSentStatus(records, true);
    }
  }

  @Override
  public void onFailure() {
    synchronized (DatabaseLocks.data) {
      final DataDatabase database = new DataDatabase(syncState.context);
      database.markSentStatus(records, false);
    }
  }
}
