/*
 * Formats a date as day number, ordinal suffix, short month name and four-digit year. The
 * formatter writes a "%s" literal after the day, and String.format then fills it with the suffix
 * that formatDuration picks from string resources by day of month.
 */
package app.evvanor

import android.content.Context
import app.config.DateFormatter
import com.velvatix.mobile.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import javax.inject.Inject

class OrdinalDayFormatter @Inject constructor(
    @ApplicationContext private val context: Context
) : DateFormatter {

    /**
     * Example: 22 March 2024 formats to "22%s Mar 2024", and the "%s" is later replaced by the
     * ordinal_second string. The month text follows the formatter's default locale.
     */
    private val dateFormatter =
        DateTimeFormatterBuilder()
            .appendValue(ChronoField.DAY_OF_MONTH)
            .appendLiteral("%s ")
            .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
            .appendLiteral(" ")
            .appendValue(ChronoField.YEAR_OF_ERA, 4, 4, SignStyle.EXCEEDS_PAD)
            .toFormatter()

    override fun formatDate(date: ZonedDateTime): String {
        return String.format(date.format(dateFormatter), formatDuration(date.dayOfMonth))
    }

    override fun formatDuration(dayOfMonth: Int): String {
        // Days 11, 12 and 13 match none of the listed values, so they get ordinal_n_th like every
        // other unlisted day.
        return when (dayOfMonth) {
            1, 21, 31 -> context.getString(R.string.ordinal_first)
            2, 22 -> context.getString(R.string.ordinal_second)
            3, 23 -> context.getString(R.string.ordinal_third)
            else -> context.getString(R.string.ordinal_n_th)
        }
    }
}
