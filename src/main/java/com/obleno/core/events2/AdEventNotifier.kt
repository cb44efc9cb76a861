/*
 * Wraps one ad event as a no-argument callable that hands it to the playlist listener when
 * invoked.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import com.ad.core.adBaseManager.AdEvent

class AdEventNotifier(
    private val session: AdPlaylist,
    private val event: AdEvent
) : () -> Unit {
    override operator fun invoke() {
        session.listener?.onAdEvent(session, event)
    }
}
