/*
 * Flags a batch of journey records as sent or unsent in JourneyStore once an upload result is
 * known. Each write holds DatabaseLocks.journeys and opens a new JourneyStore for the context kept
 * in the shared SyncState.
 */
package app.network;

import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;
import com.norrilor.serendipity.internal.storage.database.JourneyStore;

import java.util.ArrayList;

import sync.SyncListener;

public final class EventStoreCallback implements SyncListener {
  public final SyncState syncState;
  public final ArrayList records;

  public EventStoreCallback(SyncState syncState, ArrayList records) {
    this.syncState = syncState;
    this.records = records;
  }

  @Override
  public void onSuccess() {
    synchronized (DatabaseLocks.journeys) {
      final JourneyStore database = new JourneyStore(syncState.context);
      database.markSentStatus(records, true);
    }
  }

  @Override
  public void onFailure() {
    synchronized (DatabaseLocks.journeys) {
      final JourneyStore database = new JourneyStore(syncState.context);
      database.markSentStatus(records, false);
    }
  }
}
