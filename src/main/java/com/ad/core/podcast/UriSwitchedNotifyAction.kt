/*
 * Delivers the stored URI through onUriChanged, the same callback the changed action uses, to
 * every listener.
 */
package com.ad.core.podcast

import android.net.Uri

internal class UriSwitchedNotifyAction(
    private val manager: PodcastAdManager,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener ->
            listener.onUriChanged(manager, uri)
        }
    }
}
