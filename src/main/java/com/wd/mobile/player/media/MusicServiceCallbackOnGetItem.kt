/*
 * Looks up a single item by mediaId in the shared bitmapLoaderLibrary. A found item is returned as
 * a LibraryResult with default, empty LibraryParams.
 */
package com.wd.mobile.player.media

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams

fun MediaService.onGetItem(mediaId: String): LibraryResult<MediaItem> {
    // An unknown mediaId returns an error result.
    val item = bitmapLoaderLibrary.getMediaItemByMediaId(mediaId)
        ?: return LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
    return LibraryResult.ofItem(
        item,
        LibraryParams.Builder().build()
    )
}
