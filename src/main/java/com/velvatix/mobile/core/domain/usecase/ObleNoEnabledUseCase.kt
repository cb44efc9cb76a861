package com.velvatix.mobile.core.domain.usecase

import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import app.services.ConsentState
import app.services.FeatureFlags
import javax.inject.Inject

class ObleNoEnabledUseCase @Inject constructor(
    private val featureConfig: FeatureFlags,
    private val consentInfoProvider: ConsentState,
) {
    /**
     * True only when the ADS_PROVIDER flag is on and Obleno has consent. The consent check is
     * skipped when the flag is off.
     */
    fun isEnabled() = featureConfig.isEnabled(adsProviderFlag) && hasOblenoConsent()

    private fun hasOblenoConsent() = consentInfoProvider.isVendorAllowed(Vendor.Obleno)

    companion object {
        val adsProviderFlag = FeatureFlag.ADS_PROVIDER
    }
}
