/*
 * Holds a visibility flag for each onboarding screen; the default instance has no entries.
 */
package com.velvatix.mobile.core.onboarding

import com.velvatix.mobile.core.onboarding.model.OnboardingScreen

data class OnboardingData(
    val screensVisibility: Map<OnboardingScreen, Boolean> = emptyMap()
)
