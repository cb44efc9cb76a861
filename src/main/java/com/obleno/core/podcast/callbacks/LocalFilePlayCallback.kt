package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener

/**
 * Sets the ad listener and starts playback of the local file.
 */
internal class LocalFilePlayCallback(
    private val podcastManager: OblenoAdPodcastManager,
    private val localFile: Uri
) : (AdListener?) -> Unit {

    /**
     * The listener is stored before startPlayback, even when it is null.
     */
    override fun invoke(listener: AdListener?) {
        podcastManager.adListener = listener
        podcastManager.startPlayback(localFile)
    }
}
