/*
 * An in-memory AudioPlayerController. Tests set or read its playback state and position flows, and
 * read played and stopped to see what the code under test asked of it.
 */
package com.velvatix.mobile.fakes

import app.media.NbMedia
import app.player.AudioPlayerController
import com.velvatix.mobile.core.audio.model.PlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The media session player: shows [current] (none: nothing yet) in [state], which a test may change, as it may the
 * position; records what it plays and a stop.
 */
class Player(current: NbMedia? = null, state: PlayerState = PlayerState.Playing) : AudioPlayerController {
    var stopped = false
    val played = mutableListOf<NbMedia>()
    /**
     * With no media this is a MutableSharedFlow that nothing emits to, so a collector waits; with
     * media it is a one-item flow that then completes.
     */
    override val currentMediaFlow: Flow<NbMedia> = if (current == null) MutableSharedFlow() else flowOf(current)
    /**
     * A MutableStateFlow, so a test can change the state and collectors receive the current value
     * at once.
     */
    override val playbackState = MutableStateFlow(state)
    override val currentPositionFlow = MutableStateFlow(0L)
    override val duration = 0L
    override val currentPosition = 0L
    override fun playMedia(nbMedia: NbMedia) { played += nbMedia }
    override fun pause() {}
    override fun seekBack() {}
    override fun seekForward() {}
    override fun seekToPosition(position: Long) {}
    /**
     * Only records that stop happened; the playback state is left as it was.
     */
    override fun stop() { stopped = true }
}
