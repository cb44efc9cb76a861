/*
 * Sends periodic heart-beat analytics for the media playing in an attached player. Player events
 * go through updatePlayerState into a state flow. A ticker coroutine adds one second to an elapsed
 * counter for each second spent playing. A second coroutine watches that counter and, at each
 * five-minute multiple, tracks an event for the current media item. attachPlayer starts both
 * coroutines; release cancels them, resets the counter and detaches the listener.
 */
package com.velvatix.mobile.core.audio.listeners

import analytics.TrackingEvent2
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import app.audio.media.fromMediaItem
import app.duration.DEFAULT_STATE
import app.duration.isPlaying
import com.velvatix.mobile.core.analytics.model.MediaAction
import com.velvatix.mobile.core.audio.model.PlayerState
import dispatchers.DispatcherQualifier
import scopes.ServiceScope
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics
import dagger.hilt.android.scopes.ServiceScoped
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

@OptIn(UnstableApi::class)
@ServiceScoped
class HeartBeatAnalyticsPlayerListener @Inject constructor(
    private val getAudioAnalyticsUseCase: BuildMediaAnalytics,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    @param:ServiceScope private val serviceScope: CoroutineScope,
    @param:DispatcherQualifier(VelvaTixDispatcher.Main) private val mainDispatcher: CoroutineDispatcher,
):Player.Listener {
    companion object {
        const val TICK_MILLIS = 1_000L
        const val MINUTE_MILLIS = 60_000L
        /**
         * 5 * 60_000 = 300_000 ms, so heart beats fire at 300_000, 600_000 and so on, reported as
         * minutes 5, 10 and so on.
         */
        const val HEART_BEAT_INTERVAL_MILLIS = 5 * MINUTE_MILLIS
    }
    private var player: Player? = null
    private var tickerJob: Job? = null
    private var heartBeatJob: Job? = null
    /**
     * Starts at DEFAULT_STATE, which the ticker filters out, so nothing is counted until a real
     * state arrives.
     */
    private val playerState = MutableStateFlow<PlayerState>(DEFAULT_STATE)
    /**
     * Holds playing time in whole TICK_MILLIS steps. It is not reset when the media item changes,
     * only in release.
     */
    private val elapsedMillis: MutableStateFlow<Long> = MutableStateFlow(0L)
    private var mediaItem: MediaItem? = null
    /**
     * Calling this again cancels the previous ticker and heart-beat jobs before new ones start.
     */
    fun attachPlayer(player: Player) {
        player.addListener(this)
        this.player = player
        mediaItem = player.currentMediaItem
        startTickerFlow()
        collectHeartBeats()
    }

    fun release() {
        tickerJob?.cancel()
        heartBeatJob?.cancel()
        tickerJob = null
        heartBeatJob = null
        // Resets the counter so a later attach counts from zero. playerState keeps its last value,
        // so a re-attached ticker starts from it at once.
        elapsedMillis.value = 0L
        player?.removeListener(this)
        player = null
    }

    // Sends a heart beat each time the elapsed playback time reaches a multiple of the interval.
    private fun collectHeartBeats() {
        heartBeatJob?.cancel()
        heartBeatJob = serviceScope.launch {
            // With collectLatest, a new counter value cancels any send still running for the
            // previous value.
            elapsedMillis.collectLatest { millis ->
                if (millis > 0L && millis % HEART_BEAT_INTERVAL_MILLIS == 0L) {
                    // For example, 600_000 ms gives 10 minutes.
                    val minutes = millis / MINUTE_MILLIS
                    sendMediaItemAnalytics(minutes, mediaItem)
                }
            }
        }
    }

    private suspend fun sendMediaItemAnalytics(
        minutes:Long,
        item: MediaItem?,
    ) {
        // Items without a media id, and the two placeholder ids, send no event.
        val id = item?.mediaId?: return
        if(id == "[NO_MEDIA]" || id== "offline_id") return
        if (player == null) return
        val media = item.fromMediaItem()
        // Suspends while the position is read on mainDispatcher, then builds and tracks the event
        // in the calling context.
        val currentPosition = withContext(mainDispatcher){
            player!!.currentPosition
        }
        val params = getAudioAnalyticsUseCase.buildParams(media,currentPosition, MediaAction.HEART_BEAT, minutes)
        analyticsTrackingUseCase.track(TrackingEvent2.PlayerEvent(params))
    }

    // Counts elapsed playback time while playing; a new state cancels the running count.
    private fun startTickerFlow() {
        tickerJob?.cancel()
        tickerJob = serviceScope.launch {
            // distinctUntilChanged ignores a repeated state, so an identical Playing update does
            // not restart the loop and lose the partly counted second.
            playerState.filter { it != DEFAULT_STATE }.distinctUntilChanged().collectLatest { state ->
                if(!state.isPlaying()) return@collectLatest
                // The first increment comes one full tick after playing starts. Any new state
                // cancels this block through collectLatest, so a partial second is never added.
                delay(TICK_MILLIS)
                while (true){
                    elapsedMillis.value = elapsedMillis.value.plus(TICK_MILLIS)
                    if(!state.isPlaying()) return@collectLatest
                    delay(TICK_MILLIS)
                }
            }
        }
    }

    private fun setMediaItem(mediaItem: MediaItem){
        this.mediaItem = mediaItem
    }


    private fun updatePlayerState(player:Player){
        // READY with playWhenReady maps to Playing, and READY without it maps to Paused. IDLE,
        // BUFFERING and ENDED map to their own states; anything else falls back to Stopped.
        val isPlaying = player.playbackState == Player.STATE_READY && player.playWhenReady
        val isPaused = player.playbackState == Player.STATE_READY && !player.playWhenReady
        val isStopped = player.playbackState == Player.STATE_IDLE
        val isBuffering = player.playbackState == Player.STATE_BUFFERING
        val isEnd = player.playbackState == Player.STATE_ENDED

        playerState.value = when {
            isPlaying -> PlayerState.Playing
            isPaused -> PlayerState.Paused
            isStopped -> PlayerState.Stopped
            isBuffering -> PlayerState.Buffering
            isEnd -> PlayerState.Ended
            else -> PlayerState.Stopped
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {
        when {
            // Each of these events recomputes the state from the player's current values, not from
            // the event.
            events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) ||
                    events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) ||
                    events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) ||
                    events.contains(Player.EVENT_PLAYER_ERROR) -> {
                updatePlayerState(player)
            }
        }

        when {
            events.contains(Player.EVENT_MEDIA_METADATA_CHANGED) ||
                    events.contains(Player.EVENT_METADATA) ||
                    events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)-> {
                // With no current item, MediaItem.EMPTY is stored, and its media id then decides
                // in sendMediaItemAnalytics whether an event is sent.
                val item = player.currentMediaItem ?: MediaItem.EMPTY
                setMediaItem(item)
            }
        }


    }
}
