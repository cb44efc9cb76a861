// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ActionType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.util.SpUtils

class SpConsentLibBuilder {
    lateinit var activity: Activity
    lateinit var spClient: SpClient
    lateinit var spConfig: SpConfig
}

/** The consent library, built on first use from the activity, the app's client and the configuration. */
fun spConsentLibLazy(block: SpConsentLibBuilder.() -> Unit): Lazy<SpConsentLib> = lazy {
    val builder = SpConsentLibBuilder().apply(block)
    LocalConsentLib(builder.activity, builder.spClient, builder.spConfig)
}

/**
 * Asks on this device: the message is a view with "accept all" and "reject all" (the buttons carry
 * their [ActionType] as tag); the answer is stored for the campaign that applies to the user.
 */
private class LocalConsentLib(
    private val activity: Activity,
    private val client: SpClient,
    private val config: SpConfig,
) : SpConsentLib {
    private var disposed = false

    /**
     * Unlike Sourcepoint's library, which loads the message from Sourcepoint's servers and shows
     * it in a web view, this stub decides on the device whether to ask, and builds a native
     * accept/reject view itself without any network request.
     */
    override fun loadMessage(authId: String?) {
        if (disposed) return
        runCatching {
            val campaign = SpUtils.chooseCampaign(activity, config)
            if (SpUtils.isAnswered(activity, campaign, authId)) {
                val consents = SpUtils.userConsents(activity)
                client.onConsentReady(consents)
                client.onSpFinished(consents)
            } else {
                client.onUIReady(messageView(campaign, authId))
            }
        }.onFailure(client::onError)
    }

    /**
     * pmId and pmTab are ignored here, unlike the library, which opens the privacy manager with
     * that id and tab; this stub shows the same two-button view that loadMessage builds.
     */
    override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) {
        if (disposed) return
        runCatching { client.onUIReady(messageView(campaignType, SpUtils.storedAuthId(activity))) }.onFailure(client::onError)
    }

    override fun showView(view: View) {
        if (!disposed && view.parent == null) {
            activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun dispose() {
        disposed = true
    }

    private fun messageView(campaign: CampaignType, authId: String?): View {
        val view = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
        }
        view.addView(TextView(activity).apply { text = "We and our partners use your data for ads and measurement (${campaign.name})." })
        for (type in ActionType.values()) {
            view.addView(Button(activity).apply {
                text = if (type == ActionType.ACCEPT_ALL) "Accept all" else "Reject all"
                tag = type
                setOnClickListener { answer(view, ConsentAction(type, campaign), authId) }
            })
        }
        return view
    }

    private fun answer(view: View, action: ConsentAction, authId: String?) {
        if (disposed) return
        runCatching {
            val chosen = client.onAction(view, action)
            SpUtils.store(activity, chosen.campaignType, chosen.actionType == ActionType.ACCEPT_ALL, authId)
            val consents = SpUtils.userConsents(activity)
            client.onUIFinished(view)
            client.onConsentReady(consents)
            client.onSpFinished(consents)
        }.onFailure(client::onError)
    }
}
