/*
 * Clears isInCompletedState, which StartAction sets to true.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class ResetFlagAction(private val manager: AdPlaylist) {
    suspend operator fun invoke() {
        manager.isInCompletedState = false
    }
}
