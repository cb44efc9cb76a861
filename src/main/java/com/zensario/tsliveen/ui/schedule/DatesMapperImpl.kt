/*
 * Builds a schedule title for a day number relative to a date: a word from string resources when
 * the number matches the date's day or a neighbouring day, otherwise an uppercased day-and-month
 * label with an ordinal suffix.
 */
package com.zensario.tsliveen.ui.schedule

import android.content.Context
import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.common.OrdinalDate
import com.wd.mobile.core.domain.schedules.DatesMapper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatesMapperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ordinalDate: OrdinalDate,
) : DatesMapper {

    override fun getTitleForDate(date: LocalDateTime, i: Int): String {
        // Only day-of-month numbers are compared, in branch order; for a date of 1 March, i = 2
        // matches the first branch and i = 28 the second, since the previous day is 28 February.
        return when (i) {
            date.plusDays(1).dayOfMonth -> {
                context.getString(R.string.yesterday)
            }

            date.minusDays(1).dayOfMonth -> {
                context.getString(R.string.tomorrow)
            }

            date.dayOfMonth -> {
                context.getString(R.string.today)
            }

            else -> {
                // Day number, then a "%s" placeholder for the ordinal suffix, then the short month name
                val formatter = DateTimeFormatterBuilder()
                    .appendValue(ChronoField.DAY_OF_MONTH, 2)
                    .appendLiteral("%s").appendLiteral(" ")
                    .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
                    .toFormatter()
                // Fills the formatter's %s with the ordinal suffix for the date's day, so 5 March
                // with suffix "th" gives "05TH MAR"; the month text uses the default locale.
                String.format(
                    date.format(formatter),
                    ordinalDate.getOrdinalSuffix(date.dayOfMonth)
                ).uppercase()
            }
        }
    }
}
