/*
 * Checks Tracking.resolveOffset and resolveEventType on single Tracking values. A clock offset
 * becomes seconds, a percent offset becomes its number, and unreadable text becomes null.
 */
package com.ad.core.adBaseManager

import com.ad.core.adFetcher.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** VAST progress tracking: the offset of a <Tracking event="progress"> is a time or a percentage of the ad. */
class TrackingOffsetTest {

    @Test
    fun readsTimeAndPercentOffsets() {
        // 00:01:02.5 is one minute plus 2.5 seconds, giving 62.5.
        val time = Tracking("http://127.0.0.1/p", "progress", "00:01:02.5").resolveOffset()
        assertTrue(time is Tracking.Offset.DurationOffset)
        assertEquals(62.5, time!!.value, 0.0)
        // Surrounding spaces are tolerated, so " 25% " gives 25.0.
        val percent = Tracking("http://127.0.0.1/p", "progress", " 25% ").resolveOffset()
        assertTrue(percent is Tracking.Offset.PercentOffset)
        assertEquals(25.0, percent!!.value, 0.0)
        assertNull(Tracking("http://127.0.0.1/p", "progress", "soon").resolveOffset())
        // Event names match regardless of case, but a trailing space is not trimmed, so
        // "firstquartile " gives null.
        assertEquals(Tracking.EventType.PROGRESS, Tracking(event = "Progress").resolveEventType())
        assertNull(Tracking(event = "firstquartile ").resolveEventType())
    }
}
