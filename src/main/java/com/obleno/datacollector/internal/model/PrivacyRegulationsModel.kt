/*
 * Carries the consent fields that every collector payload header includes.
 */
package com.obleno.datacollector.internal.model

import core.manager.CoreManager

/** The consents in force when a payload is built: GDPR, CCPA (US privacy string), GPP string and GPC. */
data class PrivacyRegulationsModel(
    val gdpr: String?,
    val ccpa: String,
    val gpp: String?,
    val gpc: Boolean
) {
    companion object {
        /**
         * Reads CoreManager at the moment of the call, so each payload gets the values in force
         * when it is built.
         */
        fun create() = PrivacyRegulationsModel(
            CoreManager.gdprConsent.stringValue(),
            CoreManager.config.consentString(),
            CoreManager.configId,
            CoreManager.initialized
        )
    }
}
