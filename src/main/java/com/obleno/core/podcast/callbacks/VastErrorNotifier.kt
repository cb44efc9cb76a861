/*
 * Tells every manager listener, via onError, that fetching VAST failed, with the stored url,
 * possibly null, added to the Error message.
 */
package com.obleno.core.podcast.callbacks

import com.obleno.core.podcast.OblenoAdPodcastManager

internal class VastErrorNotifier(
    private val podcastManager: OblenoAdPodcastManager,
    private val vastUrl: String?
) : () -> Unit {
    override fun invoke() {
        podcastManager.listeners.forEach {
            it.onError(
                podcastManager,
                Error("error fetching VAST " + vastUrl)
            )
        }
    }
}
