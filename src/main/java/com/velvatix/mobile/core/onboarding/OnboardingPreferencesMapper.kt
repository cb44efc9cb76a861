/*
 * Turns the stored visibility proto into OnboardingData, starting every screen at false and then
 * applying the stored flags.
 */
package com.velvatix.mobile.core.onboarding

import com.velvatix.mobile.core.datastore.ScreenVisibilityProto
import com.velvatix.mobile.core.onboarding.model.OnboardingScreen

fun ScreenVisibilityProto.toOnboardingData() =
    OnboardingScreen.entries.associateWith { false }
        .toMutableMap()
        .run {
            // Stored entries overwrite the false defaults; valueOf throws IllegalArgumentException
            // if a stored key matches no OnboardingScreen name.
            putAll(screenVisibilityMap.mapKeys { OnboardingScreen.valueOf(it.key) })
            OnboardingData(this)
        }
