/*
 * Holds one shared constant, timeoutMillis, set to 5000.
 */
package com.welredor.android.debug;

public final class DebugTimeouts {
    public static final int timeoutMillis = 5000;
}
