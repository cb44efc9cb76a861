/*
 * Holds one shared constant: a batch size of 500.
 */
package com.welredor.android.debug;

public final class DebugDefaults {
    public static final int batchSize = 500;
}
