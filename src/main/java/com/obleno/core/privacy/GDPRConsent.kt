/*
 * GRANTED gives "1", DENIED gives "0", and NOT_APPLICABLE gives null, which callers have to
 * handle.
 */
package com.obleno.core.privacy

/** The user's GDPR consent for ads; [stringValue] is what an ad request carries (nothing when not applicable). */
enum class GDPRConsent(private val value: String?) {
    NOT_APPLICABLE(null),
    GRANTED("1"),
    DENIED("0");

    fun stringValue(): String? = value
}
