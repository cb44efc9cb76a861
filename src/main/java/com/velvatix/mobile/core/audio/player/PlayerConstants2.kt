/*
 * Holds shared top-level player values: a log tag and a fixed empty media item of Live type with
 * zero duration.
 */
@file:JvmName("PlayerConstants2")

package com.velvatix.mobile.core.audio.player

import app.media.MediaType
import app.media.NbMedia
import java.time.Duration

const val logTag = "AudioPlayerController"

// Placeholder item used while nothing is loaded
val noMediaItem =
    NbMedia(
        "[NO_MEDIA]",
        "",
        "",
        "",
        "",
        "",
        "",
        MediaType.Live,
        Duration.ZERO,
    )
