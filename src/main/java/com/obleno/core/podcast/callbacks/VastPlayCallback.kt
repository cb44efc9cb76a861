package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener
import app.logging.Logger2

/**
 * Sets the ad listener and starts playback of the uri once the VAST ads are ready,
 * or logs the error.
 */
internal class VastPlayCallback(
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri
) : (AdListener?, java.lang.Exception?) -> Unit {

    /**
     * With an exception, only its message is logged. The listener stays as it was and playback
     * never starts.
     */
    override fun invoke(listener: AdListener?, exception: java.lang.Exception?) {
        if (exception == null) {
            // The listener is set before startPlayback, so playback begins with it in place.
            podcastManager.adListener = listener
            Logger2.log(
                LogType.d,
                "OblenoAdPodcastManager",
                "Play $uri VAST"
            )
            podcastManager.startPlayback(uri)
        } else {
            Logger2.log(
                LogType.e,
                "OblenoAdPodcastManager",
                exception.message ?: ""
            )
        }
    }
}
