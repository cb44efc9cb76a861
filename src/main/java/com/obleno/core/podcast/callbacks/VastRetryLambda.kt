/*
 * Continues the path without an established session. It saves the container's XML against the
 * session URI, then starts a download reported through DownloadResultLambda. A null container or a
 * missing download manager fails with the same exception.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager
import vast.model.VastContainer

class VastRetryLambda(
    private val contentUri: Uri,
    private val trackingUri: Uri,
    private val sessionUri: Uri,
    private val manager: OblenoAdPodcastManager,
    private val callback: ((Boolean, Exception?) -> Unit)?
): Function1<VastContainer?, Unit> {
    override fun invoke(vastTracking: VastContainer?) {
        vastTracking?.let { container ->
            if (container.xmlString != null)
                manager.saveSessionUri(container.xmlString as String, sessionUri)
            // Here contentUri is downloaded, trackingUri is the file target, and sessionUri is
            // both the play URI and the URI marked as started.
            manager.downloadManager?.download(
                contentUri = contentUri,
                fileUri = trackingUri,
                playUri = sessionUri,
                callback = DownloadResultLambda(manager = manager, uri = sessionUri, callback = callback)
            ) ?: run {
                callback?.invoke(false, Exception("Could not fetch VAST information"))
            }
        } ?: run {
            callback?.invoke(false, Exception("Could not fetch VAST information"))
        }
    }
}
