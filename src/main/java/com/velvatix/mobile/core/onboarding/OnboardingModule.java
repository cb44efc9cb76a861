/*
 * Empty class with only a public no-argument constructor.
 */
package com.velvatix.mobile.core.onboarding;

public final class OnboardingModule {
    public OnboardingModule() {
    }
}
