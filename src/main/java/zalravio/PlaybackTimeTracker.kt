/*
 * Measures how many seconds of an ad have played, returning player-position time checked against
 * elapsed uptime minus pauses. Callers drive it with start, pause, resume and stop, which set the
 * baselines and accumulators that computePlayedSeconds reads. When the two totals drift beyond
 * tolerance, all state is cleared and tracking restarts if the player is playing.
 */
package zalravio

import kotlin.math.abs
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.DurationUnit
import resources.SystemUtils

/**
 * Tracks playback time using player position as the primary source, with a clock-time cross-check.
 */
class PlaybackTimeTracker(
    private val getPlayerTime: () -> Duration,
    private val isPlayerStatusPlaying: () -> Boolean
) {
    companion object {
        // Allowed drift between player time and clock time: a margin per pause plus a fixed margin.
        const val CLOCK_TOLERANCE_PER_PAUSE = 0.05
        /**
         * With two pauses the allowed drift is 2 * 0.05 + 3.0 = 3.1 seconds.
         */
        const val BIG_TOLERANCE = 3.0
    }

    /**
     * Player position and uptime in seconds at the last start; null while not tracking.
     */
    private var startPlayerTime: Double? = null
    private var startClockTime: Double? = null
    private var pausedAt: Double? = null
    private var accumulatedPlayTime = 0.0
    private var accumulatedPauseTime = 0.0
    private var pauseCount = 0
    private var maxPlayTime = 0.0
    private var isTracking = false

    fun computePlayedSeconds(): Double? {
        val playTimeAtStart = startPlayerTime
        val playTimeAtEnd = getPlayerTime().toDouble(DurationUnit.SECONDS)

        val realTimeAtStart = startClockTime
        val realTimeAtPause = pausedAt
        val realTimeAtEnd = SystemUtils.getUptimeMillis() / 1000.0

        // An ongoing pause counts up to now, so a pause without a resume still shrinks the clock
        // total.
        val cumulatedPauseTime =
            accumulatedPauseTime + if (realTimeAtStart != null && realTimeAtPause != null) {
                realTimeAtEnd - realTimeAtPause
            } else {
                0.0
            }

        val elapsedGuaranteed = accumulatedPlayTime +
                if (realTimeAtStart != null) {
                    realTimeAtEnd - realTimeAtStart
                } else {
                    0.0
                }

        return if (playTimeAtStart != null) {
            val elapsedPlayTime = accumulatedPlayTime + playTimeAtEnd - playTimeAtStart
            val elapsedClockTime = elapsedGuaranteed - cumulatedPauseTime

            // Example: the player advanced 10 s while the clock shows 20 s with 5 s paused, so
            // clock time is 15 s. The 5 s gap exceeds 3.1 s at two pauses and triggers the reset.
            if (abs(elapsedPlayTime - elapsedClockTime) > pauseCount * CLOCK_TOLERANCE_PER_PAUSE + BIG_TOLERANCE) {
                // reset all values
                startPlayerTime = null
                startClockTime = null
                pausedAt = null
                accumulatedPlayTime = 0.0
                accumulatedPauseTime = 0.0
                pauseCount = 0
                isTracking = false

                // if the player is playing, start counting them
                if (isPlayerStatusPlaying())
                    // Rebasing at the current position makes the next call measure from now.
                    start(0.0)

                null
            } else {
                maxPlayTime = max(maxPlayTime, elapsedClockTime)
                elapsedPlayTime
            }
        } else {
            null
        }
    }

    val maxPlayedTime: Double
        get() = maxPlayTime

    fun pause() {
        // Repeated pause calls count once, so pauseCount and the pause start are not overwritten.
        if (isTracking && pausedAt == null) {
            pausedAt = SystemUtils.getUptimeMillis() / 1000.0
            pauseCount++
        }
    }

    fun start(time: Double = 0.0) {
        if (!isTracking) {
            // Subtracting time backdates both baselines so that many seconds count as already
            // played.
            startPlayerTime = getPlayerTime().toDouble(DurationUnit.SECONDS) - time
            startClockTime = SystemUtils.getUptimeMillis() / 1000.0 - time
            isTracking = true
        }
    }

    fun resume() {
        if (isTracking) {
            pausedAt?.let {
                accumulatedPauseTime += SystemUtils.getUptimeMillis() / 1000.0 - it
                pausedAt = null
            }
        }
    }

    fun stop() {
        val playTimeAtStart = startPlayerTime
        if (playTimeAtStart != null && isTracking) {
            // Played seconds carry over, so a later start keeps adding to the same total.
            accumulatedPlayTime += getPlayerTime().toDouble(DurationUnit.SECONDS) - playTimeAtStart

            startPlayerTime = null
            startClockTime = null
            pauseCount = 0
            isTracking = false
        }
    }
}
