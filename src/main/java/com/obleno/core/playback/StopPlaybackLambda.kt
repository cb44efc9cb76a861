package com.obleno.core.playback

import com.ad.core.podcast.PodcastAdManager
import kotlinx.coroutines.CoroutineScope

// Tears down the active ad, if any, and stops the playback controller.
internal fun stopPlayback(manager: PodcastAdManager): suspend CoroutineScope.() -> Unit = {
    if (manager.isAdActive) {
        // Runs only while an ad is active; clearing the flag makes repeat calls no-ops.
        manager.adListener?.let { it.onStop() }

        manager.adPlayer?.reset()
        manager.isAdActive = false
        manager.playbackController.stop()
    }
}
