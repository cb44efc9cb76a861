/*
 * Receives the AIS session id for a uri and starts the matching playback. The manager's
 * isVastPlayback flag chooses between playVastSession with a VastPlayCallback and playSmcSession
 * with an SmcPlayCallback, and both get the same uri and id.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager
import app.logging.Logger2

internal class AisSessionIdHandler(
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri
) : (String?) -> Unit {

    override fun invoke(aisSessionId: String?) {
        Logger2.log(
            LogType.d,
            "OblenoAdPodcastManager",
            "Podcast aisSessionId =  $aisSessionId"
        )
        // A null id ends the chain here: it is only logged as an error and no playback is
        // requested.
        if (aisSessionId != null) {
            if (podcastManager.isVastPlayback) {
                podcastManager.playVastSession(
                    uri,
                    aisSessionId,
                    callback = VastPlayCallback(podcastManager, uri)
                )
            } else {
                podcastManager.playSmcSession(
                    uri,
                    aisSessionId,
                    callback = SmcPlayCallback(podcastManager, uri)
                )
            }
        } else {
            Logger2.log(
                LogType.e,
                "OblenoAdPodcastManager",
                "Failed to fetch AIS sessionId"
            )
        }

    }
}
