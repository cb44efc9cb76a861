/*
 * Holds a playback position and duration in milliseconds, with defaults when either is missing,
 * and derives a percent and a readable time-left text from them.
 */
package app.duration

import java.util.concurrent.TimeUnit

internal data class MediaProgress(
    private val currentPosition: Long? = null, private val currentDuration: Long? = null, val mediaId: String? = null
) {
    val position = currentPosition ?: 0L
    // Long.MIN_VALUE + 1 marks an unknown duration
    val duration = currentDuration ?: -9223372036854775807L
    /**
     * An unknown duration is a huge negative number, so this percent truncates to 0.
     */
    val percent = ((position.toDouble() / duration.toDouble()) * 100).toInt()
    val isUnknownDuration get() = duration == -9223372036854775807L
    val timeLeftText
        get() = if (!isUnknownDuration) {
            if (position < duration) {
                val timeLeftMillis = duration - position
                formatTimeLeft(timeLeftMillis)
            } else "Played"
        } else ""

    fun formatTimeLeft(timeLeftMillis: Long): String {
        var timeLeft: String
        val hours = TimeUnit.MILLISECONDS.toHours(timeLeftMillis)
        val hoursString = if (hours.toInt() == 0) "" else String.format("%sh ", hours)
        val minutes = if (hours == 0L) TimeUnit.MILLISECONDS.toMinutes(timeLeftMillis)
        else {
            // Minutes modulo hours*60 leaves the minutes past the whole hours: 3,900,000 ms is 1
            // hour and 65 % 60 = 5 minutes, giving "1h 5 mins left".
            TimeUnit.MILLISECONDS.toMinutes(timeLeftMillis) % (hours * 60)
        }
        timeLeft = when (minutes.toInt()) {
            0 -> if (hours == 0L) "less than a minute " else ""
            1 -> String.format("%s min ", minutes)
            else -> String.format("%s mins ", minutes)
        }
        return String.format("%s%sleft", hoursString, timeLeft)
    }
}
