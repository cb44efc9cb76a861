package com.obleno.sdk

import com.obleno.core.privacy.GDPRConsent
import consent.CCPAConfig
import core.manager.CoreManager

class OblenoPrivacyConsent {
    /**
     * No property holds state of its own. Every get and set goes straight to CoreManager,
     * so separate instances of this class see the same values.
     */
    var consentState: CCPAConfig
        get() = CoreManager.getConfig()
        set(value) {
            CoreManager.setConfig(value)
        }

    var gdprConsent: GDPRConsent
        get() = CoreManager.getGdprConsent()
        set(value) {
            CoreManager.setGdprConsent(value)
        }

    var consentGiven: Boolean
        get() = CoreManager.isInitialized()
        set(value) {
            CoreManager.setInitialized(value)
        }

    /**
     * Null passes through unchanged in both directions.
     */
    var consentString: String?
        get() = CoreManager.getConfigId()
        set(value) {
            CoreManager.setConfigId(value)
        }
}
