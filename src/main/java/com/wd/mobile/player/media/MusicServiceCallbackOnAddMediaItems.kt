/*
 * Adds incoming items to the shared bitmapLoaderLibrary unless the controller is an Auto
 * companion. It then returns, for each item, the library's stored copy with the same mediaId.
 */
package com.wd.mobile.player.media

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo

fun MediaService.onAddMediaItems(
    mediaSession: MediaSession,
    controller: ControllerInfo,
    mediaItems: MutableList<MediaItem>,
): MutableList<MediaItem> {
    if (!mediaSession.isAutoCompanionController(controller)) {
        bitmapLoaderLibrary.addItems(mediaItems)
    }
    return mediaItems.map {
        // If the mediaId is not already in the library, the non-null assertion throws. This can
        // happen for an Auto companion, whose items are never added above.
        bitmapLoaderLibrary.getMediaItemByMediaId(it.mediaId)!!
    }.toMutableList()
}
