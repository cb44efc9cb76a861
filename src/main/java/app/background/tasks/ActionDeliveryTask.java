/*
 * Hands the stored items to ActionDeliverer, using the application context and the given
 * preference store, on a thread running at background priority.
 */
package app.background.tasks;

import android.content.Context;
import android.os.Process;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import delivery.ActionDeliverer;

import java.util.ArrayList;
import java.util.List;

public final class ActionDeliveryTask implements Runnable {
    private final List items;
    private final Context context;
    private final PreferenceStore store;

    public ActionDeliveryTask(Context context, PreferenceStore store, List items) {
        this.items = items;
        this.store = store;
        this.context = context;
    }

    @Override
    public void run() {
        // Lowers the priority of whichever thread runs this task, not the thread that built it.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // A fresh ArrayList copy is passed, so anything the deliverer adds or removes leaves this
        // task's list untouched.
        ActionDeliverer.deliver(context.getApplicationContext(), this.store,
                new ArrayList<>(this.items));
    }
}
