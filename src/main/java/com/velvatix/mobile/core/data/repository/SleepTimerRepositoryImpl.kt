/*
 * Runs one sleep countdown at a time with an Android CountDownTimer, pushing the remaining
 * milliseconds into a state flow. Observers see that flow mapped to Idle or to a running state
 * with formatted text. The value -1 marks no active timer. startTimer cancels any earlier timer
 * before creating a new one. On natural finish the flow resets and the callback runs, while
 * cancelTimer resets without calling it.
 */
package com.velvatix.mobile.core.data.repository

import android.annotation.SuppressLint
import android.os.CountDownTimer
import carousel.TimerState
import session.SleepTimerRepository
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest

@Singleton
class SleepTimerRepositoryImpl @Inject constructor() : SleepTimerRepository {

    /**
     * Any value of 0 or more shows as running, and -1 shows as Idle.
     */
    private val remainingMillis = MutableStateFlow(-1L)
    private var countDownTimer: CountDownTimer? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    override val remainingTime: Flow<TimerState> =
        remainingMillis.mapLatest { millis ->
            if (millis >= 0) {
                TimerState.TimerRunning(formatDuration(millis))
            } else {
                TimerState.Idle
            }
        }

    override fun startTimer(duration: Duration, onComplete: () -> Unit) {
        // Cancel any existing timer
        countDownTimer?.cancel()
        
        val millisInFuture = duration.toMillis()
        val countDownInterval = 1000L // 1 second

        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis.value = millisUntilFinished
            }

            override fun onFinish() {
                // The flow is reset before the callback runs, so observers return to Idle first.
                remainingMillis.value = -1L
                onComplete()
            }
        }
        countDownTimer?.start()
    }

    override fun cancelTimer() {
        countDownTimer?.cancel()
        // cancel does not trigger onFinish, so the onComplete callback from startTimer is never
        // called here.
        remainingMillis.value = -1L
    }


    @SuppressLint("DefaultLocale")
    private fun formatDuration(millis: Long): String {
        val time = TimeUnit.MILLISECONDS
        // For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // which is "01:02:05". An input of 65,000 ms gives "01:05". The % 24 wraps hours for
        // durations of a day or more.
        val hours = time.toHours(millis).toInt() % 24
        val minutes = time.toMinutes(millis).toInt() % 60
        val seconds = time.toSeconds(millis).toInt() % 60

        return when {
            hours > 0 -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
            minutes > 0 -> String.format("%02d:%02d", minutes, seconds)
            seconds > 0 -> String.format("00:%02d", seconds)
            else -> "00:00"
        }
    }
}
