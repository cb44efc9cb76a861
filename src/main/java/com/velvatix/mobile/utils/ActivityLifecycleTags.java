package com.velvatix.mobile.utils;

import org.jetbrains.annotations.NotNull;

/**
 * Log tag of the activity lifecycle callbacks.
 */
public final class ActivityLifecycleTags {
    /**
     * This string is the log tag, so changing it breaks log filters that match it.
     */
    @NotNull
    public static final String TAG = "ActivityLifecycleCallbacks";
}
