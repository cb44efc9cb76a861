package campaign.mapping

import com.velvatix.mobile.core.model.data.consent.Campaign
import com.sourcepoint.cmplibrary.exception.CampaignType

/**
 * Maps the abstract [Campaign] enum (defined in the core-model layer) to the
 * Sourcepoint-specific [CampaignType] used by the Sourcepoint CMP library.
 */
internal fun Campaign.toCampaignType(): CampaignType =
    when (this) {
        // The when is exhaustive, so a new Campaign value will not compile until it is mapped
        // here.
        Campaign.GDPR -> CampaignType.GDPR
        Campaign.USNAT -> CampaignType.USNAT
    }
