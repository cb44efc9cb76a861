package com.obleno.sdk

import com.obleno.core.privacy.GDPRConsent
import consent.CCPAConfig
import core.manager.CoreManager

class OblenoPrivacyConsent {
    /**
     * No property holds state of its own. Every get and set goes straight to CoreManager.instance,
     * so separate instances of this class see the same values.
     */
    var consentState: CCPAConfig
        get() = CoreManager.instance.getConfig()
        set(value) {
            CoreManager.instance.setConfig(value)
        }

    var gdprConsent: GDPRConsent
        get() = CoreManager.instance.getGdprConsent()
        set(value) {
            CoreManager.instance.setGdprConsent(value)
        }

    var consentGiven: Boolean
        get() = CoreManager.instance.isInitialized()
        set(value) {
            CoreManager.instance.setInitialized(value)
        }

    /**
     * Null passes through unchanged in both directions.
     */
    var consentString: String?
        get() = CoreManager.instance.getConfigId()
        set(value) {
            CoreManager.instance.setConfigId(value)
        }
}
