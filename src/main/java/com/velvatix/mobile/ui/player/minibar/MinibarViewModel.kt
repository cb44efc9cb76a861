/*
 * Drives the player minibar by combining the audio controller's current media, playback state and
 * position with the user's stored data. It exposes a progress percentage and a MiniBarState for
 * the UI. mapMediaAndControls produces one of three shapes: partial content with station text when
 * nothing is loaded, partial content for live media that is not playing, or complete content with
 * artwork, titles and an action icon. play() uses the same station lookup to decide what to hand
 * to the controller, and pause() forwards to it directly.
 */
package com.velvatix.mobile.ui.player.minibar

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.media.scheduleItem
import app.buildconfig2.AppResources
import app.config.ConfigRepository
import app.config2.StationConfig
import app.config2.progressPercent
import app.config2.watchedPercent
import app.duration.MediaId
import app.duration.MediaIds
import app.duration.PlayerAction
import app.duration.isBuffering
import app.duration.isPlaying
import app.media.MediaType
import app.media.NbMedia
import app.media.isLive
import app.model.LiveStation
import app.services.FeatureFlags
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import app.player.AudioPlayerController
import flow.config.ConfigFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import session.FavoriteStationRepository
import session.LocalSource
import session.RemoteSource
import session.UserPreferences
import user.account.UserData
import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject

@HiltViewModel
class MinibarViewModel @Inject constructor(
    private val audioPlayerController: AudioPlayerController,
    private val configRepository: FavoriteStationRepository,
    private val schedulesRepository: RemoteSource,
    private val liveStationRepository: LocalSource,
    private val placeholderManager: ConfigRepository,
    private val clock: Clock,
    private val featureConfig: FeatureFlags,
    private val userPreferences: UserPreferences
) : ViewModel() {

    /**
     * For live media this yields watchedPercent at the current clock time, but only while playing
     * or buffering; otherwise it yields -1. For on-demand media it uses the controller's duration
     * if that is positive, else the media's own duration.
     */
    val percentageProgress: Flow<Int> = combine(
        audioPlayerController.currentPositionFlow,
        audioPlayerController.currentMediaFlow,
        audioPlayerController.playbackState
    ) { position, media, currentState ->
        if (media.mediaType == MediaType.Live) {
            if (currentState.isPlaying() || currentState.isBuffering()) {
                media.watchedPercent(ZonedDateTime.now(clock))
            } else -1
        } else {
            // For example, a controller reporting 0 before loading and a 30-minute media give
            // 1,800,000 ms here.
            val totalDuration =
                audioPlayerController.duration.takeIf { it > 0 } ?: media.duration.toMillis()
            progressPercent(durationMs = totalDuration, progressMs = position)
        }
    }

    /**
     * Every emission re-runs the suspending mapper, which calls the repositories again. The flow
     * holds Empty until the first mapping completes.
     */
    val minibarState: StateFlow<MiniBarState> = combine(
        audioPlayerController.currentMediaFlow,
        audioPlayerController.playbackState,
        userPreferences.observeUserData(),
    ) { media, currentState, userData ->
        mapMediaAndControls(media, currentState, userData)
    }.stateIn(
        scope = viewModelScope,
        started = ConfigFlows.getSharedFlow(),
        initialValue = MiniBarState.Empty
    )

    /**
     * With STATION_SELECTOR on, an empty default station id returns null, so the idle text is
     * empty and play() has nothing new to resolve. With the flag off, the configured station is
     * used.
     */
    private suspend fun resolveStation(userData: UserData): LiveStation? {
        val stationId = if (featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR)) {
            userData.defaultStationId.takeIf { it.isNotEmpty() } ?: return null
        } else {
            StationConfig.INSTANCE.station.id
        }
        return liveStationRepository.getLiveStation(stationId)
    }

    /**
     * Fills the show's minibarStationTitle pattern with the station's display name. An unknown
     * station supplies an empty name instead of failing.
     */
    private suspend fun getMinibarStationText(stationKey: String): String {
        val show = placeholderManager.getShow(stationKey)
        val station = configRepository.getStationById(stationKey)
        val preText = show.minibarStationTitle
        return String.format(preText, station?.displayName.orEmpty())
    }

    /**
     * The show is looked up by stationId, while the display name is looked up by identifier.
     */
    private suspend fun formatMinibarText(station: LiveStation): String {
        val show = placeholderManager.getShow(station.stationId)
        return String.format(show.minibarStationTitle, configRepository.getStationById(station.identifier)?.displayName.orEmpty())
    }

    private suspend fun fetchStation(stationId: String): LiveStation? {
        return liveStationRepository.getLiveStation(stationId)
    }

    /**
     * Stations are compared by URL alone.
     */
    private fun isDifferentStation(current: NbMedia, new: NbMedia): Boolean {
        return current.url != new.url
    }

    private suspend fun mapMediaAndControls(
        media: NbMedia,
        currentState: PlayerState,
        userData: UserData
    ): MiniBarState {

        // 1. NO MEDIA (Idle)
        if (media.mediaId == "[NO_MEDIA]") {
            // The "[NO_MEDIA]" sentinel ignores the playback state and always offers Play.
            val station = resolveStation(userData)
            val idleText = station?.let { formatMinibarText(it) } ?: ""
            return MiniBarState.ShowPartialContent(idleText, PlayerAction.Play)
        }

        // 2. Determine Icon
        val playPauseState = when (currentState) {
            // Buffering shows the buffering icon and Playing shows Stop; every other state shows
            // Play.
            PlayerState.Buffering -> PlayerAction.Buffering
            PlayerState.Playing -> PlayerAction.Stop
            else -> PlayerAction.Play
        }

        // Check if Idle (Live & Not Playing)
        val isIdle = isLive(media.mediaType) && !currentState.isPlaying()

        // Only isPlaying is checked, so buffering live media also lands here, with the Buffering
        // icon.
        if (isIdle) {
            // Any exception from the show or station lookup falls back to the media title.
            val idleText = try {
                getMinibarStationText(media.stationId)
            } catch (ex: Exception) {
                media.title
            }
            return MiniBarState.ShowPartialContent(idleText, playPauseState)
        }

        // 3. Content (Playing/Paused)
        val show = placeholderManager.getShow(media.stationId)
        // Podcasts get their own corner radius; every other type uses the default.
        val cornerRadius = if (media.mediaType == MediaType.Podcast)
            AppResources.dimens.cornerRadiusPodcast else AppResources.dimens.cornerRadiusDefault

        // Artwork Logic
        val artworkUri = when (media.mediaType) {
            // Uses the station thumbnail, or the show placeholder when the thumbnail is null or
            // empty. Any lookup exception falls back to the media's artwork URL.
            MediaType.Live -> {
                try {
                    val liveStation = liveStationRepository.getLiveStation(media.stationId)
                    if (liveStation?.thumbNailUrl.isNullOrEmpty()) show.minibarPlaceholderUri else Uri.parse(
                        liveStation?.thumbNailUrl
                    )
                } catch (ex: Exception) {
                    Uri.parse(media.artworkUrl)
                }
            }

            MediaType.CatchUp -> {
                // CatchUp media whose id does not parse as a ScheduleShow uses its own artwork
                // URL. A parsed show with no image URL uses the placeholder.
                val item = MediaIds.parse(media.mediaId) as? MediaId.ScheduleShow
                if (item == null) {
                    Uri.parse(media.artworkUrl)
                } else {
                    val response = schedulesRepository.getShowById(item.stationKey, item.showKey)
                    val imageUrl = response?.imageUrl
                    if (!imageUrl.isNullOrEmpty()) Uri.parse(imageUrl) else show.minibarPlaceholderUri
                }
            }

            MediaType.Podcast -> Uri.parse(media.artworkUrl)
        }

        // The space is always inserted, so an empty sponsor text leaves a trailing space.
        val title = media.title + " " + media.sponsorText
        // The subtitle is blanked when the title is exactly "LISTEN NOW".
        val subtitle = media.subTitle.takeIf { media.title != "LISTEN NOW" } ?: ""

        return MiniBarState.ShowCompleteContent(
            showTitle = title,
            showTime = subtitle,
            thumbnailUri = artworkUri,
            placeholderColor = show.minibarBackgroundColor,
            mediaType = media.mediaType,
            state = playPauseState,
            cornerRadius = cornerRadius
        )
    }

    fun play() {
        viewModelScope.launch {
            // Takes a one-time snapshot of the current media rather than observing it.
            val currentMedia = audioPlayerController.currentMediaFlow.first()

            // Resolve the next media to play
            val nextMedia: NbMedia? = when {
                // With nothing loaded, the user data is read once and the resolved station's
                // schedule item is built. A null result falls through to replaying the placeholder
                // media below.
                currentMedia.mediaId == "[NO_MEDIA]" -> {
                    val userData = userPreferences.observeUserData().first()
                    resolveStation(userData)?.scheduleItem()
                }

                // Live media is refetched, and its schedule item is used only when its URL differs
                // from the current one; otherwise the current media is replayed.
                isLive(currentMedia.mediaType) -> {
                    fetchStation(currentMedia.stationId)
                        ?.scheduleItem()
                        ?.takeIf { isDifferentStation(currentMedia, it) }
                }

                // Podcast / CatchUp: just replay
                else -> {
                    // Flag that the user is pressing Play from the minibar
                    currentMedia.putExtra("fromMinibar", true)
                    // Podcast and CatchUp media are replayed as they are, returning early so the
                    // shared path below is skipped.
                    audioPlayerController.playMedia(currentMedia)
                    return@launch
                }
            }

            (nextMedia ?: currentMedia).putExtra("fromMinibar", true)
            // Whichever media was chosen carries the fromMinibar extra set just above.
            audioPlayerController.playMedia(nextMedia ?: currentMedia)
        }
    }

    fun pause() {
        audioPlayerController.pause()
    }
}
