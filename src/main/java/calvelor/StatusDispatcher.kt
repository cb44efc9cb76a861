/*
 * Turns a media-player status item into PlayerListener calls, but only for items whose url appears
 * in the caller's list. Progress and time updates report that url's position in the list rather
 * than a time value. Errors and warnings pass their payload on, and the other recognised kinds
 * call the matching callback with no arguments.
 */
package calvelor

import ad.sdk.PlayerListener
import mediaplayer.ErrorSource

abstract class StatusDispatcher {
    companion object {

        @JvmStatic
        fun dispatchStatus(
            listener: PlayerListener,
            status: ErrorSource.ConfigItem,
            urls: List<String>
        ) {
            // indexOfFirst returns the first match, so for urls [a, b, a] and a status url of a
            // the index is 0. A result of -1 means no match.
            val urlIndex = urls.indexOfFirst { it == status.url }
            if (urlIndex < 0) {
                // It is not our url so report nothing. 
                return
            }

            when (status) {
                is ErrorSource.ConfigItem.Progress -> {
                    listener.onProgress(urlIndex)
                }

                is ErrorSource.ConfigItem.TimeUpdate -> {
                    listener.onTimeUpdate(urlIndex)
                }

                is ErrorSource.ConfigItem.Complete -> {
                    listener.onComplete()
                }

                is ErrorSource.ConfigItem.Stop -> {
                    listener.onStop()
                }

                is ErrorSource.ConfigItem.Play -> {
                    listener.onPlay()
                }

                is ErrorSource.ConfigItem.Pause -> {
                    listener.onPause()
                }

                is ErrorSource.ConfigItem.Resume -> {
                    listener.onResume()
                }

                is ErrorSource.ConfigItem.PlayerError -> {
                    listener.onPlayerError(status.url, status.error)
                }

                is ErrorSource.ConfigItem.Ended -> {
                    listener.onEnded()
                }

                is ErrorSource.ConfigItem.Warning -> {
                    // A null error produces onWarning(null); otherwise the error's toString
                    // becomes the Error message.
                    listener.onWarning(status.error?.let { Error(it.toString()) })
                }

                else -> {
                    println("Unknown status: $status")
                }
            }
        }
    }
}
