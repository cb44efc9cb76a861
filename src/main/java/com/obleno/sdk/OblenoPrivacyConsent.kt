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
        get() = CoreManager.config
        set(value) {
            CoreManager.config = value
        }

    var gdprConsent: GDPRConsent
        get() = CoreManager.gdprConsent
        set(value) {
            CoreManager.gdprConsent = value
        }

    var consentGiven: Boolean
        get() = CoreManager.initialized
        set(value) {
            CoreManager.initialized = value
        }

    /**
     * Null passes through unchanged in both directions.
     */
    var consentString: String?
        get() = CoreManager.configId
        set(value) {
            CoreManager.configId = value
        }
}
