/*
 * Models whether a sleep timer is counting down, and its displayed remaining time.
 */
package com.wd.mobile.core.domain.sleeptimer.model

sealed class SleepTimerState {
    data class TimerRunning(
        val remainingTime: String,
    ) : SleepTimerState()

    object TimerNotRunning : SleepTimerState()
}
