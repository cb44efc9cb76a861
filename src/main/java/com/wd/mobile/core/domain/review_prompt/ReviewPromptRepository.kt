/*
 * Contract for deciding whether a user may be asked for a review, with a timer-state flow.
 */
package com.wd.mobile.core.domain.review_prompt

import com.wd.mobile.core.model.UserData
import kotlinx.coroutines.flow.Flow

interface ReviewPromptRepository {
    val timerState: Flow<ReviewPromptState>

    fun canAskForReview(userData: UserData): Boolean
    fun start()
}
