/*
 * Adapts Sourcepoint's SpClient interface to settable lambda properties, so a screen can attach
 * handlers for just the consent events it needs. Each override forwards its arguments to the
 * matching property, and an unset property means the event is dropped. onMessageReady is always
 * ignored.
 */
package com.zensario.tsliveen.utils

import android.view.View

import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

import org.json.JSONObject

class ConsentClient : SpClient {

    /**
     * All callbacks start as null and may be replaced at any time; whichever handler is set when
     * the SDK calls in is the one used.
     */
    var onUIFinishedCallback: ((View) -> Unit)? = null
    var onSpFinishedCallback: ((SPConsents) -> Unit)? = null
    var onNoIntentActivitiesFoundCallback: ((String) -> Unit)? = null
    var onConsentReadyCallback: ((SPConsents) -> Unit)? = null
    var onErrorCallback: ((Throwable) -> Unit)? = null
    var onUIReadyCallback: ((View) -> Unit)? = null
    var onNativeMessageReadyCallback: ((MessageStructure, NativeMessageController) -> Unit)? = null
    var onActionCallback: ((view: View, sPAction: ConsentAction) -> ConsentAction?)? = null

    override fun onUIFinished(view: View) {
        onUIFinishedCallback?.invoke(view)
    }

    override fun onSpFinished(sPConsents: SPConsents) {
        onSpFinishedCallback?.invoke(sPConsents)
    }

    override fun onNoIntentActivitiesFound(url: String) {
        onNoIntentActivitiesFoundCallback?.invoke(url)
    }

    override fun onConsentReady(consent: SPConsents) {
        onConsentReadyCallback?.invoke(consent)
    }

    override fun onError(error: Throwable) {
        onErrorCallback?.invoke(error)
    }

    override fun onUIReady(view: View) {
        onUIReadyCallback?.invoke(view)
    }

    override fun onNativeMessageReady(
        message: MessageStructure,
        messageController: NativeMessageController
    ) {
        onNativeMessageReadyCallback?.invoke(message, messageController)
    }

    /**
     * An action must be returned, so this gives back the callback's result, or the incoming action
     * unchanged when no callback is set or the callback returns null.
     */
    override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
        return onActionCallback?.invoke(view, consentAction) ?: consentAction
    }

    override fun onMessageReady(message: JSONObject) = Unit
}
