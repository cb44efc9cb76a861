/*
 * Sends a tracking event to the injected PlayerController through setListener, but only when the
 * BRANCH_ENABLED flag is on and the Branch vendor has consent; otherwise the event is dropped
 * without error.
 */
package com.velvatix.mobile.core.domain.usecase

import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import app.analytics.api.PlayerController
import app.services.ConsentState
import app.services.FeatureFlags
import analytics.tracking.TrackingEvent2
import javax.inject.Inject

class BranchEventUseCase @Inject constructor(
    private val branchService: PlayerController,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags,
) {

    fun trackEvent(event: TrackingEvent2) {
        val isBranchEnabled = featureConfig.isEnabled(FeatureFlag.BRANCH_ENABLED)
        val isConsentAccepted = consentInfoProvider.isVendorAllowed(Vendor.Branch)
        // Both checks are re-read on every call, so a flag or consent change applies to the next
        // event.
        if (isBranchEnabled && isConsentAccepted) {
            branchService.setListener(event)
        }
    }
}
