/*
 * Takes a decorated uri and asks the manager to fetch its AIS session id. It passes an
 * AisSessionIdHandler bound to that same decorated uri, so the later playback uses it.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager
import app.logging.Logger2

internal class DecoratedUriHandler(
    private val podcastManager: OblenoAdPodcastManager
) : (Uri) -> Unit {

    override fun invoke(decoratedUri: Uri) {
        Logger2.log(
            LogType.d,
            "OblenoAdPodcastManager",
            "Podcast decorated url aisSessionId = $decoratedUri"
        )
        podcastManager.fetchAisSessionId(
            decoratedUri,
            AisSessionIdHandler(podcastManager, decoratedUri)
        )
    }
}
