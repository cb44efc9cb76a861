/*
 * Decides on each call whether Branch receives the campaign value: both Vendor.Branch consent and
 * the BRANCH_ENABLED flag must hold.
 */
package com.velvatix.mobile.core.domain.usecase

import app.analytics.api.PlayerController
import app.services.ConsentState
import app.services.FeatureFlags
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import javax.inject.Inject

/**
 * Encapsulates Branch tracking logic.
 */
class BranchTrackingUseCase @Inject constructor(
    private val branchService: PlayerController,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags
) {

    /**
     * Passes [cpn] to Branch if consent and the feature flag allow it.
     */
    fun trackCampaign(cpn: String) {
        val isAllowed = consentInfoProvider.isVendorAllowed(Vendor.Branch)
        val isEnabled = featureConfig.isEnabled(FeatureFlag.BRANCH_ENABLED)
        if (isAllowed && isEnabled) {
            branchService.setSource(cpn)
        } else {
            // When either check fails, no source is set and startPlayback is called on the same
            // controller instead.
            branchService.startPlayback()
        }
    }
}
