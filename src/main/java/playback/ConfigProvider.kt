/*
 * Holds the current PlayerState as a read-only StateFlow, and setPlaybackState is the only way
 * this interface offers to change it.
 */
package playback

import com.velvatix.mobile.core.audio.model.PlayerState
import kotlinx.coroutines.flow.StateFlow

/**
 * The player's current state, shared between the playback service and the app
 * (see PlayerStateHolder).
 */
interface ConfigProvider {
    val playbackState: StateFlow<PlayerState>

    fun setPlaybackState(newState: PlayerState)
}
