// Stand-in for the Brightcove player SDK's logging.Log (not the real SDK): writes to the platform log.
package com.brightcove.player.logging;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
