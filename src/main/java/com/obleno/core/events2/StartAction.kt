/*
 * Sets isInCompletedState before calling onAdCompleted, so that call sees the flag already set.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class StartAction(private val manager: AdPlaylist) {
    suspend operator fun invoke() {
        manager.isInCompletedState = true
        AdPlaylist.onAdCompleted(manager)
    }
}
