/*
 * Does the same work as StorageRefreshTask: it reports connectivity changes through
 * ConnectivityReporter at background thread priority, using the application context.
 */
package app.background.tasks;

import android.content.Context;
import android.os.Process;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import connectivity.ConnectivityReporter;

public final class StorageSyncTask implements Runnable {
  private final Context context;
  private final PreferenceStore store;

  public StorageSyncTask(Context context, PreferenceStore store) {
    this.context = context;
    this.store = store;
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    ConnectivityReporter.reportConnectivityChanges(context.getApplicationContext(), this.store);
  }
}
