/*
 * Wraps an ad error as a no-argument function that, when run, reports it to the session's player
 * listener if one is set.
 */
package com.obleno.core.events

import com.ad.core.adBaseManager.AdEvent
import zalravio.ZalraVioHandler

class ErrorDelegateNotifier(
    private val session: ZalraVioHandler,
    private val event: AdEvent,
    private val error: Error
) : () -> Unit {
    override fun invoke() {
        session.playerListener?.onAdError(session, event, error)
    }
}
