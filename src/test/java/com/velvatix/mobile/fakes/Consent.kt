/*
 * A ConsentState whose answers come from its constructor values, so tests can choose whether
 * consent is required, the consent string, the campaign type and whether vendors are allowed.
 */
package com.velvatix.mobile.fakes

import app.services.ConsentState
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor

/** The consent UI's answers: granted; by default under GDPR with the given string and every vendor allowed. */
class Consent(
    private val required: Boolean = true,
    private val string: String = "consent-1",
    private val campaign: Campaign? = Campaign.GDPR,
    private val vendors: Boolean = true,
) : ConsentState {
    override fun isConsentGranted() = true
    override fun isConsentRequired() = required
    override fun getConsentString() = string
    override fun getCampaignType() = campaign
    /**
     * Every vendor gets the same answer: all allowed by default, none when vendors is false.
     */
    override fun isVendorAllowed(vendor: Vendor) = vendors
}
