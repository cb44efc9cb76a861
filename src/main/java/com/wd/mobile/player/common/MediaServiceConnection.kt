/*
 * Connects to a media session service through a Media3 MediaBrowser and mirrors its player into
 * StateFlows for the UI. The browser is built asynchronously on the main dispatcher, so
 * mediaBrowser stays null until that coroutine finishes; until then most calls do nothing, return
 * empty or return false. A PlayerListener on the browser turns player events into playback state,
 * the now playing item and a network-failure flag. The subscribe and progress flows combine
 * playbackState with nowPlaying and derive transport controls or polled positions from them.
 * Podcast positions are stored in MediaPlaybackDao when media is replaced, and release() resets
 * every flow, also running when the session disconnects.
 */
package com.wd.mobile.player.common

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.google.common.collect.ImmutableList
import com.wd.mobile.core.data.model.MediaPlaybackEntity
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.model.TransportControls
import com.wd.mobile.player.media.data.LastPlayedMediaDao
import com.wd.mobile.player.media.data.MediaPlaybackDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

/**
 * The context is used only by the connection coroutine started in init.
 */
class MediaServiceConnection(
    context: Context,
    private val serviceComponent: ComponentName,
    private val lastPlayedMediaDao: LastPlayedMediaDao,
    private val mediaPlaybackDao: MediaPlaybackDao,
) {

    private val _rootMediaItem = MutableStateFlow(MediaItem.EMPTY)
    private val _playbackState = MutableStateFlow(EMPTY_PLAYBACK_STATE)
    private val _nowPlaying = MutableStateFlow(NOTHING_PLAYING)
    private val _networkFailure = MutableStateFlow(false)
    /**
     * Stays null until the async build and await in init complete.
     */
    private var mediaBrowser: MediaBrowser? = null
    private val playerListener = PlayerListener()
    /**
     * Holds the latest item lookup so a newer metadata change cancels a stale one before it can
     * overwrite nowPlaying.
     */
    private var nowPlayingJob: Job? = null
    private val mainContext = Dispatchers.Main
    /**
     * The SupervisorJob keeps one failing child, such as a DAO insert, from cancelling the other
     * coroutines; the main dispatcher keeps browser calls on the main thread.
     */
    private val scope = CoroutineScope(mainContext + SupervisorJob())

    val rootMediaItem: StateFlow<MediaItem>
        get() = _rootMediaItem

    val playbackState: StateFlow<PlayerState>
        get() = _playbackState

    val nowPlaying: StateFlow<MediaItem>
        get() = _nowPlaying

    val networkFailure: StateFlow<Boolean>
        get() = _networkFailure

    init {
        logDebug("MediaServiceConnection", "this: ${this.hashCode()}")
        // The listener is attached before mediaBrowser is assigned, so events arriving as soon as
        // the browser becomes visible already update the flows.
        scope.launch {
            val sessionToken = SessionToken(context, serviceComponent)
            val browser = MediaBrowser.Builder(context, sessionToken)
                .setListener(BrowserListener())
                .buildAsync()
                .await()
            browser.addListener(playerListener)
            mediaBrowser = browser
            // Get the root media item for the browser
            val rootMediaItemResult = browser.getLibraryRoot(null).await()
            _rootMediaItem.value = rootMediaItemResult.value ?: MediaItem.EMPTY
            // Seeds nowPlaying with an item that was already playing before this connection, since
            // no metadata-change event may follow for it.
            browser.currentMediaItem?.also { _nowPlaying.value = it }
        }
    }

    private inner class BrowserListener : MediaBrowser.Listener {
        /**
         * Resets all flows and releases the browser once the session drops.
         */
        override fun onDisconnected(controller: MediaController) {
            release()
        }
    }

    /**
     * Replaces the playlist with this single item and prepares it without starting playback;
     * startPosition, when given, is passed to setMediaItem as the start position in milliseconds.
     */
    fun addMedia(media: MediaItem, startPosition: Long? = null) {
        // Must get current before clear
        saveProgress(mediaBrowser?.currentMediaItem)
        mediaBrowser?.clearMediaItems()
        if (startPosition != null) {
            mediaBrowser?.setMediaItem(media, startPosition)
        } else {
            mediaBrowser?.setMediaItem(media)
        }
        mediaBrowser?.prepare()
    }

    /**
     * Pauses playback and, for podcasts and podcast episodes, stores the current position
     * and duration of the given item.
     */
    private fun saveProgress(currentMediaItem: MediaItem?) {
        val browser = mediaBrowser ?: return
        // Progress is stored only while playing, so an item that is already paused is neither
        // paused again nor saved here.
        if (!browser.isPlaying) return
        browser.pause()
        currentMediaItem ?: return
        val mediaType = currentMediaItem.mediaMetadata.mediaType ?: return
        if (mediaType != MediaMetadata.MEDIA_TYPE_PODCAST && mediaType != MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE) return
        // Position and duration are read here on the main scope, before the insert moves to the IO
        // dispatcher.
        val position = browser.currentPosition
        val duration = browser.duration
        scope.launch(Dispatchers.IO) {
            mediaPlaybackDao.insert(
                MediaPlaybackEntity(
                    mediaId = currentMediaItem.mediaId,
                    position = position,
                    duration = duration,
                )
            )
        }
    }

    /**
     * When the player's current [MediaItem] differs from the now playing value, fetches that
     * item from the browser and publishes it as the new now playing value.
     */
    private fun updateNowPlaying(player: Player) {
        val item = player.currentMediaItem ?: MediaItem.EMPTY
        // Compares with MediaItem equality, so a repeated metadata event for the same item starts
        // no lookup.
        if (item == MediaItem.EMPTY || item == _nowPlaying.value) return
        nowPlayingJob?.cancel()
        nowPlayingJob = scope.launch {
            val browser = mediaBrowser ?: return@launch
            // If the future is null or the result has no value, nowPlaying keeps its previous
            // item.
            val value = browser.getItem(item.mediaId)?.await()?.value ?: return@launch
            _nowPlaying.value = value
        }
    }


    /**
     * Publishes the player's current playback state.
     */
    private fun updatePlaybackState(updatedPlayer: Player) {
        _playbackState.value = PlayerState(
            playerState = updatedPlayer.playbackState,
            playWhenReady = updatedPlayer.playWhenReady,
            duration = updatedPlayer.duration
        )
    }

    private inner class PlayerListener : Player.Listener {

        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) ||
                events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
            ) {
                updatePlaybackState(player)
                // Any non-idle state clears the failure flag, so it stays set only while the
                // player remains idle after a network error.
                if (player.playbackState != Player.STATE_IDLE) {
                    _networkFailure.value = false
                }
            }
            if (events.contains(Player.EVENT_MEDIA_METADATA_CHANGED)) {
                updateNowPlaying(player)
            }
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            // Only these IO error codes raise the flag; other codes, or a null error when the
            // error clears, leave it unchanged.
            when (error?.errorCode) {
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
                PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                    -> _networkFailure.value = true
            }
        }
    }

    companion object {
        /**
         * Poll interval in milliseconds for the progress flows.
         */
        private const val REQUEST_DELAY = 1000L
    }

    suspend fun getChildren(parentId: String): ImmutableList<MediaItem> {
        val browser = mediaBrowser ?: return ImmutableList.of()
        // Requests page 0 with page size 100, so at most 100 children come back; a null future or
        // missing value yields an empty list.
        val children = browser.getChildren(parentId, 0, 100, null)?.await()?.value
            ?: return ImmutableList.of()
        return children
    }

    suspend fun getLastPlayedMedia(): MediaItem? {
        // Rebuilds the last played item with its stored position, or a null position when no
        // progress was saved for that id.
        val lastPlayedItem = lastPlayedMediaDao.getLastPlayedMedia() ?: return null
        val mediaProgress = mediaPlaybackDao.get(lastPlayedItem.mediaId)
        return lastPlayedItem.toMediaItem(mediaProgress?.position)
    }

    suspend fun getMediaProgress(mediaId: String) = mediaPlaybackDao.get(mediaId)

    fun release() {
        _rootMediaItem.value = MediaItem.EMPTY
        _nowPlaying.value = NOTHING_PLAYING
        _playbackState.value = EMPTY_PLAYBACK_STATE
        // The listener is detached before release so no later player event writes into the
        // just-reset flows.
        mediaBrowser?.removeListener(playerListener)
        mediaBrowser?.release()
        nowPlayingJob?.cancel()
    }

    @OptIn(UnstableApi::class)
    suspend fun sendCommand(
        command: String,
        parameters: Bundle?
    ): Boolean = sendCommand(command, parameters) { _, _ -> }

    /**
     * Returns false only when there is no connected browser; otherwise it awaits the command's
     * result, passes its code and extras to resultCallback and returns true.
     */
    suspend fun sendCommand(
        command: String,
        parameters: Bundle?,
        resultCallback: (Int, Bundle?) -> Unit
    ): Boolean {
        val browser = mediaBrowser
        if (browser == null || !browser.isConnected) return false
        // The same bundle is used both as the SessionCommand's extras and as the call's arguments.
        val extras = parameters ?: Bundle()
        browser.sendCustomCommand(SessionCommand(command, extras), extras)?.also {
            it.await()?.let { result -> resultCallback(result.resultCode, result.extras) }
        }
        return true
    }

    val player: Player?
        get() = mediaBrowser

    fun stop(shouldPause: Boolean = true) {
        // Pausing keeps the current position, while stop() halts playback and releases the
        // player's loaded media.
        if (shouldPause) {
            mediaBrowser?.pause()
        } else {
            mediaBrowser?.stop()
        }
    }

    /**
     * Observes the now playing item and returns its [TransportControls] state paired with
     * its mediaId.
     *
     * @return [Flow]<[Pair]<[TransportControls], [String]>>
     */
    fun subscribeForMediaState(): Flow<Pair<TransportControls, String>> {
        // The isBuffering check wins over isPlaying, so a buffering item shows Buffering even
        // while play is requested.
        return combine(playbackState, nowPlaying) { playbackState, nowPlaying ->
            when {
                playbackState.isBuffering -> TransportControls.Buffering to nowPlaying.mediaId
                playbackState.isPlaying -> TransportControls.Stop to nowPlaying.mediaId
                else -> TransportControls.Play to nowPlaying.mediaId
            }
        }
    }

    fun subscribeForMediaState(mediaId: String): Flow<TransportControls> {
        return combine(playbackState, nowPlaying) { playbackState, nowPlaying ->
            if (mediaId == nowPlaying.mediaId) {
                when {
                    playbackState.isBuffering -> TransportControls.Buffering
                    playbackState.isPlaying -> TransportControls.Stop
                    else -> TransportControls.Play
                }
            } else {
                TransportControls.Play
            }
        }
    }

    fun getFlowCurrentProgress(): Flow<MediaProgress?> {
        // flatMapLatest restarts polling on every state or item change; the loop emits once, then
        // every REQUEST_DELAY while the captured state is playing. For a paused state it emits one
        // snapshot, waits 1000 ms and ends.
        return combine(playbackState, nowPlaying) { state, nowPlaying ->
            state to nowPlaying
        }.flatMapLatest { (state, item) ->
            flow {
                while (true) {
                    emit(
                        MediaProgress(
                            progress = player?.currentPosition,
                            duration = player?.duration,
                            mediaId = item.mediaId,
                        )
                    )
                    delay(REQUEST_DELAY)
                    if (!state.isPlaying) break
                }
            }
        }
    }

    fun getFlowCurrentProgress(mediaId: String): Flow<MediaProgress?> {
        return combine(playbackState, nowPlaying) { playbackState, nowPlaying ->
            playbackState to nowPlaying
        }.flatMapLatest { (state, item) ->
            flow {
                while (true) {
                    // For another id this emits null once and stops; for this id while not playing
                    // it emits one snapshot and stops; while playing it emits a snapshot every
                    // 1000 ms until the next state or item change restarts the flow.
                    if (mediaId != item.mediaId || !state.isPlaying) {
                        if (item.mediaId == mediaId) {
                            emit(
                                MediaProgress(
                                    progress = player?.currentPosition,
                                    duration = player?.duration,
                                )
                            )
                        } else {
                            emit(null)
                        }
                        break
                    }
                    emit(
                        MediaProgress(
                            progress = player?.currentPosition,
                            duration = player?.duration,
                        )
                    )
                    delay(REQUEST_DELAY)
                }
            }
        }
    }
}
