/*
 * Static helpers that compute the hour, minute and second parts of a Duration and truncate it to a
 * unit; because % keeps the sign, negative durations give negative parts.
 */
package j$.time;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalUnit;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.util.Objects;

public final class DesugarDuration
{
  public static int toHoursPart(Duration duration)
  {
    return (int)(duration.toHours() % 24L);
  }

  public static int toMinutesPart(Duration duration)
  {
    return (int)(duration.toMinutes() % 60L);
  }

  public static int toSecondsPart(Duration duration)
  {
    return (int)(duration.getSeconds() % 60L);
  }

  public static Duration truncatedTo(Duration duration, TemporalUnit unit)
  {
    long s = duration.getSeconds();
    int ns = duration.getNano();
    Objects.requireNonNull(unit, "unit");
    if (unit == ChronoUnit.SECONDS) {
      // Negative durations with a fraction take the general path: -1.5s is s=-2, ns=500000000, so
      // ofSeconds(s) would give -2s, while the division below yields -1s.
      if ((s >= 0) || (ns == 0))
        return Duration.ofSeconds(s);
    }
    if (unit == ChronoUnit.NANOS) {
      return duration;
    }
    Duration unitDur = unit.getDuration();
    if (unitDur.getSeconds() > 86400L) {
      throw new UnsupportedTemporalTypeException("Unit is too large to be used for truncation");
    }
    long dur = unitDur.toNanos();
    if (86400000000000L % dur != 0L) {
      throw new UnsupportedTemporalTypeException("Unit must divide into a standard day without remainder");
    }
    // Nanos within the day, signed like s, so the integer division rounds toward zero.
    long nod = s % 86400L * 1000000000L + ns;
    long result = nod / dur * dur;
    return duration.plusNanos(result - nod);
  }
}
