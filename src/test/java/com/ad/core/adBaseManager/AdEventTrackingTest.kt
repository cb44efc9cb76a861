/*
 * Pins how ProgressEvent and PlaybackEvent map to VAST tracking event types. The quartile list
 * runs from a loaded marker at -1.0 through 0.0 to 1.0, each paired in order with its tracking
 * type. A custom Progress keeps its own fraction but does not report shouldTrack. Among playback
 * events only skip, not-used, pause and resume return a type, while start and error return null.
 */
package com.ad.core.adBaseManager

import com.ad.core.adBaseManager.AdEvent.AdEventKind.PlaybackEvent
import com.ad.core.adBaseManager.AdEvent.AdEventKind.ProgressEvent
import com.ad.core.adFetcher.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Which VAST tracking event each ad event fires, and where on the ad's timeline the progress events sit. */
class AdEventTrackingTest {

    @Test
    fun quartilesMapToVastTrackingEventsInTimelineOrder() {
        val quartiles = ProgressEvent.quartiles
        // Element i here pairs with element i of the tracking types below, so 0.5 goes with
        // MIDPOINT and -1.0 with LOADED.
        assertEquals(listOf(-1.0, 0.0, 0.25, 0.5, 0.75, 1.0), quartiles.map { it.getQuartileFraction() })
        assertEquals(
            listOf(Tracking.EventType.LOADED, Tracking.EventType.START, Tracking.EventType.FIRST_QUARTILE,
                Tracking.EventType.MIDPOINT, Tracking.EventType.THIRD_QUARTILE, Tracking.EventType.COMPLETE),
            quartiles.map { it.getTrackingEventType() }
        )
        // A custom progress offset is placed by its own fraction, and is not tracked like a quartile.
        val progress = ProgressEvent.Progress(0.4)
        assertEquals(0.4, progress.getQuartileFraction(), 0.0)
        assertFalse(progress.shouldTrack())
    }

    @Test
    fun onlyUserFacingPlaybackEventsAreTracked() {
        assertEquals(Tracking.EventType.SKIP, PlaybackEvent.DidSkip.shouldTrack())
        assertEquals(Tracking.EventType.NOT_USED, PlaybackEvent.NotUsed.shouldTrack())
        assertEquals(Tracking.EventType.PAUSE, PlaybackEvent.DidPausePlaying.shouldTrack())
        assertEquals(Tracking.EventType.RESUME, PlaybackEvent.DidResumePlaying.shouldTrack())
        assertNull(PlaybackEvent.DidStartPlaying.shouldTrack())
        assertNull(PlaybackEvent.PlaybackError.shouldTrack())
    }
}
