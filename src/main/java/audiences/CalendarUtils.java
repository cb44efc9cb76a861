/*
 * Reads one Calendar field for an epoch-millisecond time, using the default time zone and locale
 * of Calendar.getInstance.
 */
package audiences;

import java.util.Calendar;

public abstract class CalendarUtils {
    public static int getCalendarField(long timeMillis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(field);
    }
}
