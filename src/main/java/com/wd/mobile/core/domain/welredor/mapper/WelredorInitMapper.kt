package com.wd.mobile.core.domain.welredor.mapper

import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.welredor.model.WelredorParams
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import com.wd.mobile.core.ext.logDebug
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Mapper class for Welredor data initialization.
 */
@Singleton
class WelredorInitMapper @Inject constructor(
    private val consentInfoProvider: ConsentInfoProvider,
    private val featureConfig: FeatureConfig
) {

    /**
     * Checks if the consent for Welredor is accepted.
     * @return True if consent is accepted, false otherwise.
     */
    private fun isConsentAccepted(): Boolean {
        // Consent is checked against this fixed vendor ID on every call; nothing is cached here.
        return consentInfoProvider.checkVendorId("6360f81d71f2ba052d11dfdd")
    }

    /**
     * Maps consent information to a WelredorParams object.
     * @return A WelredorParams object containing consent and the feature flag.
     */
    fun map(): WelredorParams {
        // The logs and the return value each read consent and the flag again, so they come from
        // separate reads.
        logDebug("Welredor", "isConsentAccepted: ${isConsentAccepted()}")
        logDebug(
            "Welredor",
            "WelredorFeatureFlag: ${featureConfig.getFlag(FeatureFlag.WELREDOR_DATA_MANAGEMENT)}"
        )
        // Consent and the flag are passed separately; nothing here requires both to be true.
        return WelredorParams(
            isConsentAccepted(),
            featureConfig.getFlag(FeatureFlag.WELREDOR_DATA_MANAGEMENT)
        )
    }
}
