/*
 * Receives the decorated URI and asks the manager for a session id for it. SessionIdLambda then
 * gets the original uri, the content URI, and the decorated URI as its session URI.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager

class DecoratedUriLambda(
    private val manager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val callback: ((Boolean, Exception?) -> Unit)?,
    private val contentUri: Uri
): Function1<Uri, Unit> {
    override fun invoke(decorated: Uri) {
        manager.generateSessionId(contentUri = decorated, callback = SessionIdLambda(
            uri = uri, contentUri = contentUri, sessionUri = decorated, manager = manager, callback = callback
        ))
    }
}
