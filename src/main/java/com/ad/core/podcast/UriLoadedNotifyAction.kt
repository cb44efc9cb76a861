/*
 * When run, calls onUriLoaded with the stored URI on every currently registered listener.
 */
package com.ad.core.podcast

import android.net.Uri

internal class UriLoadedNotifyAction(
    private val manager: PodcastAdManager,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener -> listener.onUriLoaded(manager, uri) }
    }
}
