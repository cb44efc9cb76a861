/*
 * Formats epoch-millisecond timestamps as text: a shared local date-time formatter for logs, and
 * an ISO-style string built on each call for a given UTC offset.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time formatting of the audience framework. Timestamps are epoch milliseconds; an offset is the
 * device's time-zone offset from UTC in milliseconds at the time of the timestamp.
 */
public final class TimeUtils {
    /**
     * Local date and time, as shown in the framework's logs and debug output. SimpleDateFormat is
     * not thread-safe: the framework formats with it in toString methods only.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

    private TimeUtils() {
    }

    /**
     * @return the timestamp as the wall-clock time at the given offset, e.g. 0 with offset 3600000
     * gives "1970-01-01T01:00:00+01:00"
     */
    public static String formatTimestamp(long timestamp, long offset) {
        // A new formatter on each call keeps formatTimestamp off the shared dateTimeFormat.
        // Pattern XXX prints the offset as +01:00, or as Z when the offset is zero.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.UK);
        TimeZone zone = TimeZone.getTimeZone("UTC");
        // setRawOffset takes an int, so the offset is narrowed. For example, -18000000 ends the
        // string with -05:00.
        zone.setRawOffset((int) offset);
        format.setTimeZone(zone);
        return format.format(new Date(timestamp));
    }
}
