package com.velvatix.mobile.core.domain.usecase

import app.analytics.api.SessionManager
import app.services.ConsentState
import app.services.FeatureFlags
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import user.account.UserProfile
import javax.inject.Inject

/**
 * Manages Norrilor user profile synchronization.
 */
class NorrilorProfileSyncUseCase @Inject constructor(
    private val norrilorService: SessionManager,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags
) {
    /**
     * Passes the user profile to Norrilor if consent and the feature flag allow it, otherwise stops Norrilor.
     * @param userProfile The user profile data to sync.
     */
    fun syncUserProfile(userProfile: UserProfile) {
        // Both the vendor consent and the feature flag must hold.
        val isNorrilorAllowed = consentInfoProvider.isVendorAllowed(Vendor.Norrilor)
        val isNorrilorEnabled = featureConfig.isEnabled(FeatureFlag.NORRILOR_ENABLED)

        // If either is missing, the session is stopped rather than merely left without a profile.
        if (isNorrilorEnabled && isNorrilorAllowed) {
            norrilorService.setCallback(userProfile)
        } else {
            norrilorService.stop()
        }
    }
}
