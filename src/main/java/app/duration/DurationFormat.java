package app.duration;

import annotations.NonNullField;

/**
 * Format strings used to describe a remaining duration.
 * **/
public final class DurationFormat {
    @NonNullField
    public static final String hourFormat = "%sh ";
    /**
     * Singular form; each part keeps its trailing space.
     */
    @NonNullField
    public static final String minuteFormat = "%s min ";
    @NonNullField
    public static final String minutesFormat = "%s mins ";
    /**
     * Two slots in order: "1h " and "5 mins " give "1h 5 mins left".
     */
    @NonNullField
    public static final String remainingFormat = "%s%sleft";
    @NonNullField
    public static final String lessThanMinute = "less than a minute ";
    @NonNullField
    public static final String empty = "";
    public static final long zero = 0L;

}
