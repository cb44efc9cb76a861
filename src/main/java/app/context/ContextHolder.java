package app.context;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.q_2;

/**
 * Immutable holder: its single field is final and set once in the constructor.
 */
public final class ContextHolder {
    public final Context context;

    /**
     * Holds the given {@link Context}; the storage is not kept.
     *
     * @param context   SDK Context
     * @param storage   SDK storage
     */
    public ContextHolder(final Context context, final q_2 storage) {
        this.context = context;
    }
}
