/*
 * Connects to the app's MediaService through an asynchronously built MediaBrowser and exposes that
 * player's state to the rest of the app as flows. Player events pass through PlayerListener into
 * syncPlaybackState and updateNowPlaying, which write the shared playerState and currentMedia
 * flows. The playbackState and currentPositionFlow streams are derived from those two flows.
 * Commands go straight to the browser, except live media and pause while the ad feature is
 * enabled, which go through belmeFenPlayer after the SDK and an ad session are set up. Until the
 * init coroutine connects, browser is null and most commands silently do nothing; a disconnect
 * clears it again.
 */
package com.velvatix.mobile.core.audio.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.SessionToken
import app.audio.media.fromMediaItem
import app.audio.media.position
import app.audio.media.toMediaItem
import app.config.ConfigRepository
import dispatchers.DispatcherQualifier
import app.duration.isBuffering
import app.player.MediaDataSource
import app.media.NbMedia
import app.media.isLive
import app.player.AudioPlayerController
import scopes.CoroutineScopeQualifier
import com.obleno.sdk.OblenoSDK
import com.velvatix.mobile.core.analytics.model.FirebaseAnalyticsMessage
import com.velvatix.mobile.core.audio.obleno.BelmeFenPlayer
import com.velvatix.mobile.core.audio.obleno.ExternalAdPlayer
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.audio.session.MediaService
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.ZonedDateTime
import javax.inject.Inject

class AudioPlayerControllerImpl
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val placeholderManager: ConfigRepository,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope,
    @DispatcherQualifier(VelvaTixDispatcher.Main) private val mainDispatcher: CoroutineDispatcher,
    private val mediaDataSource: MediaDataSource,
    private val obleNoEnabled: ObleNoEnabledUseCase,
    private val belmeFenPlayer: BelmeFenPlayer,
    private val oblenoInitializer: OblenoInitializer,
    private val firebaseAnalyticsUseCase: FirebaseEventUseCase,
) : AudioPlayerController {
    // Null until the session connects and again after releaseController, so every use goes through
    // a safe call or an early return.
    private var browser: MediaBrowser? = null
    private val playerState = MutableStateFlow(PlayerState.Stopped)
    // Starts at noMediaItem, which releaseController also restores.
    private val currentMedia = MutableStateFlow(noMediaItem)
    private val playerListener =
        PlayerListener()
    // Holds only the latest metadata lookup, so an older lookup cannot overwrite the item of a
    // newer one.
    private var updateJob: Job? = null
    // Set by the seek methods and cleared by syncPlaybackState on any state other than Buffering;
    // pollIntervalFor reads it to choose a debounce delay.
    private var seeking = false

    // Runs on the main dispatcher so the browser is built and then used on the main thread, as
    // Media3 controllers expect.
    init {
        externalScope.launch(mainDispatcher) {
            val sessionToken =
                SessionToken(context, ComponentName(context, MediaService::class.java))
            val controllerFuture =
                MediaBrowser
                    .Builder(context, sessionToken)
                    .setListener(BrowserListener())
                    .buildAsync()

            // Suspends until the session connects; if building fails, the exception ends this
            // coroutine and browser stays null.
            val newBrowser = controllerFuture.await()
            // The listener is attached before browser is published, so no event from the new
            // connection is missed.
            newBrowser.addListener(playerListener)
            browser = newBrowser

            if (obleNoEnabled.isEnabled()) {
                belmeFenPlayer.initializeBelmeFenManager(newBrowser)
            }
            // If the service already holds an item, its state is mirrored; otherwise the last
            // media saved in mediaDataSource is restored.
            val browserMediaItem = newBrowser.currentMediaItem
            if (browserMediaItem != null) {
                updateNowPlaying(browserMediaItem)
                syncPlaybackState(newBrowser)
            } else {
                // With no saved media there is nothing to restore and the player stays Stopped.
                val activeMedia = mediaDataSource.getCurrentMedia() ?: return@launch
                val assetUri = placeholderManager.getStation(activeMedia.stationIdValue).artworkUrlPlaceholder.toUri()
                val assetItem = activeMedia.toMediaItem(assetUri)
                currentMedia.value = activeMedia
                // Only non-live media is preloaded at its saved position, and it is prepared
                // without setting playWhenReady, so it does not start playing.
                if (!isLive(activeMedia.mediaTypeValue)) {
                    newBrowser.setMediaItem(assetItem, assetItem.position)
                    newBrowser.prepare()
                }
            }
        }
    }

    override val currentMediaFlow: Flow<NbMedia>
        get() = currentMedia

    // Waits longer before publishing a buffering state caused by a seek.
    override val playbackState: Flow<PlayerState>
        get() = playerState.debounce { pollIntervalFor(it) }

    // Rebuilt on each change of state or media, and flatMapLatest cancels the previous poll loop.
    // Only Playing polls; live media otherwise emits TIME_UNSET, and anything else emits a single
    // starting position.
    override val currentPositionFlow: Flow<Long> =
        playerState
            .combine(currentMedia) { state, media -> state to media }
            .flatMapLatest { (state, media) ->
                when {
                    state == PlayerState.Playing ->
                        flow {
                            while (true) {
                                // The loop ends once the browser is gone or the player stops being
                                // ready and playing, leaving the last emitted position as the
                                // flow's final value.
                                val controller = browser ?: break
                                if (controller.playbackState != Player.STATE_READY ||
                                    !controller.playWhenReady
                                ) {
                                    break
                                }
                                emit(controller.currentPosition)
                                delay(computeUpdateInterval(media))
                            }
                        }

                    isLive(media.mediaTypeValue) -> flowOf(C.TIME_UNSET)
                    else -> flowOf(getStartingPosition(state, media.urlValue))
                }
            }

    override val duration: Long
        get() = browser?.duration ?: 0L

    override val currentPosition: Long
        get() = browser?.currentPosition ?: C.TIME_UNSET

    // Initialises the SDK if needed, then runs block directly when an ad session exists; otherwise
    // it first attaches the ad manager to the browser, and with no browser block is not run at
    // all.
    fun runWhenReady(block: () -> Unit) {
        if (!OblenoSDK.isInitialized()) {
            oblenoInitializer.initialize(context, obleNoEnabled.isEnabled())
        }
        if (belmeFenPlayer.hasAdSession()) {
            block()
            return
        }
        val controller = browser ?: return
        belmeFenPlayer.initializeBelmeFenManager(controller)
        block()
    }

    override fun playMedia(nbMedia: NbMedia) {
        val assetUri = placeholderManager.getStation(nbMedia.stationIdValue).artworkUrlPlaceholder.toUri()
        val assetMedia = nbMedia.toMediaItem(assetUri)
        val controller = browser
        // Compares against the browser's current item so that tapping the media already loaded
        // only resumes it.
        val isSameItem = isSameMediaItem(assetMedia, controller?.currentMediaItem)
        val isPlaying =
            controller != null &&
                controller.playbackState in
                listOf(Player.STATE_READY, Player.STATE_BUFFERING)
        // A missing position counts as 0, so media with zero duration is always at its end.
        // Example: a saved position of 300000 ms with a 300 s duration gives 300000 >= 300000, so
        // playback restarts from 0.
        val atEnd = (nbMedia.position ?: 0L) >= nbMedia.duration.toMillis()
        if (isSameItem && isPlaying && !atEnd) {
            controller?.play()
            return
        }
        if (isLive(nbMedia.mediaTypeValue)) {
            firebaseAnalyticsUseCase.logFirebaseEvent(FirebaseAnalyticsMessage.LISTEN_LIVE)
        }

        // Live media with the ad feature enabled is handed to belmeFenPlayer instead of the
        // browser; with no session and no browser the call returns without playing.
        if (obleNoEnabled.isEnabled() && isLive(nbMedia.mediaTypeValue)) {
            if (!OblenoSDK.isInitialized()) {
                oblenoInitializer.initialize(context, obleNoEnabled.isEnabled())
            }
            if (!belmeFenPlayer.hasAdSession()) {
                belmeFenPlayer.initializeBelmeFenManager(browser ?: return)
            }
            belmeFenPlayer.play(nbMedia)
            return
        }

        val startPosition = if (atEnd) 0L else assetMedia.position
        // Each call is a safe call, so with no connected browser nothing is loaded.
        browser?.setMediaItem(assetMedia, startPosition)
        browser?.prepare()
        browser?.setPlayWhenReady(true)
    }

    override fun pause() {
        // While the ad feature is enabled, every pause goes to pauseAds, live or not, and
        // browser.pause is not called.
        if (obleNoEnabled.isEnabled()) {
            if (!OblenoSDK.isInitialized()) {
                oblenoInitializer.initialize(context, obleNoEnabled.isEnabled())
            }
            if (!belmeFenPlayer.hasAdSession()) {
                belmeFenPlayer.initializeBelmeFenManager(browser ?: return)
            }
            belmeFenPlayer.pauseAds()
            return
        }
        browser?.pause()
    }

    override fun seekBack() {
        // Marks the next Buffering state as seek-caused so playbackState waits longer before
        // publishing it.
        seeking = true
        browser?.seekBack()
    }

    override fun seekForward() {
        seeking = true
        browser?.seekForward()
    }

    override fun seekToPosition(position: Long) {
        seeking = true
        browser?.seekTo(position)
    }

    override fun stop() {
        browser?.stop()
    }

    // Id, metadata and local configuration must all match; a changed artwork URI, for example,
    // makes the item differ and forces a reload.
    private fun isSameMediaItem(
        target: MediaItem,
        current: MediaItem?,
    ): Boolean =
        current != null &&
            current.mediaId == target.mediaId &&
            current.mediaMetadata == target.mediaMetadata &&
            current.localConfiguration == target.localConfiguration

    // For live media ending in more than a minute, the delay follows the seconds part of the remaining time.
    private fun computeUpdateInterval(media: NbMedia): Long {
        // Non-live media and the "[NO_MEDIA]" id always poll every second.
        if (!isLive(media.mediaTypeValue) || media.mediaIdValue == "[NO_MEDIA]") {
            return DEFAULT_UPDATE_INTERVAL_MS
        }
        val endTime = media.endTimeOrNull ?: return DEFAULT_UPDATE_INTERVAL_MS
        val timeUntilEnd = Duration.between(ZonedDateTime.now(), endTime)
        val millis = timeUntilEnd.toMillis()
        if (millis <= 0) {
            return DEFAULT_UPDATE_INTERVAL_MS
        }
        // Uses only the seconds part of the remaining time. Example: 5 min 20 s left gives 20 000
        // ms, and 5 min exactly gives 0, raised to 1 000 ms. With 60 s or less left, the delay is
        // 1 000 ms.
        return if (millis > LONG_MEDIA_THRESHOLD_MS) {
            val seconds = timeUntilEnd.toSecondsPart()
            (seconds * 1000L).coerceAtLeast(DEFAULT_UPDATE_INTERVAL_MS)
        } else {
            DEFAULT_UPDATE_INTERVAL_MS
        }
    }

    // A state must stay unchanged for this long before debounce emits it: 150 ms for buffering
    // during a seek, so a brief Buffering-to-Ready change is dropped, and 50 ms otherwise.
    private fun pollIntervalFor(state: PlayerState): Long =
        if (seeking && (state.isBuffering())) PLAYING_POLL_DELAY_MS else IDLE_POLL_DELAY_MS

    private suspend fun getStartingPosition(
        state: PlayerState,
        url: String,
    ): Long {
        // A stored position is read only for Paused or Ended media with a non-empty URL; otherwise
        // the browser's position is used, or 0 with no browser.
        val savedPosition =
            if (url.isNotEmpty() && state in listOf(PlayerState.Paused, PlayerState.Ended)) {
                mediaDataSource.getSavedPosition(url)
            } else {
                null
            }
        return savedPosition ?: (browser?.currentPosition ?: 0L)
    }

    private fun releaseController() {
        // Flows are reset first, so collectors see Stopped and no media even if release fails.
        currentMedia.value = noMediaItem
        playerState.value = PlayerState.Stopped
        browser?.apply {
            // The listener is removed before release so no further events reach syncPlaybackState.
            removeListener(
                playerListener,
            )
            release()
        }
        belmeFenPlayer.release()
        updateJob?.cancel()
        browser = null
    }

    @OptIn(UnstableApi::class)
    private fun updateNowPlaying(item: MediaItem) {
        val isEqual = item.fromMediaItem() == currentMedia.value
        // MediaItem.EMPTY, which stands for no current item, and an item equal to the shown media
        // are both ignored.
        if (item == MediaItem.EMPTY || isEqual) return
        updateJob?.cancel()
        updateJob =
            externalScope.launch(mainDispatcher) {
                // Asks the service's library for the item to get fuller metadata; if the lookup
                // yields nothing, the item's own metadata is used.
                val libraryItem =
                    browser
                        ?.getItem(item.mediaId)
                        ?.await()
                        ?.value
                val metadata = libraryItem?.mediaMetadata
                val updated =
                    if (metadata == null) {
                        item
                    } else {
                        item.buildUpon().setMediaMetadata(metadata).build()
                    }
                currentMedia.value = updated.fromMediaItem()
            }
    }

    private fun syncPlaybackState(player: Player) {
        val state = player.playbackState
        val isPlaying = player.playWhenReady
        val nextState =
            when {
                // playWhenReady separates Playing from Paused while the player is ready; any
                // unknown state maps to Stopped.
                state == Player.STATE_READY && isPlaying -> PlayerState.Playing
                state == Player.STATE_READY && !isPlaying -> PlayerState.Paused
                state == Player.STATE_IDLE -> PlayerState.Stopped
                state == Player.STATE_BUFFERING -> PlayerState.Buffering
                state == Player.STATE_ENDED -> PlayerState.Ended
                else -> PlayerState.Stopped
            }
        // Any settled state ends the seek, so later buffering uses the shorter debounce.
        if (nextState != PlayerState.Buffering) {
            seeking = false
        }
        playerState.value = nextState
    }

    private inner class PlayerListener : Player.Listener {
        override fun onEvents(
            player: Player,
            events: Player.Events,
        ) {
            // Both play-when-ready changes and item transitions can change the derived
            // PlayerState, not only playback-state changes.
            if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) ||
                events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) ||
                events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)
            ) {
                syncPlaybackState(
                    player,
                )
            }
            if (events.contains(Player.EVENT_MEDIA_METADATA_CHANGED) ||
                events.contains(Player.EVENT_METADATA) ||
                events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
            ) {
                // A missing item becomes MediaItem.EMPTY, which updateNowPlaying ignores.
                updateNowPlaying(
                    player.currentMediaItem
                        ?: MediaItem.EMPTY,
                )
            }
        }
    }

    private inner class BrowserListener : MediaBrowser.Listener {
        /**
         * Losing the session clears all state and drops the browser, after which commands do
         * nothing.
         */
        override fun onDisconnected(controller: MediaController) {
            releaseController()
        }

        override fun onCustomCommand(controller: MediaController, command: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
            // Only the stream-metadata action is handled; every other custom command is answered
            // as not supported.
            if (command.customAction != ExternalAdPlayer.STREAM_METADATA) {
                return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
            }
            // A missing list is passed on as an empty list.
            belmeFenPlayer.onStreamMetadata(args.getStringArrayList(ExternalAdPlayer.STREAM_METADATA).orEmpty())
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }
    }

    companion object {
        private const val PLAYING_POLL_DELAY_MS: Long = 150L
        private const val IDLE_POLL_DELAY_MS: Long = 50L
        private const val DEFAULT_UPDATE_INTERVAL_MS: Long = 1_000L
        private const val LONG_MEDIA_THRESHOLD_MS: Long = 60_000L
    }
}
