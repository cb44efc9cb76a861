/*
 * Defines a base listener with empty hooks around a video adapter's creation, start, stop and
 * destruction, and around registering its player or ad adapter, so a subclass overrides only the
 * events it needs.
 */
package com.npaw.analytics.video

import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.analytics.video.player.PlayerAdapter

abstract class VideoAdapterLifecycleListener {
    open fun onVideoAdapterCreated(videoAdapter: VideoAdapter) {}
    open fun onVideoAdapterPreStarted(videoAdapter: VideoAdapter) {}
    open fun onVideoAdapterPostStarted(videoAdapter: VideoAdapter) {}
    open fun onVideoAdapterPreStop(videoAdapter: VideoAdapter) {}
    open fun onVideoAdapterPostStop(videoAdapter: VideoAdapter) {}
    open fun onVideoAdapterPreDestroyed(videoAdapter: VideoAdapter) {}
    open fun onVideoAdapterPostDestroyed(videoAdapter: VideoAdapter) {}
    /**
     * Either adapter argument may be null, so overrides must handle registering where none was set
     * or replacing with none.
     */
    open fun onPlayerAdapterPreRegister(
        videoAdapter: VideoAdapter,
        oldAdapter: PlayerAdapter<*>?,
        newAdapter: PlayerAdapter<*>?
    ) {
    }

    open fun onPlayerAdapterPostRegister(
        videoAdapter: VideoAdapter,
        oldAdapter: PlayerAdapter<*>?,
        newAdapter: PlayerAdapter<*>?
    ) {
    }

    open fun onAdAdapterPreRegister(
        videoAdapter: VideoAdapter,
        oldAdapter: AdAdapter<*>?,
        newAdapter: AdAdapter<*>?
    ) {
    }

    open fun onAdAdapterPostRegister(
        videoAdapter: VideoAdapter,
        oldAdapter: AdAdapter<*>?,
        newAdapter: AdAdapter<*>?
    ) {
    }
}
