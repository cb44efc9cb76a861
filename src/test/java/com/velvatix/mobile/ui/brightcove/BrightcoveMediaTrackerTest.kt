/*
 * Checks the property map that PlayerHelperFactory's tracker builds for a playback event:
 * durations and offsets as HH:MM:SS, plus the quarter of the duration the position falls in.
 */
package com.velvatix.mobile.ui.brightcove

import org.junit.Assert.assertEquals
import org.junit.Test

class BrightcoveMediaTrackerTest {

    @Test
    fun playbackEventCarriesDurationOffsetAndQuarterSegment() {
        val tracker = PlayerHelperFactory.newInstance()
        val event = tracker.buildEventProperties(
            action = "play", videoId = "st1", videoName = "Morning show", duration = 3_725_999, position = 930_000
        )
        // 3_725_999 ms is 1 h 2 min 5.999 s and shows as 01:02:05, so fractions are cut off, not
        // rounded. 930_000 ms is 15 min 30 s, about 24.96 % of the duration, hence the segment
        // 0-25.
        assertEquals("01:02:05", event["media_duration"])
        assertEquals("00:15:30", event["media_offset"])
        assertEquals("0-25", event["media_segment"])
        assertEquals("st1" to "Morning show", event["media_id"] to event["media_name"])
        // Segment edges: 26 % starts the second quarter; a position past the end has no segment.
        assertEquals("26-50", tracker.buildEventProperties("stop", "st1", "x", 100_000, 26_000)["media_segment"])
        assertEquals("76-100", tracker.buildEventProperties("stop", "st1", "x", 100_000, 100_000)["media_segment"])
        assertEquals("", tracker.buildEventProperties("stop", "st1", "x", 100_000, 120_000)["media_segment"])
    }
}
