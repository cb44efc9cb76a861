// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.exception.CampaignType

/** What the user did on a consent message. */
data class ConsentAction(val actionType: ActionType, val campaignType: CampaignType)

enum class ActionType {
    ACCEPT_ALL,
    REJECT_ALL,
}
