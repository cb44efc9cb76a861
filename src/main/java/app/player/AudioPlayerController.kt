/*
 * Flows report the current media, player state and position as they change. duration and
 * currentPosition are single reads of the present values, and the remaining methods are transport
 * commands.
 */
package app.player

import app.media.NbMedia
import com.velvatix.mobile.core.audio.model.PlayerState
import kotlinx.coroutines.flow.Flow

/**
 * Controls the playback service's player from the app (see AudioPlayerControllerImpl).
 */
interface AudioPlayerController {
    val currentMediaFlow: Flow<NbMedia>

    val playbackState: Flow<PlayerState>

    val currentPositionFlow: Flow<Long>

    val duration: Long

    val currentPosition: Long

    fun playMedia(nbMedia: NbMedia)

    fun pause()

    fun seekBack()

    fun seekForward()

    fun seekToPosition(position: Long)

    fun stop()
}
