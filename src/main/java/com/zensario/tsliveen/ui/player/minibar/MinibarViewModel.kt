/*
 * Turns the media service's playback state and now-playing item into a MiniBarState for the
 * minibar. It falls back to the last played media and picks Play, Buffering or Stop controls. Live
 * media without Stop gets partial content, and everything else gets complete content. Each
 * emission also refreshes a progress percentage, which is polled every second while playing.
 * play() either resumes or re-adds media, routing live stations through URL decoration and
 * belmeFenManager when isAdsEnabled() is true. stop() then picks between belmeFenManager.pause and
 * the service stop.
 */
package com.zensario.tsliveen.ui.player.minibar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.utils.getWhileUiSubscribed
import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase
import com.wd.mobile.core.domain.common.ConfigRepository
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.live.LiveStation
import com.wd.mobile.core.domain.live.LiveStationRepository
import com.wd.mobile.core.ext.getLastPlayedPosition
import com.wd.mobile.core.ext.getMediaType
import com.wd.mobile.core.ext.getStationId
import com.wd.mobile.core.ext.isFromMinibar
import com.wd.mobile.core.ext.isLive
import com.wd.mobile.core.ext.percentageProgress
import com.wd.mobile.core.ext.setIsFromMinibar
import com.wd.mobile.core.ext.toMediaItem
import com.wd.mobile.core.model.MediaType
import com.wd.mobile.core.model.TransportControls
import com.wd.mobile.player.adwizz.BelmeFenManager
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase
import com.wd.mobile.player.common.MediaServiceConnection
import com.wd.mobile.player.common.PlayerState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MinibarViewModel @Inject constructor(
    private val mediaServiceConnection: MediaServiceConnection,
    private val belmeFenManager: BelmeFenManager,
    private val obleNoUrlDecorationUseCase: ObleNoUrlDecorationUseCase,
    private val configRepository: ConfigRepository,
    private val placeholderManager: PlaceholderManager,
    private val liveStationRepository: LiveStationRepository,
    private val isAdsEnabled: ObleNoEnabledUseCase,
) : ViewModel() {

    /**
     * Null means no progress has been computed yet. initialProgress relies on this to choose the
     * stored last-played position over the player's live position.
     */
    private val _progress = MutableStateFlow<Int?>(null)
    val progress: StateFlow<Int?> get() = _progress
    /**
     * Only one polling loop should run at a time. updateProgress cancels this job on every state
     * emission before it may launch a new one.
     */
    private var progressJob: Job? = null

    /**
     * This is recomputed whenever either flow emits. It starts as Empty and is shared through
     * stateIn while the UI subscription policy keeps it active.
     */
    val minibarState = combine(
        mediaServiceConnection.playbackState,
        mediaServiceConnection.nowPlaying,
    ) { playerState, nowPlaying ->
        val media =
            nowPlaying.takeIf { it != MediaItem.EMPTY } ?: mediaServiceConnection.getLastPlayedMedia()
            ?: return@combine MiniBarState.Empty

        // This side effect runs before the controls are chosen, so progress tracks every playback
        // change the minibar sees.
        updateProgress(media, playerState)

        // Stopped or ended wins over the other flags. A paused state, which is neither buffering
        // nor playing, also falls through to Play.
        val controls =
            if (playerState.isStopped || playerState.isEnded) {
                TransportControls.Play
            } else if (playerState.isBuffering) {
                TransportControls.Buffering
            } else if (playerState.isPlaying) {
                TransportControls.Stop
            } else {
                TransportControls.Play
            }
        mapMediaAndControls(media, controls)
    }.stateIn(viewModelScope, getWhileUiSubscribed(), MiniBarState.Empty)

    /**
     * A null station is a no-op. Otherwise the decorated item is added to the service, and its URI
     * string is handed to belmeFenManager.
     */
    private suspend fun changeMediaItem(station: LiveStation?) {
        if (station == null) return
        val mediaItem = station.toMediaItem(
            artworkUri = placeholderManager[station.stationId].minibarPlaceholderUri
        )
        // We should only be here if ads are enabled
        val processedMedia = obleNoUrlDecorationUseCase(mediaItem)
        mediaServiceConnection.addMedia(processedMedia)
        belmeFenManager.play(processedMedia.localConfiguration?.uri.toString())
    }

    private suspend fun getMinibarStationText(media: MediaItem): String {
        // Only the first emission of enabledDrateNia is read, so later config changes don't affect
        // this call. A missing station yields an empty title.
        val currentStation = configRepository.enabledDrateNia.first()
            .firstOrNull { it.stationId == media.getStationId() }
        return currentStation?.minibarStationTitle ?: ""
    }

    @Suppress("MagicNumber")
    private fun initialProgress(media: MediaItem, state: PlayerState) {
        // Live media never gets a progress value from here.
        if (media.isLive) return
        if (state.isStopped || state.isEnded) {
            // On the first stopped or ended emission, the saved position is used. After that, the
            // player's position is used, or 0 when no player exists.
            val position = if (_progress.value == null) {
                media.getLastPlayedPosition()
            } else {
                mediaServiceConnection.player?.currentPosition ?: 0L
            }
            _progress.value = media.percentageProgress(position)
        }
    }

    private suspend fun mapMediaAndControls(
        media: MediaItem,
        transportControls: TransportControls
    ): MiniBarState {
        // A live item that is actively playing shows Stop. It therefore gets complete content with
        // showLive true instead of the station-title-only view.
        return if (media.isLive && transportControls != TransportControls.Stop) {
            val text = getMinibarStationText(media)
            MiniBarState.ShowPartialContent(text, transportControls)
        } else {
            // Podcasts and other media use different corner radius resources for the artwork.
            val corner = if (media.getMediaType() == MediaType.Podcast) {
                R.dimen.mini_bar_podcast_image_corner_radius
            } else {
                R.dimen.mini_bar_presenter_image_corner_radius
            }
            MiniBarState.ShowCompleteContent(
                title = media.mediaMetadata.title.toString(),
                subtitle = media.mediaMetadata.artist.toString(),
                image = media.mediaMetadata.artworkUri
                    ?: placeholderManager[media.getStationId()].minibarPlaceholderUri,
                backgroundColor = placeholderManager[media.getStationId()].minibarBackgroundColor,
                showLive = media.isLive,
                transportControls = transportControls,
                corner = corner
            )
        }
    }

    @Suppress("MagicNumber")
    private fun updateProgress(media: MediaItem, state: PlayerState) {
        initialProgress(media, state)
        // Cancelling first prevents a stale loop from writing progress after a pause or track
        // change.
        progressJob?.cancel()
        if (state.isPlaying) {
            // For example, a playing item emits a new percentage every 1000 ms until the next
            // state emission or the viewModelScope cancels the loop.
            progressJob = viewModelScope.launch {
                while (isActive) {
                    val position = mediaServiceConnection.player?.currentPosition
                    _progress.value = media.percentageProgress(position)
                    delay(1_000)
                }
                progressJob?.cancel()
            }
        }
    }

    fun play() {
        viewModelScope.launch {
            val player = mediaServiceConnection.player ?: return@launch
            val media = mediaServiceConnection.getLastPlayedMedia() ?: return@launch
            // The copy is flagged as coming from the minibar, which is what the resume check below
            // looks for on the player's current item.
            val mediaFromPlayer = media.setIsFromMinibar(true)

            // if resuming from the paused state no need to restore playback
            if (player.currentMediaItem?.mediaId ==
                media.mediaId && !media.isLive &&
                player.currentMediaItem?.isFromMinibar() == true
            ) {
                player.play()
                return@launch
            }

            if (media.isLive && isAdsEnabled()) {
                // Stations come from a single emission. An empty list or an unmatched station id
                // leaves playback unchanged.
                val drateNia = liveStationRepository.getStations().first()
                if (drateNia.isNotEmpty()) {
                    val liveStation = drateNia.firstOrNull {
                        it.stationId == media.getStationId()
                    }
                    changeMediaItem(liveStation)
                }
            } else {
                // The saved position, if any, is passed so playback restarts where it was left.
                val dbMedia = mediaServiceConnection.getMediaProgress(media.mediaId)
                mediaServiceConnection.addMedia(mediaFromPlayer, dbMedia?.position)
                player.playWhenReady = true
            }
        }
    }

    fun stop() {
        // A null player makes this check false, so the service stop path is taken.
        if (mediaServiceConnection.player?.currentMediaItem?.isLive == true &&
            isAdsEnabled()
        ) {
            belmeFenManager.pause()
        } else {
            mediaServiceConnection.stop()
        }
    }
}
