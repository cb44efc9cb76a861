package com.obleno.core.podcast.callbacks

import com.obleno.core.podcast.OblenoAdPodcastManager

/**
 * When the flag is true, posts the manager's pending task, if there is one,
 * to its main handler.
 */
internal class ReadyCallback(
    private val podcastManager: OblenoAdPodcastManager
) : (Boolean) -> Unit {
    /**
     * A false flag leaves the pending task untouched. A task is posted to the main handler rather
     * than run inline.
     */
    override fun invoke(initialized: Boolean) {
        if (initialized) {
            podcastManager.flushPendingTask()?.let { pendingTask ->
                podcastManager.getMainHandler().post(pendingTask)
            }
        }
    }
}
