/*
 * Once given an ad listener, records the uri with recordVastUri and stores the listener, even a
 * null one, on the manager. It then plays the local file rather than the uri.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener

internal class LocalVastFallbackCallback(
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val localFile: Uri
) : (AdListener?) -> Unit {

    override fun invoke(listener: AdListener?) {
        podcastManager.recordVastUri(uri)
        podcastManager.adListener = listener
        podcastManager.startPlayback(localFile)
    }
}
