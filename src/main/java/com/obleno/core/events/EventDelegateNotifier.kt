/*
 * Packs an ad event into a no-argument function that passes it to the session's player listener,
 * if one is set.
 */
package com.obleno.core.events

import com.ad.core.adBaseManager.AdEvent
import zalravio.ZalraVioHandler

class EventDelegateNotifier(
    private val session: ZalraVioHandler,
    private val event: AdEvent
) : () -> Unit {
    override fun invoke() {
        session.playerListener?.onAdEvent(session, event)
    }
}
