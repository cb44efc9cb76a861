/*
 * Records a sessions upload result in two places. Session rows are updated in SessionDatabase
 * under DatabaseLocks.sessions. Linked records go through PreferenceStore.markLinkedSent, which
 * runs outside that lock. Both halves always get the same flag, true on success and false on
 * failure. SessionsCallback calls it with the upload outcome.
 */
package app.network;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;
import com.norrilor.serendipity.internal.storage.database.SessionDatabase;

import java.util.ArrayList;

import sync.SyncListener;

public final class MultiStoreCallback implements SyncListener {
  public final SyncState syncState;
  public final ArrayList records;
  public final ArrayList linkedRecords;

  public MultiStoreCallback(SyncState syncState, ArrayList records,
      ArrayList linkedRecords) {
    this.syncState = syncState;
    this.records = records;
    this.linkedRecords = linkedRecords;
  }

  @Override
  public void onSuccess() {
    synchronized (DatabaseLocks.sessions) {
      final SessionDatabase sessionStore = new SessionDatabase(syncState.context);
      sessionStore.markSessionsSent(records, true);
    }
    // Linked records are marked only after the session lock has been released.
    PreferenceStore.markLinkedSent(syncState.context, linkedRecords, true);
  }

  @Override
  public void onFailure() {
    synchronized (DatabaseLocks.sessions) {
      final SessionDatabase sessionStore = new SessionDatabase(syncState.context);
      sessionStore.markSessionsSent(records, false);
    }
    PreferenceStore.markLinkedSent(syncState.context, linkedRecords, false);
  }
}
