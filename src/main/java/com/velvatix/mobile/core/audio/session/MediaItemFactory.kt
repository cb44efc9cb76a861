/*
 * Builds a Media3 MediaItem in two steps: the display fields and flags become a MediaMetadata,
 * which is then attached to the item with the media id and optional URI.
 */
package com.velvatix.mobile.core.audio.session

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

fun create(
    mediaId: String,
    title: String,
    isBrowsable: Boolean,
    isPlayable: Boolean,
    subTitle: String? = null,
    uri: Uri? = null,
    artworkUri: Uri? = null,
    trackNumber: Int? = null,
    extras: Bundle? = null,
): MediaItem {
    val mediaMetadata = MediaMetadata.Builder()
        .setTitle(title)
        .setIsBrowsable(isBrowsable)
        .setIsPlayable(isPlayable)
        .setArtworkUri(artworkUri)
        .setSubtitle(subTitle)
        .setTrackNumber(trackNumber ?: 20)
        .setExtras(extras)
        .build()

    return MediaItem.Builder()
        .setMediaId(mediaId)
        .setMediaMetadata(mediaMetadata)
        .setUri(uri)
        .build()
}
