// Stand-in for the Brightcove player SDK's util.StringUtil (not the real SDK).
package com.brightcove.player.util;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour up. */
    public static String stringForTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
