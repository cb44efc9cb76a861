// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.model.exposed

/** The user's stored consents; a campaign the user was never asked about is null. */
data class SPConsents(val gdpr: SPGDPRConsent? = null, val usNat: SPUSNatConsent? = null)

data class SPGDPRConsent(val consent: GDPRConsent)

/** [grants] answers for every vendor of the property's vendor list, keyed by vendor id. */
data class GDPRConsent(val euconsent: String, val grants: Map<String, GDPRPurposeGrants>)

data class GDPRPurposeGrants(val granted: Boolean)

data class SPUSNatConsent(val consent: USNatConsent)

data class USNatConsent(val statuses: USNatStatuses, val consentStrings: List<ConsentString>)

data class USNatStatuses(val consentedToAll: Boolean?)

data class ConsentString(val consentString: String)
