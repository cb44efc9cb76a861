/*
 * Builds one a_2 from the given context and q_2 storage at construction and exposes it through a
 * public final field.
 */
package app.serendipity;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.q_2;

public final class ClusterHolder {
    public final com.norrilor.serendipity.internal.lifecycle.cluster.a_2 cluster;

    public ClusterHolder(Context context, q_2 storage) {
        this.cluster = new com.norrilor.serendipity.internal.lifecycle.cluster.a_2(context, storage);
    }
}
