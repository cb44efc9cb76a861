/*
 * Checks OrdinalDayFormatter and RelativeDayFormatter using fixed UTC days at 10:00 built by
 * day(d). The relative formatter is given the ordinal one to work with.
 */
package app.evvanor

import android.app.Application
import java.time.ZoneOffset
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Schedule and episode dates: ordinal day suffixes (11-13 take "th"), and today/tomorrow/yesterday. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DayFormattersTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun day(d: Int) = ZonedDateTime.of(2024, 3, d, 10, 0, 0, 0, ZoneOffset.UTC)

    @Test
    fun ordinalAndRelativeDays() {
        val ordinal = OrdinalDayFormatter(context)
        assertEquals("3rd Mar 2024", ordinal.formatDate(day(3)))
        // formatDuration returns only the suffix: 1 gives st, 22 gives nd, 31 gives st.
        assertEquals(listOf("st", "nd", "th", "th", "st"), listOf(1, 22, 11, 13, 31).map { ordinal.formatDuration(it) })

        val relative = RelativeDayFormatter(context, ordinal)
        // Seen on the 11th, the 10th was yesterday; seen on the 9th, it is tomorrow.
        assertEquals(listOf("Yesterday", "Tomorrow", "Today"), listOf(11, 9, 10).map { relative.format(day(10), it) })
    }
}
