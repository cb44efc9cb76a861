/*
 * Wraps an error report as a no-argument callable; the record is read from the shared reference
 * only when invoked, so later assignments to it are seen.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import app.ads.AdRecord
import kotlin.jvm.internal.Ref

class ErrorNotifier(
    private val session: AdPlaylist,
    private val trackedEvent: Ref.ObjectRef<AdRecord>,
    private val error: Error
) : () -> Unit {
    override operator fun invoke() {
       session.listener?.onError(session, trackedEvent.element, error)
    }
}
