package app.evvanor

import android.content.Context
import com.velvatix.mobile.R.string as ResourceIds
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Turns millisecond and time values into localized strings from ResourceIds.
 */
class DurationFormatter @Inject constructor(
    @ApplicationContext private val context: Context,

) {

    @JvmName("formatElapsedMillis")
    fun formatElapsedMillis(millis: Long?): String {
        // Null counts as zero. The hours part is taken modulo 24, so whole days are dropped:
        // 90,000,000 ms (25 h) shows as 1 h. Negative input has no positive part and shows the
        // zero text.
        val durationMillis = millis ?: 0L

        val hours = TimeUnit.MILLISECONDS
            .toHours(durationMillis)
            .toInt() % 24

        val minutes = TimeUnit.MILLISECONDS
            .toMinutes(durationMillis)
            .toInt() % 60

        val seconds = TimeUnit.MILLISECONDS
            .toSeconds(durationMillis)
            .toInt() % 60

        // The largest non-zero unit picks the format. 3,723,000 ms shows 1 h 2 m 3 s, and 62,000
        // ms shows 1 m 2 s.
        return when {
            hours > 0 -> {
                context.getString(ResourceIds.elapsedHoursMinutesSeconds, hours, minutes, seconds)
            }
            minutes > 0 -> {
                context.getString(ResourceIds.elapsedMinutesSeconds, minutes, seconds)
            }
            seconds > 0 -> {
                context.getString(ResourceIds.elapsedSeconds, seconds)
            }
            else -> {
                context.getString(ResourceIds.elapsedZero)
            }
        }
    }

    fun formatMillisDuration(millis: Long?): String {
        // Same rules as formatElapsedMillis.
        val durationMillis = millis ?: 0L

        val hours = TimeUnit.MILLISECONDS
            .toHours(durationMillis)
            .toInt() % 24

        val minutes = TimeUnit.MILLISECONDS
            .toMinutes(durationMillis)
            .toInt() % 60

        val seconds = TimeUnit.MILLISECONDS
            .toSeconds(durationMillis)
            .toInt() % 60

        return when {
            hours > 0 -> {
                context.getString(ResourceIds.elapsedHoursMinutesSeconds, hours, minutes, seconds)
            }
            minutes > 0 -> {
                context.getString(ResourceIds.elapsedMinutesSeconds, minutes, seconds)
            }
            seconds > 0 -> {
                context.getString(ResourceIds.elapsedSeconds, seconds)
            }
            else -> {
                context.getString(ResourceIds.elapsedZero)
            }
        }
    }

    /**
     * For display purposes. Returns empty string if null.
     */
    @JvmName("formatDurationOrEmpty")
    fun formatDurationOrEmpty(millis: Long?): String {
        // Null gives "", while zero or negative gives the zero text, so unknown and zero stay
        // distinct.
        if (millis == null) {
            return ""
        }

        if (millis <= 0) {
            return context.getString(ResourceIds.durationZero)
        }

        // Let's convert milliseconds to an Java Duration
        val duration = Duration.ofMillis(millis)

        // We can use Java's native methods for getting parts of duration
        val hours = duration.toHoursPart()
        // Parts are within one day, and seconds are ignored once a minute is reached. 3,660,000 ms
        // gives hours and minutes, 3,600,000 ms gives hours only, and 45,000 ms gives the
        // under-a-minute text.
        val minutes = duration.toMinutesPart()
        val seconds = duration.toSecondsPart()

        // Now we'll format based on what parts we have
        return when {
            // Show hours and minutes if we have at least an hour and a minute
            hours > 0 && minutes >= 1 -> context.getString(ResourceIds.durationHoursMinutes, hours, minutes)

            // Show only hours if we have full hours and no extra minutes
            hours > 0 && minutes < 1 -> context.getString(ResourceIds.durationHours, hours)

            // Show only minutes if less than an hour
            minutes >= 1 -> context.getString(ResourceIds.durationMinutes, minutes)

            // Less than a minute but more than 0 seconds
            minutes < 1 && seconds > 0 -> context.getString(ResourceIds.durationUnderMinute)

            // Any other case returns an empty string
            else -> ""
        }
    }

    fun formatRemainingDuration(duration: java.time.Duration, elapsedMillis: Long): String {
        // Truncated to whole minutes: a 60-minute show with 125,000 ms elapsed leaves 57m55s and
        // shows 57 minutes. Under a minute left, or elapsed past the duration, leaves zero or
        // negative parts and gives the zero text.
        val currentPosition = duration.minusMillis(elapsedMillis).truncatedTo(ChronoUnit.MINUTES)

        val hours = currentPosition.toHoursPart()
        val minutes = currentPosition.toMinutesPart()
        val seconds = currentPosition.toSecondsPart()

        return when {
            // Show hours and minutes if we have at least an hour and a minute
            hours > 0 && minutes >= 1 -> context.getString(ResourceIds.remainingHoursMinutes, hours, minutes)

            // Show only hours if we have full hours and no extra minutes
            hours > 0 && minutes < 1 -> context.getString(ResourceIds.remainingHours, hours)

            // Show only minutes if less than an hour
            minutes >= 1 -> context.getString(ResourceIds.remainingMinutes, minutes)

            // Show seconds only if we have less than a minute and more than 0 seconds
            minutes < 1 && seconds > 0 -> context.getString(ResourceIds.remainingSeconds, seconds)

            // Nothing left to show: use the zero-duration text
            seconds == 0 || currentPosition.seconds == 0L -> context.getString(
                ResourceIds.durationZero
            )

            else -> ""
        }
    }

    fun formatTimeUntil(time: ZonedDateTime?): String {
        if (time == null) {
            return ""
        }

        // Measured from the device clock. A past time gives negative parts, which yields "", and
        // whole days are dropped.
        val now = ZonedDateTime.now()

        // Let's calculate the Java Duration between now and the target time
        val duration = java.time.Duration.between(now, time)

        // We can use Java's native methods for getting parts of duration
        val hours = duration.toHoursPart()
        val minutes = duration.toMinutesPart()
        val seconds = duration.toSecondsPart()

        // Now we'll format based on what parts we have
        return when {
            // Show hours and minutes if we have at least an hour and a minute
            hours > 0 && minutes >= 1 -> context.getString(ResourceIds.remainingHoursMinutes, hours, minutes)

            // Show only hours if we have full hours and no extra minutes
            hours > 0 && minutes < 1 -> context.getString(ResourceIds.remainingHours, hours)

            // Show only minutes if less than an hour
            minutes >= 1 -> context.getString(ResourceIds.remainingMinutes, minutes)

            // Show seconds only if we have less than a minute and more than 0 seconds
            minutes < 1 && seconds > 0 -> context.getString(ResourceIds.remainingSeconds, seconds)

            // For 0 duration or any other case, return an empty string
            else -> ""
        }
    }
}
