/*
 * When invoked, tells each listener registered on the manager that the given stream URI completed.
 */
package com.ad.core.streaming

import android.net.Uri

class NotifyStreamCompletedListeners(
    private val manager: BelmeFenManager,
    private val uri: Uri
) : () -> Unit {

    override fun invoke() {
        manager.listeners.forEach { it.onStreamCompleted(manager, uri) }
    }
}
