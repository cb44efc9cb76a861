/*
 * Records the uri as the VAST uri and stores the given ad listener, which may be null, on the
 * manager. It then starts playback of the local file instead of the uri.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener

internal class LocalVastPlayCallback(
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
