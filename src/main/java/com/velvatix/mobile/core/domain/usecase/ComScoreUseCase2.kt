/*
 * Resumes or pauses ComScore tracking, but only while the IS_COMSCORE_ENABLED flag is on and
 * Vendor.Comscore consent is given; when either check fails, updateTracking does nothing.
 */
package com.velvatix.mobile.core.domain.usecase

import app.analytics.api.PlaybackControls
import app.services.ConsentState
import app.services.FeatureFlags
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import javax.inject.Inject

/**
 * Encapsulates ComScore update logic.
 */
class ComScoreUseCase2 @Inject constructor(
    private val comScoreService: PlaybackControls,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags
) {
    fun updateTracking(isStartResume: Boolean) {
        // true calls resume and false calls pause; both checks are read again on every call.
        if (isEnabled()) {
            if (isStartResume) comScoreService.resume()
            else comScoreService.pause()
        }
    }

    private fun isEnabled(): Boolean {
        val isAllowed = consentInfoProvider.isVendorAllowed(Vendor.Comscore)
        return featureConfig.isEnabled(FeatureFlag.IS_COMSCORE_ENABLED) && isAllowed
    }
}
