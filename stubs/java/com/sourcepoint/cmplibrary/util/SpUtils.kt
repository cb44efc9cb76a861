// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.util

import android.content.Context
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.ConsentString
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPUSNatConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.model.exposed.USNatConsent
import com.sourcepoint.cmplibrary.model.exposed.USNatStatuses

/**
 * The stored consent state. Which campaign applies to the user is a setting here (system property
 * "sourcepoint.campaign", GDPR or USNAT; else GDPR when configured, else the first configured one).
 */
object SpUtils {
    private const val PREFERENCES = "sourcepoint_stand_in"
    private const val KEY_APPLIES = "applies"
    private const val KEY_AUTH_ID = "auth_id"

    @JvmStatic
    fun campaignApplies(context: Context, campaignType: CampaignType): Boolean =
        preferences(context).getString(KEY_APPLIES, null) == campaignType.name

    @JvmStatic
    fun userConsents(context: Context): SPConsents {
        val preferences = preferences(context)
        fun accepted(type: CampaignType): Boolean? =
            if (preferences.contains(type.name)) preferences.getBoolean(type.name, false) else null
        return SPConsents(
            gdpr = accepted(CampaignType.GDPR)?.let { SPGDPRConsent(GDPRConsent(consentString(CampaignType.GDPR, it), AllVendors(it))) },
            usNat = accepted(CampaignType.USNAT)?.let {
                SPUSNatConsent(USNatConsent(USNatStatuses(it), listOf(ConsentString(consentString(CampaignType.USNAT, it)))))
            },
        )
    }

    internal fun chooseCampaign(context: Context, config: SpConfig): CampaignType {
        val configured = config.campaigns.map { it.campaignType }
        val chosen = System.getProperty("sourcepoint.campaign")?.let { name -> configured.firstOrNull { it.name == name } }
            ?: configured.firstOrNull { it == CampaignType.GDPR } ?: configured.first()
        preferences(context).edit().putString(KEY_APPLIES, chosen.name).apply()
        return chosen
    }

    internal fun isAnswered(context: Context, campaign: CampaignType, authId: String?): Boolean {
        val preferences = preferences(context)
        val storedAuthId = preferences.getString(KEY_AUTH_ID, null)
        return preferences.contains(campaign.name) && (authId == null || storedAuthId == null || storedAuthId == authId)
    }

    internal fun storedAuthId(context: Context): String? = preferences(context).getString(KEY_AUTH_ID, null)

    internal fun store(context: Context, campaign: CampaignType, accepted: Boolean, authId: String?) {
        preferences(context).edit().putBoolean(campaign.name, accepted).putString(KEY_AUTH_ID, authId).apply()
    }

    /**
     * These are fixed labels such as "GDPR:accept-all", not the encoded consent strings the
     * Sourcepoint SDK returns.
     */
    private fun consentString(type: CampaignType, accepted: Boolean) = "${type.name}:" + if (accepted) "accept-all" else "reject-all"

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** An "accept all" or "reject all" answer covers every vendor of the list. */
    private class AllVendors(private val granted: Boolean) : AbstractMap<String, GDPRPurposeGrants>() {
        // With no entries, iteration, size and isEmpty see no vendors though any lookup answers;
        // the SDK's grants map holds an entry per vendor.
        override val entries: Set<Map.Entry<String, GDPRPurposeGrants>> get() = emptySet()
        override fun containsKey(key: String): Boolean = true
        override fun get(key: String): GDPRPurposeGrants = GDPRPurposeGrants(granted)
    }
}
