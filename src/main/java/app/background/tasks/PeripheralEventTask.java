/*
 * Passes a peripheral event's intent, action ID, store and application context to
 * PeripheralReceiver.handleEvent on a background-priority thread.
 */
package app.background.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.norrilor.serendipity.internal.receiver.PeripheralReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

public final class PeripheralEventTask implements Runnable {
    private final Intent intent;
    private final Context context;
    private final PreferenceStore store;
    private final String actionId;

    public PeripheralEventTask(PeripheralReceiver receiver, Intent intent, Context context, PreferenceStore store, String actionId) {
        this.intent = intent;
        this.context = context;
        this.store = store;
        this.actionId = actionId;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Only SecurityException is swallowed; any other exception still propagates to the running
        // thread.
        try {
            PeripheralReceiver.handleEvent(context.getApplicationContext(), store, intent, actionId);
        } catch (SecurityException e) {
            // The event is dropped when access is denied.
        }
    }
}
