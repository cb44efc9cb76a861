/*
 * Formats millisecond values into localized playback and countdown strings read from string
 * resources. duration and elapsedTime split a length into hours, minutes and seconds and pick the
 * format of the largest nonzero unit; one remainingTime counts down from now to an
 * epoch-millisecond end time, the other from a Duration less an elapsed offset.
 */
package com.zensario.tsliveen.common

import android.content.Context
import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.common.TimestampFormatter
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TimestampFormatterImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : TimestampFormatter {

    override fun duration(duration: Long?): String {
        // A null duration is treated as zero, which falls through to the empty timestamp resource.
        val dur: Long? = duration ?: 0
        // Each unit is reduced modulo the next larger one: 3,725,000 ms gives 1 h, 2 min, 5 s and
        // selects the h:mm:ss format.
        val durHours = TimeUnit.MILLISECONDS.toHours(dur ?: 0).toInt() % 24
        val durMins = TimeUnit.MILLISECONDS.toMinutes(dur ?: 0).toInt() % 60
        val durSecs = TimeUnit.MILLISECONDS.toSeconds(dur ?: 0).toInt() % 60

        return when {
            durHours > 0 -> context.getString(
                R.string.h_mm_ss_elapsed_timestamp,
                durHours,
                durMins,
                durSecs
            )

            durMins > 0 -> context.getString(R.string.mm_ss_elapsed_timestamp, durMins, durSecs)
            durSecs > 0 -> context.getString(R.string.ss_elapsed_timestamp, durSecs)
            else -> context.getString(R.string.empty_elapsed_timestamp)
        }
    }

    override fun elapsedTime(pos: Long?): String {
        // Same splitting and format choice as duration, applied to a playback position; null
        // counts as zero.
        val posma = pos ?: 0
        val posHours = TimeUnit.MILLISECONDS.toHours(posma).toInt() % 24
        val posMins = TimeUnit.MILLISECONDS.toMinutes(posma).toInt() % 60
        val posSecs = TimeUnit.MILLISECONDS.toSeconds(posma).toInt() % 60

        return when {
            posHours > 0 -> context.getString(
                R.string.h_mm_ss_elapsed_timestamp,
                posHours,
                posMins,
                posSecs
            )

            posMins > 0 -> context.getString(R.string.mm_ss_elapsed_timestamp, posMins, posSecs)
            posSecs > 0 -> context.getString(R.string.ss_elapsed_timestamp, posSecs)
            else -> context.getString(R.string.empty_elapsed_timestamp)
        }
    }

    override fun remainingTime(duration: Long?): String {
        // The argument is read as an absolute end time in epoch milliseconds and compared with the
        // current clock; a null end time leaves the result as an empty string.
        val durdur = Instant.now().toEpochMilli()
        var remain = ""
        duration?.let {
            val secondDiff = it - durdur
            val h = TimeUnit.MILLISECONDS.toHours(secondDiff).toInt() % 24
            val m = TimeUnit.MILLISECONDS.toMinutes(secondDiff).toInt() % 60
            val s = TimeUnit.MILLISECONDS.toSeconds(secondDiff).toInt() % 60
            // A past end time gives negative parts and so an empty string.
            remain = when {
                h > 0 && m >= 1 -> context.getString(R.string.h_mm_remaining_timestamp, h, m)
                h > 0 && m < 1 -> context.getString(R.string.h_remaining_timestamp, h)
                m >= 1 -> context.getString(R.string.mm_remaining_timestamp, m)
                m < 1 && s > 0 -> context.getString(R.string.s_remaining_timestamp, s)
                else -> ""
            }
        }
        return remain
    }

    override fun remainingTime(duration: Duration, l: Long): String {
        val dur = duration.minusMillis(l)
        // Truncating to whole minutes zeroes the seconds part: 90 min minus 1,830,000 ms is 59.5
        // min, which becomes 59 min and selects the minutes-only format.
        val minuteDuration = dur.truncatedTo(ChronoUnit.MINUTES)
        val h = minuteDuration.toHoursPart()
        val m = minuteDuration.toMinutesPart()
        val s = minuteDuration.toSecondsPart()

        val remain = when {
             h > 0 && m >= 1 -> context.getString(R.string.h_mm_remaining_timestamp, h, m)
             h > 0 && m < 1 -> context.getString(R.string.h_remaining_timestamp, h)
             m >= 1 -> context.getString(R.string.mm_remaining_timestamp, m)
             m < 1 && s > 0 -> context.getString(R.string.s_remaining_timestamp, s)
            // Reached once less than a whole minute remains, including negative remainders, and
            // returns the end-of-show text.
            s == 0 || minuteDuration.seconds == 0L -> context.getString(R.string.show_end_timestamp)
             else -> ""
        }

        return remain
    }
}
