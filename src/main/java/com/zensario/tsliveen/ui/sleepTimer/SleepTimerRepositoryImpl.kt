/*
 * Runs one app-wide sleep timer and publishes its remaining time as display states. Starting
 * creates an Android CountDownTimer that writes each tick's milliseconds into a state flow.
 * remainingTime maps that flow to a running state with formatted text. Stopping or finishing
 * writes -1, which maps to not running.
 */
package com.zensario.tsliveen.ui.sleepTimer

import android.os.CountDownTimer
import com.wd.mobile.core.domain.sleeptimer.SleepTimerRepository
import com.wd.mobile.core.domain.sleeptimer.model.SleepTimerState
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest

@Singleton
class SleepTimerRepositoryImpl @Inject constructor() : SleepTimerRepository {

    /**
     * -1 marks that no timer is running. Any value of zero or more is the number of milliseconds
     * left.
     */
    private val _state = MutableStateFlow<Long>(-1L)
    private var countDownTimer: CountDownTimer? = null

    override val remainingTime: Flow<SleepTimerState> = _state.mapLatest {
        if(it >= 0L) {
            val timeFormatted = formatTime(it)
            SleepTimerState.TimerRunning(timeRemaining = timeFormatted)
        } else {
            SleepTimerState.TimerNotRunning
        }
    }

    private fun formatTime(duration: Long): String {
        // Hours wrap at 24, so 90061000 ms (25h 1m 1s) shows as 01:01:01 remaining.
        val hours = TimeUnit.MILLISECONDS.toHours(duration).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration).toInt() % 60

        return when {
            hours > 0 -> String.format(
                "%02d:%02d:%02d" + " remaining",
                hours,
                minutes,
                seconds
            ) // --:--:-- remaining
            // Example: 125000 ms is 2 minutes and 5 seconds, so it shows as 02:05 remaining.
            minutes > 0 -> String.format("%02d:%02d" + " remaining", minutes, seconds) // --:-- remaining
            seconds > 0 -> String.format("00:%02d" + " remaining", seconds) // 00:-- remaining
            else -> "00:00" + " remaining"
        }

    }

    override fun startCountdown(duration: Duration, onComplete: () -> Unit) {
        // Cancelling first means a second start call replaces the running timer instead of leaving
        // two timers ticking.
        countDownTimer?.cancel()
        val durationInMillis = duration.toMillis()
        countDownTimer = object : CountDownTimer(durationInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _state.value = millisUntilFinished
            }

            override fun onFinish() {
                // call when the sleep timer complete
                _state.value = -1L
                onComplete()
            }
        }.start()
    }

    override fun stopCountdown() {
        countDownTimer?.cancel()
        _state.value = -1L
    }

}
