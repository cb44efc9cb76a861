/*
 * Finishes an SMC session start. With no exception it stores the supplied ad listener on the
 * manager and starts playback of the uri; with an exception it only logs the message.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener
import app.logging.Logger2

internal class SmcPlayCallback(
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri
) : (AdListener?, java.lang.Exception?) -> Unit {

    override fun invoke(listener: AdListener?, exception: java.lang.Exception?) {
        if (exception == null) {
            podcastManager.adListener = listener
            Logger2.log(
                LogType.d,
                "OblenoAdPodcastManager",
                "Play $uri SMC"
            )
            podcastManager.startPlayback(uri)
        } else {
            // A failure leaves the ad listener as it was, and a null message is logged as an empty
            // string.
            Logger2.log(
                LogType.e,
                "OblenoAdPodcastManager",
                exception.message ?: ""
            )
        }
    }
}
