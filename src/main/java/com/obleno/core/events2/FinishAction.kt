/*
 * With no error, the current ad is skipped, passing false; otherwise the error goes to onError2.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist

class FinishAction(private val manager: AdPlaylist, private val error: Error?) {
    suspend operator fun invoke() {
        if (error == null) {
            manager.skipCurrentAd(false)
        } else {
            manager.onError2(error)
        }
    }
}
