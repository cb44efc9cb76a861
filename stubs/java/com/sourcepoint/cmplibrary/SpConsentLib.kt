// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab

/** Asks the user for consent and keeps the answers (read back through SpUtils). */
interface SpConsentLib {
    /** Asks for consent unless the user already answered; [authId] ties the answer to a signed-in user. */
    fun loadMessage(authId: String? = null)

    /** Opens the privacy manager, where the user can change the answer for [campaignType]. */
    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType)

    fun showView(view: View)

    fun removeView(view: View)

    fun dispose()
}
