/*
 * Branches the session chain on the received id. With no id, the callback gets an exception.
 * Otherwise the manager's isSessionEstablished flag picks between fetchSessionVast followed by
 * SessionVastLambda and fetchVast followed by VastRetryLambda.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager

class SessionIdLambda(
    private val uri: Uri,
    private val contentUri: Uri,
    private val sessionUri: Uri,
    private val manager: OblenoAdPodcastManager,
    private val callback: ((Boolean, Exception?) -> Unit)?
): Function1<String?, Unit> {
    override fun invoke(sessionId: String?) {
        // In both branches the original uri becomes the tracking URI, while contentUri and
        // sessionUri are forwarded unchanged.
        sessionId?.let { id ->
            if (manager.isSessionEstablished) {
                manager.fetchSessionVast(uri = uri, sessionId = id, callback = SessionVastLambda(
                    contentUri = contentUri, trackingUri = uri, sessionUri = sessionUri, manager = manager, callback = callback
                ))
            } else {
                manager.fetchVast(uri = uri, sessionId = id, callback = VastRetryLambda(
                    contentUri = contentUri, trackingUri = uri, sessionUri = sessionUri, manager = manager, callback = callback
                ))
            }
        } ?: run {
            callback?.invoke(false, Exception("Could not generate session Id"))
        }
    }
}
