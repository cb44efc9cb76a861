package com.wd.mobile.core.domain.obleno

import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider

import javax.inject.Inject

class ObleNoEnabledUseCase @Inject constructor(
    private val featureConfig: FeatureConfig,
    private val consentInfoProvider: ConsentInfoProvider,
) {

    /**
     * Checks if the ads provider feature flag is on and the ObleNo vendor is allowed by the user's consent.
     */
    operator fun invoke(): Boolean {
        // The consent lookup runs only when the feature flag is on, because && short-circuits.
        return featureConfig.getFlag(ADS_PROVIDER_FEATURE_FLAG) && isObleNoVendorAllowed()
    }

    private fun isObleNoVendorAllowed(): Boolean {
        return consentInfoProvider.checkVendorId(OBLENO_VENDOR_ID)
    }

    companion object {
        private val ADS_PROVIDER_FEATURE_FLAG = FeatureFlag.ADS_PROVIDER
        /**
         * This vendor id is the one passed to the consent check.
         */
        private const val OBLENO_VENDOR_ID = "5e7ced57b8e05c47e418b749"
    }
}
