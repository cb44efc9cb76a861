/*
 * Maps domain reels to UI models, and UI models to Media3 items for playback.
 */
@file:JvmName("ReelUiModelKt")

package com.velvatix.mobile.ui.evvanor

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.model.Reel

fun Reel.toReelUiModel(isMuted: Boolean? = null, brandId: String) = ReelUiModel(
    videoId = id,
    title = title,
    url = videoUrl,
    thumbnail = thumbnailUrl,
    stationId = stationId,
    brandId = brandId,
    isMuted = isMuted
)

/**
 * The video URL serves as both media ID and URI, so two reels with the same URL get the same ID.
 */
fun ReelUiModel.toMediaItem(): MediaItem {
    return MediaItem.Builder()
        .setMediaId(url)
        .setUri(url)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(title)
                .setArtworkUri(thumbnail.toUri())
                .build()
        ).build()
}
