// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.creation.ConfigOption
import com.sourcepoint.cmplibrary.exception.CampaignType

data class TargetingParam(val key: String, val value: String)

data class SpCampaign(
    val campaignType: CampaignType,
    val targetingParams: List<TargetingParam>,
    val configParams: Set<ConfigOption>,
)

data class SpConfig(
    val accountId: Int,
    val propertyId: Int,
    val propertyName: String,
    val messageTimeout: Long,
    val campaigns: List<SpCampaign>,
)
