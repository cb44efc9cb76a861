/*
 * Tests PlaybackTimeTracker, which reads the player's position and playing flag through lambdas.
 * Played seconds grow only while the player's position moves in step with the clock, and pauses
 * and stops keep the running total. A jump in position throws the count away and restarts it.
 */
package zalravio

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import kotlin.time.Duration.Companion.seconds

/** The ad's played seconds come from the player's position, checked against the clock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackTimeTrackerTest {

    private var playerSeconds = 100.0
    private var playing = true
    private val tracker = PlaybackTimeTracker({ playerSeconds.seconds }, { playing })

    /**
     * Moves Robolectric's SystemClock and, unless playerMoves is false, moves the player's
     * position by the same amount, so the two agree.
     */
    private fun advance(seconds: Long, playerMoves: Boolean = true) {
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(seconds))
        if (playerMoves) playerSeconds += seconds
    }

    @Test
    fun countsPlayedTimeAcrossPausesAndRestartsWhenThePlayerJumps() {
        assertNull(tracker.computePlayedSeconds())
        tracker.start()
        advance(10)
        assertEquals(10.0, tracker.computePlayedSeconds()!!, 0.001)
        // A pause: the clock runs on, the player does not; played time stays 10 s.
        tracker.pause()
        advance(30, playerMoves = false)
        tracker.resume()
        advance(5)
        assertEquals(15.0, tracker.computePlayedSeconds()!!, 0.001)
        assertEquals(15.0, tracker.maxPlayedTime, 0.001)
        // The player position jumps 20 s ahead of the clock: tracking restarts from here.
        playerSeconds += 20
        // The player moved 20 s while the clock did not, so the tracker drops its count and
        // returns null; 2 s later it reads 2.
        assertNull(tracker.computePlayedSeconds())
        advance(2)
        assertEquals(2.0, tracker.computePlayedSeconds()!!, 0.001)
    }

    @Test
    fun playedTimeCarriesOverAStopAndARestart() {
        tracker.start()
        advance(10)
        tracker.stop()
        advance(30, playerMoves = false)
        // After stop, start keeps the 10 s already played: 10 + 4 = 14.
        tracker.start()
        advance(4)
        assertEquals(14.0, tracker.computePlayedSeconds()!!, 0.001)
    }
}
