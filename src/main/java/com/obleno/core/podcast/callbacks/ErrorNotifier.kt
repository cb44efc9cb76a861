/*
 * Sends every manager listener an onError carrying a new Error built from the stored message,
 * which may be null.
 */
package com.obleno.core.podcast.callbacks

import com.obleno.core.podcast.OblenoAdPodcastManager

internal class ErrorNotifier(
    private val podcastManager: OblenoAdPodcastManager,
    private val message: String?
) : () -> Unit {
    override fun invoke() {
        podcastManager.listeners.forEach {
            it.onError(podcastManager, Error(message))
        }
    }
}
