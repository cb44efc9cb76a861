/*
 * Holds LOG_TAG, a compile-time string constant usable as a log tag.
 */
package com.velvatix.mobile.core.data.sync;

import org.jetbrains.annotations.NotNull;

public final class SyncConstants {
    @NotNull
    public static final String LOG_TAG = "SyncManager";
}
