/*
 * Takes the session tracking string and saves it against the content URI. It then starts a
 * download whose result goes to VastParseLambda. A null string or a missing download manager both
 * fail with the same exception.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager

class SessionVastLambda(
    private val contentUri: Uri,
    private val trackingUri: Uri,
    private val sessionUri: Uri,
    private val manager: OblenoAdPodcastManager,
    private val callback: ((Boolean, Exception?) -> Unit)?
): Function1<String?, Unit> {
    override fun invoke(sessionTracking: String?) {
        sessionTracking?.let { uri ->
            manager.saveSessionUri(uri, contentUri)
            // Here trackingUri is downloaded, sessionUri is the file target and contentUri is the
            // play URI. The tracking string becomes VastParseLambda's sessionId. The string is
            // saved even if no download manager exists.
            manager.downloadManager?.download(contentUri = trackingUri,
                fileUri = sessionUri,
                playUri = contentUri,
                callback = VastParseLambda(manager = manager, uri = contentUri, sessionId = uri, callback = callback)
            ) ?: run {
                callback?.invoke(false, Exception("Could not fetch VAST information"))
            }
        } ?: run {
            callback?.invoke(false, Exception("Could not fetch VAST information"))
        }
    }
}
