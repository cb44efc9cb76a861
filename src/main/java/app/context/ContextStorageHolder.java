package app.context;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.q_2;

/**
 * Holder for app context and storage.
 */
public final class ContextStorageHolder {
    /**
     * Wraps both arguments in a ContextHolder, which keeps only the context.
     */
    public final ContextHolder storage;

    /**
     * @param context   SDK Context
     * @param storage   SDK storage
     */
    public ContextStorageHolder(final Context context, final q_2 storage) {
        this.storage = new ContextHolder(context, storage);
    }
}
