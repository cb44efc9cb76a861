/*
 * Keeps one app-wide player state for the ConfigProvider interface, starting at Stopped;
 * setPlaybackState writes it and playbackState streams it.
 */
package com.velvatix.mobile.core.audio.player

import com.velvatix.mobile.core.audio.model.PlayerState
import playback.ConfigProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PlayerStateHolder
    @Inject
    constructor() : ConfigProvider {
        private val _playerState = MutableStateFlow<PlayerState>(PlayerState.Stopped)
        // Read-only view, so only setPlaybackState changes it; an equal new value is not
        // re-emitted.
        override val playbackState: StateFlow<PlayerState> = _playerState

        override fun setPlaybackState(newState: PlayerState) {
            _playerState.value = newState
        }
    }
