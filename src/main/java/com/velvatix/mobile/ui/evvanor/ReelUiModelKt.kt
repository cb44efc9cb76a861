@file:JvmName("ReelUiModelKt")

package com.velvatix.mobile.ui.evvanor

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.model.Reel

/**
 * isMuted defaults to null, which leaves the mute state unset.
 */
fun Reel.toReelUiModel(isMuted: Boolean? = null, brandId: String) = ReelUiModel(
    id = readVideoId(),
    titleValue = readTitle(),
    urlValue = readUrl(),
    thumbnailValue = readThumbnail(),
    stationId = readStationId(),
    brandId = brandId,
    isMuted = isMuted
)

fun ReelUiModel.toMediaItem(): MediaItem {
    // Builds a playable item from the reel URL. The title and thumbnail become its metadata, and
    // the thumbnail string is parsed into a Uri.
    return MediaItem.Builder()
        .N(urlValue)
        .E(urlValue)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .r0(titleValue)
                .setArtworkUri(thumbnailValue.toUri())
                .build()
        ).build()
}
