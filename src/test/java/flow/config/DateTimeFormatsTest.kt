/*
 * Tests that a schedule timestamp parses into the device's default zone, prints as a short
 * lower-case time and a day-month-year date, and survives a round trip through epoch milliseconds.
 * It also tests that an ISO time with no zone is refused.
 */
package flow.config

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.TimeZone

class DateTimeFormatsTest {
    @Test
    fun scheduleTimesParseToLocalZoneAndPrintShort() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        // The default zone and locale are process-wide, so the test pins them here and puts them
        // back in finally for the tests that follow.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
            Locale.setDefault(Locale.UK)
            val start = DateTimeFormats.parseDateTime("2024-03-05T09:00:00.000Z")
            assertEquals(ZoneId.systemDefault(), start.zone)
            // London is still on GMT in early March, so 09:00Z is 09:00 local time, and a time on
            // the hour prints with no minutes.
            assertEquals("9am", DateTimeFormats.formatTimeLowerCase(start))
            assertEquals("10:30pm", DateTimeFormats.formatTimeLowerCase(start.withHour(22).withMinute(30)))
            assertEquals("5 Mar 24", DateTimeFormats.formatDateTime(start))
            assertEquals(start.toInstant(), DateTimeFormats.fromEpochMillis(start.toEpochMillis())!!.toInstant())
            assertEquals(null, DateTimeFormats.fromEpochMillis(null))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }

    @Test(expected = DateTimeParseException::class)
    fun timeWithoutZoneIsRejected() {
        DateTimeFormats.parseIsoDateTime("2024-03-05T09:00:00")
    }
}
