/*
 * Marks the URI's download as started in the manager before passing the download result to the
 * optional callback, always without an exception.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager

class DownloadResultLambda(private val manager: OblenoAdPodcastManager, private val uri: Uri, private val callback: ((Boolean, Exception?) -> Unit)?): Function1<Boolean, Unit> {
    override fun invoke(succeeded: Boolean) {
        manager.markDownloadStarted(uri)
        callback?.invoke(succeeded, null)
    }
}
