/*
 * Each value's rawValue is the single character the string uses.
 */
package com.obleno.core.privacy

/** One field of the IAB US Privacy (CCPA) string: yes, no, or not applicable. */
enum class CCPAConsent(val rawValue: String) {
    YES("Y"),
    NO("N"),
    NOT_APPLICABLE("-")
}
