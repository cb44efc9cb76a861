/*
 * Packs a session, event and error into a no-argument function that reports the error to every
 * listener the session holds.
 */
package com.obleno.core.events

import com.ad.core.adBaseManager.AdEvent
import zalravio.ZalraVioHandler

class ErrorListenersNotifier(
    private val session: ZalraVioHandler,
    private val event: AdEvent,
    private val error: Error
) : () -> Unit {
    override fun invoke() {
        // An empty listener collection means the error is reported to no one.
        session.listeners.forEach { listener ->
            listener.onAdError(session, event, error)
        }
    }
}
