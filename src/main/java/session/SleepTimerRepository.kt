/*
 * One countdown at a time: startTimer replaces it and cancelTimer drops it.
 */
package session

import carousel.TimerState
import java.time.Duration
import kotlinx.coroutines.flow.Flow

/**
 * The sleep timer that stops playback when it runs out.
 */
interface SleepTimerRepository {
    /**
     * Observed countdown state, as TimerState values.
     */
    val remainingTime: Flow<TimerState>

    /**
     * Starts (or restarts) the countdown; [onComplete] runs when it reaches zero.
     */
    fun startTimer(duration: Duration, onComplete: () -> Unit)

    fun cancelTimer()
}
