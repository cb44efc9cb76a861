/*
 * Suspend-style contract for the onboarding flag: a Flow of OnboardingData to observe, a one-shot
 * Boolean read, and a call that marks onboarding complete.
 */
package com.velvatix.mobile.core.onboarding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface OnboardingPreferencesDataSource {
    @NotNull
    Flow<OnboardingData> observeOnboardingState();

    @Nullable
    Object isOnboardingComplete(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object setOnboardingComplete(@NotNull Continuation<? super Unit> continuation);
}
