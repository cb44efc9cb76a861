/*
 * Tracks a Media3 player's play state and saves playback progress for the current item to the
 * database. attachTo registers the listener and starts a collector on the state flow. Player
 * callbacks feed updateState, which maps the playback state and playWhenReady to a PlayerState. A
 * pause or end saves the position once, a playing state saves it repeatedly, and each position
 * discontinuity saves it once. detach cancels the collector and unregisters.
 */
package com.velvatix.mobile.core.audio.listeners

import androidx.media3.common.C
import androidx.media3.common.Player
import app.audio.media.contentType
import app.audio.media.isLive
import app.duration.DEFAULT_STATE
import app.duration.MediaId
import app.duration.isEnded
import app.duration.isPaused
import app.duration.isPlaying
import app.media.isLive
import app.storage.keys.MediaPlaybackEntity
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.database.dao.TimeMapDao
import dispatchers.DispatcherQualifier
import scopes.ServiceScope
import dagger.hilt.android.scopes.ServiceScoped
import timing.DurationMath
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ServiceScoped
class PositionUpdater @Inject constructor(
    private val mediaPlaybackDao: TimeMapDao,
    @ServiceScope
    private val serviceScope: CoroutineScope,
    @DispatcherQualifier(VelvaTixDispatcher.Main)
    private val mainDispatcher: CoroutineDispatcher
): Player.Listener {
    /**
     * Starts at DEFAULT_STATE, which the collector filters out, so nothing is saved until a
     * callback sets a real state.
     */
    private val playerState = MutableStateFlow(DEFAULT_STATE)
    private var job: Job? = null
    private var player: Player? = null

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Before attachTo, player is null, so playWhenReady is null and a READY state maps to
        // Stopped.
        updateState(playbackState, player?.playWhenReady)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateState(player?.playbackState, playWhenReady)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Launched in serviceScope because updatePosition suspends while it switches to
        // mainDispatcher.
        serviceScope.launch { updatePosition() }
    }

    /**
     * Reads the player on mainDispatcher and stops without saving if there is no current item or
     * if the item is the offline error item or live.
     */
    private suspend fun updatePosition() = withContext(mainDispatcher) {
        val currentPlayer = player ?: return@withContext
        val mediaItem = currentPlayer.currentMediaItem ?: return@withContext
        if (mediaItem.mediaId == MediaId.OfflineError().errorId) return@withContext
        if (mediaItem.isLive()) return@withContext

        val currentPosition = player?.currentPosition ?: return@withContext
        if (currentPosition < 0) return@withContext
        // C.TIME_UNSET means the duration is still unknown, so no progress is stored.
        val totalDuration = player?.duration ?: return@withContext
        if (totalDuration == C.TIME_UNSET) return@withContext
        if (isLive(mediaItem.contentType)) return@withContext

        val url = mediaItem.localConfiguration?.uri.toString()
        // The item's URI string is the entity's first value, and DurationMath derives the stored
        // position from the current position and the duration.
        val progress = MediaPlaybackEntity(url, DurationMath.calculatePosition(currentPosition, totalDuration),totalDuration)
        mediaPlaybackDao.insert(progress)
    }

    /**
     * For example, STATE_READY with true gives Playing and STATE_READY with false gives Paused,
     * while STATE_READY with null reaches else and gives Stopped.
     */
    fun updateState(playbackState: Int? = null, playWhenReady: Boolean? = null) {
        val newState = when {
            playbackState == Player.STATE_READY && playWhenReady == true -> PlayerState.Playing
            playbackState == Player.STATE_READY && playWhenReady == false -> PlayerState.Paused
            playbackState == Player.STATE_IDLE -> PlayerState.Stopped
            playbackState == Player.STATE_BUFFERING -> PlayerState.Buffering
            playbackState == Player.STATE_ENDED -> PlayerState.Ended
            else -> PlayerState.Stopped
        }
        playerState.value = newState
    }

    fun detach() {
        job?.cancel()
        job = null
        player?.removeListener(this)
        player = null
    }

    fun attachTo(player: Player) {
        this.player = player
        player.addListener(this)

        // Cancelling the previous collector keeps re-attaching from running two save loops.
        job?.cancel()
        job = serviceScope.launch {
            playerState
                .filter { it != DEFAULT_STATE }
                .distinctUntilChanged()
                .collectLatest { state ->
                    if (state.isPaused() || state.isEnded()) {
                        updatePosition()
                    }
                    // Saves the position every second while playing; a new state cancels this loop.
                    while (state.isPlaying()) {
                        updatePosition()
                        delay(1_000L)
                    }
                }
        }
    }
}
