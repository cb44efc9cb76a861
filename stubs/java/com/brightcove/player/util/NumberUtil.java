// Stand-in for the Brightcove player SDK's util.NumberUtil (not the real SDK).
package com.brightcove.player.util;

public final class NumberUtil {
    private NumberUtil() {
    }

    /** The long as an int, clamped to the int range. */
    public static int safeLongToInt(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }
}
