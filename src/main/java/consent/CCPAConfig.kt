/*
 * Holds three CCPA consent values, each NOT_APPLICABLE unless given. @JvmOverloads lets Java
 * callers pass any leading subset of them in order.
 */
package consent

import com.obleno.core.privacy.CCPAConsent

data class CCPAConfig @JvmOverloads constructor(
    val explicitNotice: CCPAConsent = CCPAConsent.NOT_APPLICABLE,
    val optOut: CCPAConsent = CCPAConsent.NOT_APPLICABLE,
    val lspa: CCPAConsent = CCPAConsent.NOT_APPLICABLE
) {
    // "1" followed by the raw value of each consent
    fun consentString(): String {
        return "1" + explicitNotice.rawValue + optOut.rawValue + lspa.rawValue
    }

    companion object
}
