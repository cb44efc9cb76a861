/*
 * Maps any onboarding screen to a BaseAssets value. mapScreen ignores its screen argument, so
 * every screen gets identical assets.
 */
package com.velvatix.mobile.core.onboarding

import com.velvatix.mobile.core.onboarding.model.OnboardingScreen

import javax.inject.Inject

/**
 * Has no constructor parameters, so injection needs no other bindings.
 */
class DefaultOnboardingAssetProvider @Inject constructor(

) : OnboardingScreenMapper {
    override fun mapScreen(screen: OnboardingScreen): OnboardingAssets {
        return OnboardingAssets.BaseAssets(
            title = "",
            description = "",
            image = 0,
            endButtonText = ""
        )
    }

}
