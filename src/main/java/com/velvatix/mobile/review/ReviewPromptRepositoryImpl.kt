/*
 * Decides whether to show the in-app review prompt from two ReviewConfig rules: enough days since
 * the last prompt and enough app launches. It also exposes a one-shot playback countdown as a
 * SyncState flow. start() runs the CountDownTimer, its callbacks write timerRunning, and
 * reviewState turns that into Empty until the timer finishes, then Finished.
 */
package com.velvatix.mobile.review

import android.os.CountDownTimer
import app.keys.SyncState
import app.logging2.AppLogger
import session.ReviewPromptRepository
import user.account.UserData
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Singleton
class ReviewPromptRepositoryImpl @Inject constructor(private val reviewConfig: ReviewConfig) :
    ReviewPromptRepository {
    /**
     * null means the timer has not been started; it is true while ticking and false once finished.
     * start() only acts while it is still null.
     */
    private val timerRunning = MutableStateFlow<Boolean?>(null)
    private val timer = object :
        CountDownTimer(reviewConfig.playbackTime, reviewConfig.interval) {
        override fun onTick(millisUntilFinished: Long) {
            timerRunning.value = true
        }

        override fun onFinish() {
            timerRunning.value = false
        }
    }
    /**
     * Both null and true map to Empty, and distinctUntilChanged folds the null-to-true change into
     * a single Empty before Finished arrives.
     */
    private val reviewState: Flow<SyncState> = timerRunning.map {
        when (it) {
            false -> SyncState.Finished
            else -> SyncState.Empty
        }
    }.distinctUntilChanged()

    override fun observeSyncState(): Flow<SyncState> = reviewState

    override fun shouldShowPrompt(userData: UserData): Boolean {
        val lastReviewDate = Instant.ofEpochMilli(userData.lastReviewPromptEpoch)
        val appLaunches = userData.appLaunches
        AppLogger.debugWithTag(
            TAG,
            "lastReviewDate: ${
                ZonedDateTime.ofInstant(
                    lastReviewDate,
                    ZoneId.systemDefault()
                )
            }, " + "appLaunches: $appLaunches"
        )
        return isReviewIntervalElapsed(lastReviewDate) && hasEnoughLaunches(appLaunches)
    }

    /**
     * toDays truncates, so 6 days 23 hours counts as 6: with daysSinceLastAttempt 7 that fails,
     * while a full 7 days passes.
     */
    private fun isReviewIntervalElapsed(lastReviewDate: Instant): Boolean {
        val daysSinceLastReview = Duration.between(
            ZonedDateTime.ofInstant(lastReviewDate, ZoneId.systemDefault()),
            ZonedDateTime.now()
        ).toDays()
        return daysSinceLastReview >= reviewConfig.daysSinceLastAttempt
    }

    /**
     * Inclusive, so with appLaunchesCount 5 a count of exactly 5 qualifies.
     */
    private fun hasEnoughLaunches(appLaunches: Int): Boolean {
        return appLaunches >= reviewConfig.appLaunchesCount
    }


    override fun start() {
        if (timerRunning.value == null) {
            timer.start()
        }
    }

    private companion object {
        const val TAG = "ReviewPromptRepository"
    }
}
