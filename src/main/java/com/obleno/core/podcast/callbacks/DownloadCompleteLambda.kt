/*
 * Finishes a download. If a session is given, all its ad events are sent at once. The callback
 * then gets the success flag fixed at construction and no error. A null session still reaches the
 * callback.
 */
package com.obleno.core.podcast.callbacks

import com.obleno.common.log.LogType
import podcast.download.AdListener
import app.logging.Logger2

class DownloadCompleteLambda(private val callback: ((Boolean, Exception?) -> Unit)?, private val succeeded: Boolean): Function1<AdListener?, Unit> {
    override fun invoke(session: AdListener?) {
        Logger2.log(LogType.i, "OblenoAdPodcastManager", "download successful. send all ad events at once")
        session?.sendAllEvents()
        callback?.invoke(succeeded, null)
    }

}
