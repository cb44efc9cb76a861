/*
 * Records a profile upload result across three stores. Profile rows are updated in ProfileDatabase
 * under DatabaseLocks.profiles. Auxiliary and extra records are then updated through
 * PreferenceStore, outside that lock. Each outcome applies one flag to all three lists, true for
 * success and false for failure, always in the same order: profiles, then auxiliary, then extra.
 */
package app.network;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;
import com.norrilor.serendipity.internal.storage.database.ProfileDatabase;

import java.util.ArrayList;

import sync.SyncListener;

public final class TripleStoreCallback implements SyncListener {
  public final SyncState syncState;
  public final ArrayList records;
  public final ArrayList auxiliaryRecords;
  public final ArrayList extraRecords;

  public TripleStoreCallback(SyncState syncState,
      ArrayList records, ArrayList auxiliaryRecords,
      ArrayList extraRecords) {
    this.syncState = syncState;
    this.records = records;
    this.auxiliaryRecords = auxiliaryRecords;
    this.extraRecords = extraRecords;
  }

  @Override
  public void onSuccess() {
    synchronized (DatabaseLocks.profiles) {
      final ProfileDatabase profileStore = new ProfileDatabase(syncState.context);
      profileStore.markSent(records, true);
    }
    // Runs after the profile lock is released; these two PreferenceStore updates do not hold it.
    PreferenceStore.markAuxiliarySent(syncState.context, auxiliaryRecords, true);
    PreferenceStore.markExtraSent(syncState.context, extraRecords, true);
  }

  @Override
  public void onFailure() {
    synchronized (DatabaseLocks.profiles) {
      final ProfileDatabase profileStore = new ProfileDatabase(syncState.context);
      profileStore.markSent(records, false);
    }
    PreferenceStore.markAuxiliarySent(syncState.context, auxiliaryRecords, false);
    PreferenceStore.markExtraSent(syncState.context, extraRecords, false);
  }
}
