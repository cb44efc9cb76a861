/*
 * Delivers the stored URI through onUriLoaded, the same callback the loaded action uses, to every
 * listener.
 */
package com.ad.core.podcast

import android.net.Uri

internal class UriOpenedNotifyAction(
    private val manager: PodcastAdManager,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener ->
            listener.onUriLoaded(manager, uri)
        }
    }
}
