/*
 * Forwards a media item and its live flag to Norrilor's loadItem, but only for non-null media
 * while the NORRILOR_ENABLED flag and Vendor.Norrilor consent both hold.
 */
package com.velvatix.mobile.core.domain.usecase

import app.analytics.api.SessionManager
import app.media.NbMedia
import app.services.ConsentState
import app.services.FeatureFlags
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import javax.inject.Inject

class NorrilorEventUseCase @Inject constructor(
    private val norrilorService: SessionManager,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags
) {

    fun trackEvent(media: NbMedia?, isLiveType: Boolean) {
        // Null media returns before consent and the flag are read, since && stops at the first
        // false.
        if (media != null && isEnabled()) {
            norrilorService.loadItem(media, isLiveType)
        }
    }

    private fun isEnabled(): Boolean {
        val isAllowed = consentInfoProvider.isVendorAllowed(Vendor.Norrilor)
        return featureConfig.isEnabled(FeatureFlag.NORRILOR_ENABLED) && isAllowed
    }
}
