/*
 * Checks that IsoDateTimeParser reads a date-time without an offset in the system default zone and
 * keeps the hour as written. It also checks that text it cannot parse yields the current time
 * rather than an exception.
 */
package com.velvatix.mobile.core.auth

import android.app.Application
import com.velvatix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsoDateTimeParserTest {
    @Test
    fun readsLocalTimeAndFallsBackToNow() {
        val parsed = IsoDateTimeParser().parse("2024-03-01T10:15:30")
        assertEquals(ZoneId.systemDefault(), parsed.zone)
        assertEquals(10, parsed.hour)
        // The timestamp is taken before parsing, so a fallback to "now" can only be equal to it or
        // later.
        val before = System.currentTimeMillis()
        val fallback = IsoDateTimeParser().parse("not a date")
        assert(fallback.toInstant().toEpochMilli() >= before)
        // Also confirms that the app_name string resource resolves to "Radio".
        assertEquals("Radio", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
