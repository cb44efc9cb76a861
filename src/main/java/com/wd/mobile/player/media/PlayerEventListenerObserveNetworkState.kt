/*
 * Collects the network status flow and, on each Connected status, restarts the last media item on
 * the main dispatcher. It then cancels the service's networkJob. Other statuses are ignored.
 */
package com.wd.mobile.player.media

import com.wd.mobile.core.domain.network.entity.NetworkStatus
import kotlinx.coroutines.withContext

suspend fun MediaService.PlayerEventListener.observeNetworkState() {
    service.networkStatusRepository
        .networkStatus
        .collect { status ->
            when (status) {
                is NetworkStatus.Connected -> {
                    // Network available, play last media
                    withContext(service.mainDispatcher) {
                        // If lastMediaItem is null, playback is skipped, but networkJob is still
                        // cancelled. Otherwise the steps run in order: set the item, seek to its
                        // default position, prepare, then start playing.
                        lastMediaItem?.also {
                            service.playerSwitcher.setMediaItem(it)
                            service.playerSwitcher.seekToDefaultPosition()
                            service.playerSwitcher.prepare()
                            service.playerSwitcher.playWhenReady = true
                        }
                    }
                    // Cancel listening to network events
                    service.networkJob?.cancel()
                }

                else -> Unit
            }
        }
}
