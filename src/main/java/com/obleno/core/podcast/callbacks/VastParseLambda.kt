/*
 * After a download, marks the URI as started and parses the stored string as DAAST-enabled VAST
 * XML. The manager then processes it with tracking on, finishing in DownloadCompleteLambda. A
 * failed parse reports an exception instead.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager
import vast.model.VastContainer

class VastParseLambda(
    private val manager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val sessionId: String,
    private val callback: ((Boolean, Exception?) -> Unit)?
): Function1<Boolean, Unit> {
    override fun invoke(succeeded: Boolean) {
        manager.markDownloadStarted(uri = uri)
        // The field named sessionId holds the XML string. Parsing runs whatever the download
        // result was; succeeded is only forwarded.
        val container = VastContainer.Builder().withXmlString(sessionId).withDaast(true).build()
        container?.let {
            manager.processVast(it, true, DownloadCompleteLambda(callback, succeeded))
        } ?: run {
            callback?.invoke(false, Exception("Could not parse VAST information"))
        }
    }
}
