/*
 * Reports connectivity changes through ConnectivityReporter, using the application context and the
 * given store, on a background-priority thread.
 */
package app.background.tasks;

import android.content.Context;
import android.os.Process;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import connectivity.ConnectivityReporter;

public final class StorageRefreshTask implements Runnable {
    private final Context context;
    private final PreferenceStore store;

    public StorageRefreshTask(Context context, PreferenceStore store) {
        this.context = context;
        this.store = store;
    }

    @Override
    public void run() {
        // The priority change affects the executing thread, not the one that built the task.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        ConnectivityReporter.reportConnectivityChanges(context.getApplicationContext(), this.store);
    }
}
