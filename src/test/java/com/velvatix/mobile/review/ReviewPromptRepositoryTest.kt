/*
 * Checks ReviewPromptRepositoryImpl with the review config that AppModule provides.
 * shouldShowPrompt is tested against launch counts and days since the last prompt. The playback
 * timer is tested through its SyncState, which moves from Empty to Finished as the Robolectric
 * main looper's clock is advanced.
 */
package com.velvatix.mobile.review

import android.app.Application
import android.os.Looper
import app.di2.AppModule
import app.keys.SyncState
import com.velvatix.mobile.core.model.data.user.EmailVerificationStatus
import com.velvatix.mobile.core.model.data.user.StreamQuality
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.account.UserData

/** When the review sheet may be shown (app's own config: 10 launches, 122 days, 5 min of playback). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewPromptRepositoryTest {
    private val repository = ReviewPromptRepositoryImpl(AppModule().provideReviewConfig())

    /**
     * Only the launch count and last prompt time vary here; the time is passed on as epoch
     * milliseconds.
     */
    private fun user(launches: Int, lastPrompt: Instant) = UserData(
        "cpn", "", "", StreamQuality.HIGH, launches, lastPrompt.toEpochMilli(), false, false, 0,
        EmailVerificationStatus.VERIFIED,
    )

    @Test
    fun promptNeedsEnoughLaunchesAndDaysSinceLastPrompt() {
        val longAgo = Instant.now().minus(Duration.ofDays(123))
        assertTrue(repository.shouldShowPrompt(user(10, longAgo)))
        // A user last prompted at the epoch, with launches raised to 12 by copy, passes both
        // checks.
        assertTrue(repository.shouldShowPrompt(user(3, Instant.EPOCH).copy(appLaunches = 12)))
        assertFalse(repository.shouldShowPrompt(user(9, longAgo)))
        // Fifty launches are not enough when only 100 days have passed since the last prompt.
        assertFalse(repository.shouldShowPrompt(user(50, Instant.now().minus(Duration.ofDays(100)))))
    }

    @Test
    fun playbackTimerFinishesOnceAfterFiveMinutes() = runBlocking {
        assertEquals(SyncState.Empty, repository.observeSyncState().first())
        repository.start()
        // Four minutes of looper time stay under the five-minute threshold; two more, six in
        // total, pass it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        assertEquals(SyncState.Empty, repository.observeSyncState().first())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(SyncState.Finished, repository.observeSyncState().first())
        // a second start does not restart the finished timer
        repository.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SyncState.Finished, repository.observeSyncState().first())
    }
}
