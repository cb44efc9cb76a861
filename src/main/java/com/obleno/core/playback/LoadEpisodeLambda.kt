package com.obleno.core.playback

import com.ad.core.podcast.ErrorNotifyAction
import com.ad.core.podcast.PodcastAdManager
import kotlinx.coroutines.CoroutineScope

// Tears down the active ad, if any, then dispatches the action for the given episode.
internal fun loadEpisode(manager: PodcastAdManager, episodeId: String): suspend CoroutineScope.() -> Unit = {
    if (manager.isAdActive) {
        // Same teardown as stopPlayback; the dispatch below runs whether or not an ad was active.
        manager.adListener?.let { it.onStop() }

        manager.adPlayer?.reset()
        manager.isAdActive = false
        manager.playbackController.stop()
    }

    manager.eventHandler.dispatch(ErrorNotifyAction(manager, episodeId))
}
