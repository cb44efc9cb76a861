/*
 * Formats an epoch-millisecond time with the caller's SimpleDateFormat, so the pattern and time
 * zone come from that formatter.
 */
package audiences;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateFormatter {
    public static String formatDate(long timeMillis, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(timeMillis));
    }
}
