/*
 * Derives the app's PlayerState from the player's playbackState and playWhenReady and hands it to
 * playbackStateManager whenever either of them changes. attachPlayer registers the listener and
 * detachPlayer unregisters it.
 */
package com.velvatix.mobile.core.audio.listeners

import androidx.media3.common.Player
import com.velvatix.mobile.core.audio.model.PlayerState
import dagger.hilt.android.scopes.ServiceScoped
import playback.ConfigProvider
import javax.inject.Inject

@ServiceScoped
class PlaybackStateListener @Inject constructor(
    private val playbackStateManager: ConfigProvider
) : Player.Listener {

    private var player: Player? = null

    /**
     * onEvents gets batched events, so a change to both flags in one batch causes just one update,
     * and it reads from the callback's player rather than the stored field.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) ||
            events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
        ) {
            updatePlaybackState(player)
        }
    }

    private fun updatePlaybackState(player: Player) {
        val playbackState = player.playbackState
        val playWhenReady = player.playWhenReady

        // READY splits on playWhenReady, e.g. READY with playWhenReady false gives Paused, while
        // BUFFERING, IDLE and ENDED map directly whatever playWhenReady is, and any other value
        // falls back to Stopped.
        val playerState = when {
            playbackState == Player.STATE_READY && playWhenReady -> PlayerState.Playing
            playbackState == Player.STATE_READY && !playWhenReady -> PlayerState.Paused
            playbackState == Player.STATE_IDLE -> PlayerState.Stopped
            playbackState == Player.STATE_BUFFERING -> PlayerState.Buffering
            playbackState == Player.STATE_ENDED -> PlayerState.Ended
            else -> PlayerState.Stopped
        }

        playbackStateManager.setPlaybackState(playerState)
    }

    /**
     * The stored reference serves only to unregister in detachPlayer.
     */
    fun attachPlayer(player: Player) {
        this.player = player
        player.addListener(this)
    }

    fun detachPlayer() {
        player?.removeListener(this)
        player = null
    }
}
