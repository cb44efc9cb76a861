/*
 * Tests ProgressPositions, which turns a playhead fraction into the quartile and progress events
 * passed since the last call. Each event is reported once until reset, and extra progress points
 * come from an ad's PROGRESS tracking offsets.
 */
package zalravio

import ad.module.AdDataForModules
import com.ad.core.adBaseManager.AdEvent.AdEventKind.ProgressEvent
import com.ad.core.adFetcher.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

/** Which quartile and progress tracking events an ad's playhead has passed, each reported once. */
class ProgressPositionsTest {

    /** An ad whose linear creative carries these progress offsets (only what the tracker reads). */
    private fun adWithProgressOffsets(vararg offsets: String): AdDataForModules =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdDataForModules::class.java)) { _, method, args ->
            check(method.name == "getTrackingEvents" && args[0] == Tracking.EventType.PROGRESS)
            // Any call other than getTrackingEvents(PROGRESS) fails the check above, so the test
            // also shows that updatePositions reads nothing else; each offset becomes the third
            // argument of a Tracking.
            offsets.map { Tracking("http://127.0.0.1/p", "progress", it) }.toMutableList()
        } as AdDataForModules

    @Test
    fun reportsEachQuartileOnceAsThePlayheadMoves() {
        val positions = ProgressPositions()
        assertEquals(listOf(ProgressEvent.Loaded, ProgressEvent.Start, ProgressEvent.FirstQuartile), positions.getPositionsReached(0.3))
        // At the same fraction nothing new has been passed, so the result is null, not an empty
        // list.
        assertNull(positions.getPositionsReached(0.3))
        // 0.8 passes 0.5 and 0.75 but not the end; 1.0 then adds Complete.
        assertEquals(listOf(ProgressEvent.MidPoint, ProgressEvent.ThirdQuartile), positions.getPositionsReached(0.8))
        assertEquals(listOf(ProgressEvent.Complete), positions.getPositionsReached(1.0))
        positions.reset()
        assertEquals(ProgressEvent.quartiles.take(2), positions.getNewPositions(ProgressEvent.Start))
    }

    @Test
    fun addsTheAdsOwnProgressOffsets() {
        val positions = ProgressPositions()
        // 6 s of a 60 s ad and 50 %; an offset past the end is dropped.
        positions.updatePositions(adWithProgressOffsets("00:00:06", "50%", "150%"), 60.0)
        // Offsets become fractions of the 60 s, so 6 s is 0.1 and 0.12 passes it; at 0.5, MidPoint
        // is listed before the equal Progress(0.5).
        assertEquals(
            listOf(ProgressEvent.Loaded, ProgressEvent.Start, ProgressEvent.Progress(0.1)),
            positions.getPositionsReached(0.12)
        )
        assertEquals(
            listOf(ProgressEvent.FirstQuartile, ProgressEvent.MidPoint, ProgressEvent.Progress(0.5)),
            positions.getPositionsReached(0.5)
        )
    }
}
