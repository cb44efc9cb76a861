/*
 * Formats a date as the day, a localized ordinal suffix, the short month name and a four-digit
 * year. The formatter writes a literal %s after the day, and getOrdinalDate fills that placeholder
 * with String.format, using the suffix chosen by getOrdinalSuffix from string resources.
 */
package com.zensario.tsliveen.common

import android.content.Context
import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.common.OrdinalDate
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import javax.inject.Inject

class OrdinalDateImpl @Inject constructor(
    @ApplicationContext
    private val context: Context
) : OrdinalDate {

    /**
     * Day 22 in March first becomes "22%s Mar" followed by the year, and the %s is then replaced
     * by the ordinal_second text. Month text uses the formatter's default locale.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendValue(ChronoField.DAY_OF_MONTH)
        .appendLiteral("%s ")
        .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
        .appendLiteral(" ")
        .appendValue(ChronoField.YEAR_OF_ERA, 4, 4, SignStyle.EXCEEDS_PAD)
        .toFormatter()

    override fun getOrdinalDate(date: LocalDate): String =
        String.format(date.format(formatter), getOrdinalSuffix(date.dayOfMonth))

    /**
     * The days 11, 12 and 13 fall to else and use ordinal_n_th, as does any other number not
     * listed, including out-of-range values.
     */
    override fun getOrdinalSuffix(day: Int): String =
        when (day) {
            1, 21, 31 -> context.getString(R.string.ordinal_first)
            2, 22 -> context.getString(R.string.ordinal_second)
            3, 23 -> context.getString(R.string.ordinal_third)
            else -> context.getString(R.string.ordinal_n_th)
        }
}
