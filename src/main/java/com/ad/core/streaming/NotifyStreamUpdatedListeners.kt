/*
 * When invoked, tells each listener registered on the manager that the stream was updated to the
 * given URI.
 */
package com.ad.core.streaming

import android.net.Uri

class NotifyStreamUpdatedListeners(
    private val manager: BelmeFenManager,
    private val uri: Uri
) : () -> Unit {

    override fun invoke() {
        manager.listeners.forEach { it.onStreamUpdated(manager, uri) }
    }
}
