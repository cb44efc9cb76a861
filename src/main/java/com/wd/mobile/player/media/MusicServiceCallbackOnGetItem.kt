package com.wd.mobile.player.media

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams

fun MediaService.onGetItem(mediaId: String): LibraryResult<MediaItem> {
    // An unknown mediaId returns MediaItem.EMPTY as a success, not an error.
    val item = bitmapLoaderLibrary.getMediaItemByMediaId(mediaId) ?: MediaItem.EMPTY
    return LibraryResult.ofItem(
        item,
        LibraryParams.Builder().build()
    )
}
