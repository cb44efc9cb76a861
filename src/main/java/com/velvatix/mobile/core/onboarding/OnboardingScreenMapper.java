/*
 * Contract that turns one OnboardingScreen into a non-null OnboardingAssets value.
 */
package com.velvatix.mobile.core.onboarding;

import com.velvatix.mobile.core.onboarding.model.OnboardingScreen;

import org.jetbrains.annotations.NotNull;

public interface OnboardingScreenMapper {
    @NotNull
    OnboardingAssets mapScreen(@NotNull OnboardingScreen onboardingScreen);
}
