// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SpCampaign
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

/** Builds the consent configuration: the property and the campaigns its messages ask for. */
class SpConfigDataBuilder {
    var accountId: Int = 0
    var propertyId: Int = 0
    var propertyName: String = ""
    var messageTimeout: Long = 5000L
    private val campaigns = mutableListOf<SpCampaign>()

    fun addCampaign(campaign: SpCampaign): SpConfigDataBuilder = apply { campaigns += campaign }

    operator fun CampaignType.unaryPlus() {
        addCampaign(SpCampaign(this, emptyList(), emptySet()))
    }

    fun build(): SpConfig = SpConfig(accountId, propertyId, propertyName, messageTimeout, campaigns.toList())
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()
