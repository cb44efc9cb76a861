package com.obleno.core.events2

import ads.playlist.AdPlaylist

class FailAction(private val manager: AdPlaylist, private val error: Error) {
    suspend operator fun invoke() {
        // Passes the error straight to onError and does nothing else.
        manager.onError(error)
    }
}
