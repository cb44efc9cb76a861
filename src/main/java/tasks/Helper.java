/*
 * Sets the process-wide DebugFlags.flag to 1 and returns a message naming the app's package.
 */
package tasks;

import android.content.Context;

import util.DebugFlags;

/**
 * Debug switches of the framework.
 */
public final class Helper {

    /**
     * Turns on the framework's debug output for the rest of the process.
     *
     * @return a line saying what was switched on, for the caller's log
     */
    public static String enableLifecycleDebug(Context context) {
        // Static field, so every reader sees the change until the process ends or something resets
        // it.
        DebugFlags.flag = 1;
        return "lifecycle debug enabled for " + context.getPackageName();
    }
}
