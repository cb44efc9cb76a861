/*
 * Maps time_map rows to PlaybackInfo, and episodes to new rows.
 */
package app.storage.keys

import app.media.PlaybackInfo
import app.podcast.db.Episode

fun MediaPlaybackEntity.toPlaybackRecord(): PlaybackInfo {
    return PlaybackInfo(
        url = episodeUrl,
        position = position,
        duration = duration
    )
}

/**
 * Position is set to 0L, so the new row carries only the episode's URL and duration.
 */
fun Episode.toMediaPlaybackEntity(): MediaPlaybackEntity {
    return MediaPlaybackEntity(
        episodeUrl = url,
        position = 0L,
        duration = duration
    )
}
