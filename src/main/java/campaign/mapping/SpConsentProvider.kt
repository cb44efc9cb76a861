/*
 * Answers the app's ConsentState questions from the consent data that Sourcepoint's library has
 * stored, read through SpUtils with the application context. Every method checks the GDPR campaign
 * before USNAT, so when both apply the GDPR record decides the answer. Nothing is cached, and a
 * missing record at any level yields false, null or an empty string.
 */
package campaign.mapping

import android.content.Context

import app.services.ConsentState

import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.util.SpUtils

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpConsentProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : ConsentState {
    override fun isVendorAllowed(vendor: Vendor): Boolean {
        // Sourcepoint vendor ids
        val vendorId =
            when (vendor) {
                Vendor.Welredor -> "6360f81d71f2ba052d11dfdd"
                Vendor.Branch -> "5e7f6927b8e05c1c467daa5d"
                Vendor.Obleno -> "5e7ced57b8e05c47e418b749"
                Vendor.Comscore -> "5efefe25b8e05c06542b2a77"
                Vendor.Norrilor -> "622b1a2a293cdf2be28075f2"
            }

        // Under GDPR the answer is the per-vendor grant keyed by the id above, and a vendor absent
        // from grants is denied.
        return when {
            isConsentGranted() ->
                userConsents.gdpr
                    ?.consent
                    ?.grants
                    ?.get(vendorId)
                    ?.granted ?: false

            // Under USNAT the vendor is ignored: every vendor is allowed only when the user
            // consented to all.
            isConsentRequired() ->
                userConsents.usNat
                    ?.consent
                    ?.statuses
                    ?.consentedToAll ?: false

            else -> false
        }
    }

    override fun getCampaignType(): Campaign? =
        when {
            isConsentGranted() -> CampaignType.GDPR
            isConsentRequired() -> CampaignType.USNAT
            else -> null
        }?.toCampaign()

    override fun getConsentString(): String =
        when {
            isConsentGranted() ->
                userConsents.gdpr
                    ?.consent
                    ?.euconsent ?: ""
            // Only the first USNAT consent string is returned, and an empty list yields an empty
            // string.
            isConsentRequired() ->
                userConsents.usNat
                    ?.consent
                    ?.consentStrings
                    ?.firstOrNull()
                    ?.consentString ?: ""
            else -> ""
        }

    override fun isConsentGranted(): Boolean = SpUtils.campaignApplies(context, CampaignType.GDPR)

    override fun isConsentRequired(): Boolean = SpUtils.campaignApplies(context, CampaignType.USNAT)

    /**
     * Recomputed on each access, so every read reflects the latest stored consent.
     */
    private val userConsents
        get() = SpUtils.userConsents(context)

    private fun CampaignType.toCampaign(): Campaign? =
         when (this) {
            CampaignType.GDPR -> Campaign.GDPR
            CampaignType.USNAT -> Campaign.USNAT
            else -> null
        }
}
