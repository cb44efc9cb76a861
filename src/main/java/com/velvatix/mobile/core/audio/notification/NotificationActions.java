/*
 * Holds string identifiers for three custom notification actions.
 */
package com.velvatix.mobile.core.audio.notification;

import org.jetbrains.annotations.NotNull;

/**
 * Custom actions definition for Notification
 */
public final class NotificationActions {

    /**
     * Literal constants are inlined into callers, so changing one requires recompiling them.
     */
    @NotNull
    public static final String PREVIOUS_ACTION = "PREVIOUS";

    @NotNull
    public static final String REWIND_ACTION = "REWIND_10";

    @NotNull
    public static final String FAST_FORWARD_ACTION = "FAST_FWD_10";
}
