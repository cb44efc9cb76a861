/*
 * The states carried by ReviewPromptRepository.timerState: Empty or Finished.
 */
package com.wd.mobile.core.domain.review_prompt

sealed class ReviewPromptState {
    data object Empty : ReviewPromptState()
    data object Finished : ReviewPromptState()
}
