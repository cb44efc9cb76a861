/*
 * When run, calls onUriReady with the stored URI on every listener registered at that time.
 */
package com.ad.core.podcast

import android.net.Uri

internal class UriReadyNotifyAction(
    private val manager: PodcastAdManager,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener ->
            listener.onUriReady(manager, uri)
        }
    }
}
