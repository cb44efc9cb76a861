/*
 * Answers consent questions from the consent record SpUtils reads for the application context. The
 * vendor, campaign-type and consent-string lookups check GDPR before USNAT, so GDPR wins when both
 * campaigns apply. Each call reads the stored state again, and nothing is cached here.
 */
package com.wd.mobile.core.data.sharepreferences

import android.content.Context
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.util.SpUtils
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ConsentInfoProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : ConsentInfoProvider {

    private fun getUserConsent() = SpUtils.userConsents(context)

    /**
     * GDPR answers per vendor. USNAT ignores vendorId and is true only if the user consented to
     * all. With neither campaign, or missing data, the result is false.
     */
    override fun checkVendorId(vendorId: String): Boolean =
        if (isGDPRConsent()) getUserConsent().gdpr?.consent?.grants?.get(vendorId)?.granted ?: false
        else if (isUSNATConsent()) getUserConsent().usNat?.consent?.statuses?.consentedToAll ?: false
        else false

    override fun getCampaignType(): CampaignType? {
        return when {
            isGDPRConsent() -> CampaignType.GDPR
            isUSNATConsent() -> CampaignType.USNAT
            else -> null
        }
    }

    /**
     * Gives an empty string when no campaign applies or the stored string is absent. For USNAT,
     * only the first consent string is used.
     */
    override fun getConsentString(): String {
        return if (isGDPRConsent()) {
            getUserConsent().gdpr?.consent?.euconsent ?: ""
        } else {
            if (isUSNATConsent()) {
                getUserConsent().usNat?.consent?.consentStrings?.firstOrNull()?.consentString ?: ""
            } else ""
        }
    }

    override fun isGDPRConsent(): Boolean =
        SpUtils.campaignApplies(context = context,
            campaignType = CampaignType.GDPR)

    override fun isUSNATConsent(): Boolean =
        SpUtils.campaignApplies(context = context,
            campaignType = CampaignType.USNAT)
}
