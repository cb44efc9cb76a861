/*
 * Packs playback event data into a no-argument function that hands it to each listener in the
 * session's listeners collection, in iteration order.
 */
package com.obleno.core.events

import ad.module.AdPlaybackEvent
import zalravio.ZalraVioHandler

class EventListenersNotifier(
    private val session: ZalraVioHandler,
    private val eventData: AdPlaybackEvent
) : () -> Unit {
    override fun invoke() {
        session.listeners.forEach { listener ->
            listener.notifyAdEvent(session, eventData)
        }
    }
}
