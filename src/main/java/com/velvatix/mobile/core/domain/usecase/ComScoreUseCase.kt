/*
 * Sets the injected PlaybackControls from current Comscore consent and the IS_COMSCORE_ENABLED
 * flag, so each call ends in exactly one of setMuted(true) or stop().
 */
package com.velvatix.mobile.core.domain.usecase

import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import app.analytics.api.PlaybackControls
import app.services.ConsentState
import app.services.FeatureFlags
import javax.inject.Inject

class ComScoreUseCase @Inject constructor(
    private val comScoreService: PlaybackControls,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags,
) {

    fun updateComScore() {
        val isConsentAccepted = consentInfoProvider.isVendorAllowed(Vendor.Comscore)
        val isComscoreEnabled = featureConfig.isEnabled(FeatureFlag.IS_COMSCORE_ENABLED)
        // If either consent or the flag is false, the else branch calls stop().
        if (isConsentAccepted && isComscoreEnabled) {
            comScoreService.setMuted(true)
        } else {
            comScoreService.stop()
        }
    }
}
