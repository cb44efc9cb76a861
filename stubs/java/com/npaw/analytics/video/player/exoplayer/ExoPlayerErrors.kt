// Stand-in for the NPAW SDK's ExoPlayer error handling (not the real SDK): reports a player exception as an error,
// fatal when it is a media3 playback exception.
package com.npaw.analytics.video.player.exoplayer

import androidx.media3.common.PlaybackException
import com.npaw.analytics.video.player.PlayerAdapter

fun handleExoPlayerError(adapter: PlayerAdapter<*>, error: Exception) {
    if (error is PlaybackException) {
        adapter.fireFatalError(error.errorCodeName, error.errorCode.toString(), error.message)
    } else {
        adapter.fireError(error.javaClass.name, error.javaClass.simpleName, error.message)
    }
}
