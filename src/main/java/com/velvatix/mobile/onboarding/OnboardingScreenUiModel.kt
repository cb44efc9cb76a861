/*
 * Holds the display data for one onboarding screen, with an optional end-button text.
 */
package com.velvatix.mobile.onboarding

import com.velvatix.mobile.core.onboarding.model.OnboardingScreen

/**
 * isLastScreen is false unless the caller sets it.
 */
data class OnboardingScreenUiModel(
    val screenType: OnboardingScreen,
    val title: String,
    val description: String,
    val endButtonText:String?,
    val image: Int,
    val viewType: Int,
    val isLastScreen:Boolean = false
)
