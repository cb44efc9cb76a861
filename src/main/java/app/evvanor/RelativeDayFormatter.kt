/*
 * Labels a date as yesterday, tomorrow or today relative to a given day of month, using string
 * resources. Any other date becomes a two-digit day, an ordinal suffix from the injected
 * formatter, and a short month name, with no year.
 */
package app.evvanor

import android.content.Context
import com.velvatix.mobile.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RelativeDayFormatter @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val ordinalDate: app.config.DateFormatter,
) : DateFormatter {

    /**
     * Only day-of-month numbers are compared, never month or year. [dayOfMonth] is today's: a date
     * the day before it is yesterday (checked first), the day after it tomorrow, then today.
     */
    override fun format(date: ZonedDateTime, dayOfMonth: Int): String {
        // plusDays and minusDays roll over month ends: with dayOfMonth 1 and a date of 31 January,
        // plusDays(1) lands on 1 February, so the result is yesterday.
        return when {
            dayOfMonth == date.plusDays(1).dayOfMonth -> context.getString(
                R.string.yesterday
            )

            dayOfMonth == date.minusDays(1).dayOfMonth -> context.getString(
                R.string.tomorrow
            )

            dayOfMonth == date.dayOfMonth -> context.getString(
                R.string.today
            )

            else -> {
                // The builder is rebuilt on each call that reaches this branch. Example: 5 March
                // gives "05%s Mar", and "%s" is filled with ordinalDate.formatDuration(5).
                val dateFormatter = DateTimeFormatterBuilder()
                    .appendValue(ChronoField.DAY_OF_MONTH, 2)
                    .appendLiteral("%s")
                    .appendLiteral(" ")
                    .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
                    .toFormatter()
                String.format(
                    date.format(dateFormatter),
                    ordinalDate.formatDuration(date.dayOfMonth)
                )
            }
        }
    }
}
