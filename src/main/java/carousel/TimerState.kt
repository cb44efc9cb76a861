/*
 * Timer status: either running with preformatted remaining-time text, or idle.
 */
package carousel

sealed class TimerState {
    data class TimerRunning(val remainingTime: String) : TimerState()

    object Idle : TimerState()
}
