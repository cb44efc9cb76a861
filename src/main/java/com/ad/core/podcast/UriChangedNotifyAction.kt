/*
 * When run, calls onUriChanged with the stored URI on every listener registered at that moment.
 */
package com.ad.core.podcast

import android.net.Uri

internal class UriChangedNotifyAction(
    private val manager: PodcastAdManager,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener -> listener.onUriChanged(manager, uri) }
    }
}
