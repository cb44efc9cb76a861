package com.obleno.core.podcast.callbacks

import com.obleno.core.podcast.OblenoAdPodcastManager

/**
 * Tells every registered listener of the manager that fetching the session id failed.
 */
class SessionIdErrorNotifier(
    private val podcastManager: OblenoAdPodcastManager,
    private val sessionId: String?
) : () -> Unit {
    /**
     * A null sessionId still builds the message "error fetching sessionId null", because string
     * concatenation prints null.
     */
    override fun invoke() {
        podcastManager.listeners.forEach {
            it.onError(
                podcastManager,
                Error("error fetching sessionId " + sessionId)
            )
        }
    }
}
