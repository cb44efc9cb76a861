/*
 * Defers building an a_2 from the stored context and q_2 storage until call, then returns whatever
 * its d method gives for delayMillis; each call builds a fresh a_2.
 */
package app.serendipity;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.q_2;

import java.util.concurrent.Callable;

public final class ClusterCallable implements Callable {
    public final Context context;
    public final q_2 storage;
    public final long delayMillis;

    public ClusterCallable(Context context, q_2 storage, long delayMillis) {
        this.context = context;
        this.storage = storage;
        this.delayMillis = delayMillis;
    }

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        Context context = this.context;
        q_2 storage = this.storage;
        return new com.norrilor.serendipity.internal.lifecycle.cluster.a_2(context, storage).d(this.delayMillis);
    }
}
