/*
 * Decides from stored user data whether a review prompt may be shown, and runs one countdown that
 * reports when playback time has elapsed. canAskForReview needs both enough whole days since the
 * last prompt and enough app launches. start launches the timer. Its ticks and finish write a
 * shared nullable flag, which getTimerState maps to Empty until the timer finishes, then Finished.
 */
package com.zensario.tsliveen.review

import android.os.CountDownTimer
import com.wd.mobile.core.domain.review_prompt.ReviewPromptRepository
import com.wd.mobile.core.domain.review_prompt.ReviewPromptState
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.model.UserData
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

private const val TAG = "ReviewPromptRepository"

@Singleton

class ReviewPromptRepositoryImpl @Inject constructor(private val reviewConfig: ReviewConfig) :
    ReviewPromptRepository {
    private fun enoughDaysSinceLastReview(lastReviewPromptInstant: Instant): Boolean {
        val current = ZonedDateTime.now()
        val lastReviewDate = lastReviewPromptInstant.atZone(ZoneId.systemDefault())

        // toDays truncates, so 2 days 23 hours counts as 2 and fails a threshold of 3.
        val daysElapsed = Duration.between(lastReviewDate, current).toDays()

        return daysElapsed >= reviewConfig.daysSinceLastAttempt
    }

    private fun isEnoughAppLaunchesCount(appLaunches: Int): Boolean =
        appLaunches >= reviewConfig.appLaunchesCount

    override fun canAskForReview(userData: UserData): Boolean {
        val lastReviewPromptInstant = Instant.ofEpochMilli(userData.lastReviewPromptEpoch)
        // Converted only for the debug log; the check below uses the Instant.
        val lastReviewDate = lastReviewPromptInstant.atZone(ZoneId.systemDefault())
        val appLaunches = userData.appLaunches

        logDebug(TAG, "lastReviewDate: $lastReviewDate, appLaunches: $appLaunches")

        return enoughDaysSinceLastReview(lastReviewPromptInstant) &&
                isEnoughAppLaunchesCount(appLaunches)
    }

    /**
     * null means never started, true means ticking, and false means finished.
     */
    private val _timerRunning = MutableStateFlow<Boolean?>(null)

    private val timer = object : CountDownTimer(
        reviewConfig.playbackTime,
        reviewConfig.interval
    ) {
        override fun onFinish() {
            _timerRunning.value = false
        }

        override fun onTick(millisUntilFinished: Long) {
            _timerRunning.value = true
        }
    }

    /**
     * Null and true both map to Empty; distinctUntilChanged drops the repeated Empty that each
     * tick would emit.
     */
    private val timerState = _timerRunning.mapLatest { isRunning ->
        when (isRunning) {
            false -> ReviewPromptState.Finished
            else -> ReviewPromptState.Empty
        }
    }.distinctUntilChanged()

    override fun getTimerState(): Flow<ReviewPromptState> = timerState

    override fun start() {
        // Starts the timer only while no tick or finish has been recorded yet.
        if (_timerRunning.value == null) {
            timer.start()
        }
    }
}
