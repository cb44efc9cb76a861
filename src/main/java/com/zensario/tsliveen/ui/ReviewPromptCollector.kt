/*
 * Collects a Boolean flow that decides whether to ask for an in-app review. A false value is only
 * logged. A true value waits two seconds, launches the Play review flow on the activity and
 * suspends until it finishes.
 */
package com.zensario.tsliveen.ui

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.wd.mobile.core.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal class ReviewPromptCollector(
    private val manager: ReviewManager,
    private val activity: MainActivity,
    private val reviewInfo: ReviewInfo,
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        logDebug("MainActivity", "shouldPrompt: $value")
        if (value) {
            delay(2000)
            manager.launchReviewFlow(activity, reviewInfo).await()
            logDebug("MainActivity", "Review Prompt was called")
            // Records the review date, then cancels the shared scope so collection ends after a
            // single prompt.
            activity.viewModel.updateReviewDate()
            scope.cancel()
        }
    }
}
