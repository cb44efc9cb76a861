/*
 * A sealed set of asset shapes that a screen mapper can return; BaseAssets is the only variant
 * declared here.
 */
package com.velvatix.mobile.core.onboarding

sealed interface OnboardingAssets {
    data class BaseAssets(
        val title: String,
        val description: String,
        val image: Int,
        val endButtonText: String? = null
    ) : OnboardingAssets
}
