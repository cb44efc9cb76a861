/*
 * Builds shared date-time formatters and wraps them in extension functions that format a
 * ZonedDateTime, convert it to and from epoch milliseconds, and parse text. Both parsing and epoch
 * conversion end in ZoneId.systemDefault(), so results follow the device zone. The DateTimeFormats
 * object repeats some of these as plain calls, each delegating to the matching extension with its
 * default formatter.
 */
package flow.config

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.time.temporal.ChronoField.AMPM_OF_DAY
import java.time.temporal.ChronoField.CLOCK_HOUR_OF_AMPM
import java.time.temporal.ChronoField.DAY_OF_MONTH
import java.time.temporal.ChronoField.DAY_OF_WEEK
import java.time.temporal.ChronoField.MINUTE_OF_HOUR
import java.time.temporal.ChronoField.MONTH_OF_YEAR
import java.time.temporal.ChronoField.YEAR

/**
 * Because optionalStart has no matching optionalEnd, the zone ID is optional through the end of
 * the pattern. Up to three fraction digits are read without a decimal point.
 */
val isoDateTimeFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
    .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    .appendFraction(ChronoField.NANO_OF_SECOND, 0, 3, false)
    .optionalStart()
    .appendZoneId()
    .toFormatter()

/**
 * Day without padding, short month text and a two-digit year based on 2000, so 5 March 2024 prints
 * as 5 Mar 24 in an English locale, and parsing 24 gives 2024.
 */
val dayMonthYearFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendValue(DAY_OF_MONTH)
    .appendLiteral(" ")
    .appendText(MONTH_OF_YEAR, TextStyle.SHORT)
    .appendLiteral(" ")
    .appendValueReduced(YEAR, 2, 2, 2000)
    .toFormatter()

/**
 * Hour on the 1-12 clock padded to two digits, then minutes, then AM/PM text with no space, e.g.
 * 09:05AM.
 */
val timeFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendValue(CLOCK_HOUR_OF_AMPM, 2)
    .appendLiteral(":")
    .appendValue(MINUTE_OF_HOUR, 2)
    .appendText(AMPM_OF_DAY, TextStyle.SHORT)
    .toFormatter()

// Day of week, day of month, month and time
val fullFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendText(DAY_OF_WEEK, TextStyle.SHORT)
    .appendLiteral(" ")
    .appendValue(DAY_OF_MONTH)
    .appendLiteral(" ")
    .appendText(MONTH_OF_YEAR, TextStyle.SHORT)
    .appendLiteral(" - ")
    .append(timeFormatter)
    .toFormatter()

// Extension functions for formatting ZonedDateTime
fun ZonedDateTime.formatUpperCase(formatter: DateTimeFormatter = fullFormatter): String =
    this.format(formatter).uppercase()

/**
 * Drops a :00 minute part, then one leading zero, then lowercases: 09:00AM becomes 9am and 10:30PM
 * becomes 10:30pm.
 */
fun ZonedDateTime.formatTimeLowerCase(formatter: DateTimeFormatter = timeFormatter): String =
    this.format(formatter)
        .replace(":00", "")
        .removePrefix("0")
        .lowercase()

fun ZonedDateTime.formatDateTime(formatter: DateTimeFormatter = dayMonthYearFormatter): String =
    this.format(formatter)

fun ZonedDateTime.toEpochMillis(): Long = this.toInstant().toEpochMilli()

fun fromEpochMillis(millis: Long?): ZonedDateTime? =
    millis?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }

// Parses the string and converts the result to the system default zone
fun String.parseDateTime(formatter: DateTimeFormatter = isoDateTimeFormatter): ZonedDateTime =
    ZonedDateTime.parse(this, formatter).withZoneSameInstant(ZoneId.systemDefault())

// Attaches the system default zone to the local date-time
fun LocalDateTime.atSystemZone(): ZonedDateTime =
    ZonedDateTime.of(this, ZoneId.systemDefault())

/**
 * The same conversions in the call form the view models and mappers use (DateTimeFormats.x(value)).
 */
object DateTimeFormats {
    // The fully qualified name makes the call reach the top-level function instead of recursing
    // into this method.
    fun fromEpochMillis(millis: Long?): ZonedDateTime? = flow.config.fromEpochMillis(millis)

    fun formatDateTime(date: ZonedDateTime): String = date.formatDateTime()

    fun formatTimeLowerCase(time: ZonedDateTime): String = time.formatTimeLowerCase()

    // Uses the same default formatter as parseIsoDateTime, so both return the same result.
    fun parseDateTime(text: String): ZonedDateTime = text.parseDateTime()

    fun parseIsoDateTime(text: String): ZonedDateTime = text.parseDateTime(isoDateTimeFormatter)
}
