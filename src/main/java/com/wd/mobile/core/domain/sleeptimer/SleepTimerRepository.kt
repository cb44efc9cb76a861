/*
 * Contract for a countdown that publishes its remaining time as text and invokes a callback when
 * it ends.
 */
package com.wd.mobile.core.domain.sleeptimer

import callback.CountdownCallback
import java.time.Duration
import kotlinx.coroutines.flow.Flow

interface SleepTimerRepository {
    val remainingTime: Flow<String>
    fun startCountdown(
        duration: Duration,
        onFinished: CountdownCallback,
    )
    fun stopCountdown()
}
