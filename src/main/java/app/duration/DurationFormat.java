/*
 * Holds String.format patterns for the hour and minute parts, plus a wrapper that joins two parts
 * before "left"; each part keeps a trailing space so the parts can be concatenated directly.
 */
package app.duration;

import org.jetbrains.annotations.NotNull;

/**
 * Format strings used to describe a remaining duration.
 * **/
public final class DurationFormat {
    @NotNull
    public static final String hourFormat = "%sh ";
    @NotNull
    public static final String minuteFormat = "%s min ";
    @NotNull
    public static final String minutesFormat = "%s mins ";
    /**
     * For example, formatting with "2h " and "5 mins " gives "2h 5 mins left".
     */
    @NotNull
    public static final String remainingFormat = "%s%sleft";
    @NotNull
    public static final String lessThanMinute = "less than a minute ";
    @NotNull
    public static final String empty = "";
    public static final long zero = 0L;

}
