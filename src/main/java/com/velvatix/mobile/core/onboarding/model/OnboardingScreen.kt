package com.velvatix.mobile.core.onboarding.model

/**
 * The intro pages, in the order they are shown; stored by [name] in the onboarding store.
 */
enum class OnboardingScreen {
    WELCOME,
    LISTEN_LIVE,
    PODCASTS,
}
