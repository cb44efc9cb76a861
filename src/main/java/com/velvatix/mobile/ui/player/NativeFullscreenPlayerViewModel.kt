/*
 * Drives the native full-screen audio player screen. It turns the audio player controller's
 * current media, playback state and position into flows of screen state, progress controls,
 * colours, recently played items and sleep-timer time. It also forwards play, pause and seek
 * commands back to the controller. When nothing is loaded (media id "[NO_MEDIA]"), the progress
 * controls, screen state and play command all substitute the default live station, which is
 * resolved from the station-selector flag, user preferences and StationConfig. Seek actions also
 * send analytics events, which are built from the full-screen page's action map and launched in
 * the view model scope.
 */
package com.velvatix.mobile.ui.player

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.AudioPlayerController
import carousel.TimerState
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.ui.player.now_playing.RecentlyPlayedUiModel
import app.config2.StationConfig
import app.config2.progressPercent
import app.config2.watchedPercent
import app.config.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.evvanor.DurationFormatter
import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.audio.media.scheduleItem
import app.media.MediaType
import app.media.NbMedia
import app.media.isLive
import app.model.LiveStation
import app.duration.MediaId
import app.duration.MediaIds
import app.duration.PlayerAction
import app.duration.isBuffering
import app.duration.isPlaying
import app.buildconfig2.AppResources
import com.velvatix.mobile.R
import app.services.FeatureFlags
import session.FavoriteStationRepository
import session.LocalSource
import session.NowPlayingRepository
import session.RemoteSource
import session.SleepTimerRepository
import session.UserPreferences
import settings.PageAnalytics
import flow.config.ConfigFlows
import flow.config.formatDateTime

/**
 * Hilt supplies every collaborator. placeholderManager gives per-station colours, placeholders and
 * backgrounds; configRepository is only used to check whether a station shows recently played
 * songs; liveStationRepository and schedulesRepository give live-station and show details.
 */
@HiltViewModel
class NativeFullscreenPlayerViewModel @Inject constructor(
    internal val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    internal val audioPlayerController: AudioPlayerController,
    internal val welredorPageTrackUseCase: WelredorEventUseCase,
    sleepTimerRepository: SleepTimerRepository,
    internal val nowPlayingRepository: NowPlayingRepository,
    internal val pageTrackingUseCase: AnalyticsPageParamsUseCase,
    internal val pageAnalytics: PageAnalytics,
    private val configRepository: FavoriteStationRepository,
    private val placeholderManager: ConfigRepository,
    private val formatter: DurationFormatter,
    private val liveStationRepository: LocalSource,
    private val schedulesRepository: RemoteSource,
    internal val clock: Clock,
    private val featureConfig: FeatureFlags,
    private val userPreferencesRepository: UserPreferences,
) : ViewModel() {

    /**
     * mapLatest drops the previous media's now-playing lookup as soon as the media changes, so a
     * list for an old station is never shown.
     */
    val recentlyPlayed: StateFlow<List<RecentlyPlayedUiModel>> = audioPlayerController.currentMediaFlow
        .mapLatest { media ->
            flow { nowPlayingSongs(this@NativeFullscreenPlayerViewModel, media) }.toList()
                .filterIsInstance<RecentlyPlayedUiModel>()
        }.stateIn(viewModelScope, ConfigFlows.sharedFlow, emptyList())


    /**
     * Recomputed whenever the playback state, the current media or the position emits, so the bar
     * and times follow position ticks. Since the "[NO_MEDIA]" fallback runs inside the transform,
     * each emission can trigger a default-station lookup.
     */
    val controlsState: Flow<FullScreenProgress> = combine(
        audioPlayerController.playbackState,
        audioPlayerController.currentMediaFlow,
        audioPlayerController.currentPositionFlow

    ) { playbackState, localNowPlayingMedia, position ->

        // "[NO_MEDIA]" means nothing is loaded yet, so the default station takes its place
        val nowPlayingMedia =
            if (localNowPlayingMedia.mediaIdValue == "[NO_MEDIA]") getDefaultStation()?.scheduleItem() ?: localNowPlayingMedia
            else localNowPlayingMedia

        // Buffering is checked first, so a buffering state shows the buffering control. While
        // playing, the button offers Stop; in any other state it offers Play.
        val playerAction = when {
            playbackState.isBuffering() -> PlayerAction.Buffering
            playbackState.isPlaying() -> PlayerAction.Stop
            else -> PlayerAction.Play
        }
        // Live media progress follows the wall clock
        val isLiveMedia = nowPlayingMedia.mediaTypeValue.isLive
        // A player duration of zero or less counts as unknown (null), so the media's own duration
        // is used instead.
        val playerDuration =
            audioPlayerController.duration.takeIf { it > 0L }

        // For live media, progress is the share of the item's slot already elapsed at the injected
        // clock's time, which makes it testable with a fixed Clock. For other media, it is the
        // player position against the duration.
        val progressValue = if (isLiveMedia) {
            nowPlayingMedia.watchedPercent(ZonedDateTime.now(clock))
        } else {
            progressPercent(
                durationMs = playerDuration ?: nowPlayingMedia.durationValue.toMillis(),
                progressMs = position
            )
        }

        // For live media, the total shown is always the scheduled item's duration, even when the
        // player reports its own.
        val totalTime = when {
            isLiveMedia -> nowPlayingMedia.durationValue.toMillis()
            else -> playerDuration ?: nowPlayingMedia.durationValue.toMillis()
        }

        // Live media shows the time left until the item's end time, while on-demand media shows
        // the elapsed playback position.
        val currentTime = when {
            isLiveMedia -> formatter.formatTimeUntil(nowPlayingMedia.endTimeOrNull)
            else -> formatter.formatMillisDuration(position)
        }

        FullScreenProgress(
            barProgress = progressValue,
            time = currentTime,
            duration = formatter.formatElapsedMillis(totalTime),
            buttonState = playerAction,
            isLive = isLiveMedia
        )
    }

    /**
     * Passed straight through from the sleep-timer repository, with no mapping.
     */
    val sleepTimerState: Flow<TimerState> = sleepTimerRepository.remainingTime

    /**
     * The screen's background for the playing media (the station's, or the podcast colour) and
     * the close icon with its tint.
     */
    val playerColors: Flow<PlayerColors> = audioPlayerController.currentMediaFlow.map { media ->
        PlayerColors(
            background = if (media.mediaTypeValue == MediaType.Podcast) AppResources.Dimens.podcastBackgroundColor
            else placeholderManager.getStation(media.stationIdValue).rootBackground,
            icon = R.drawable.player4_close,
            iconColor = AppResources.Dimens.playerIconColor,
        )
    }

    /**
     * Resolves the default live station.
     * If the station selector feature is not enabled [StationConfig] is used,
     * otherwise the station saved in the user preferences,
     * finally falls back on [StationConfig]; null when no such live station is stored.
     */
    private suspend fun getDefaultStation(): LiveStation? {
        // With the station selector off, the configured station is always used. With it on, the
        // user's saved station is used, and an empty saved id falls back to the configured one.
        val stationId = if (!featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR)) {
            StationConfig.INSTANCE.station.id
        } else {
            // first() reads a single snapshot of the user data, so later preference changes only
            // apply on the next call.
            userPreferencesRepository.observeUserData().first()
                .defaultStationId.takeIf { it.isNotEmpty() } ?: StationConfig.INSTANCE.station.id
        }

        // Returns null when no live station is stored under the chosen id, and callers then keep
        // the unresolved media.
        val station = liveStationRepository.getLiveStation(
            stationId = stationId
        )

        return station
    }

    /**
     * Returns true only for Live media that has a non-empty station id and whose station has
     * hasRecentlyPlayed set. A missing station gives false.
     */
    internal suspend fun checkNowPlayingEnabled(media: NbMedia): Boolean {
        if (media.stationIdValue.isEmpty()) return false
        if (media.mediaTypeValue != MediaType.Live) return false

        val station = configRepository.getStationById(media.stationIdValue)
        return station?.hasRecentlyPlayed == true
    }

    /**
     * mapLatest cancels an in-flight state build when the media changes, so slow lookups for old
     * media never overwrite newer state. LoadingState is shown until the first build finishes.
     */
    val uiState: StateFlow<PlayerState2> =
        audioPlayerController.currentMediaFlow
            .mapLatest { media ->
                val localMedia =
                    if (media.mediaIdValue != "[NO_MEDIA]") media else getDefaultStation()?.scheduleItem() ?: media
                mapMediaToState(localMedia)
            }
            .stateIn(viewModelScope, ConfigFlows.sharedFlow, PlayerState2.LoadingState)

    /**
     * Chooses the screen state by media type. Colours, placeholders and backgrounds come from the
     * placeholderManager station entry for the media's station id.
     */
    private suspend fun mapMediaToState(media: NbMedia): PlayerState2 {
        return when (media.mediaTypeValue) {
            MediaType.CatchUp -> {
                val backgroundColor =
                    placeholderManager.getStation(media.stationIdValue).backgroundColor

                // Only ids that parse to a ScheduleShow take their image from the schedules
                // repository; any other id uses the media's own artwork URL.
                val mediaId = MediaIds.parse(media.mediaIdValue)

                val imgUrl: Uri?
                val sponsorText: String
                if (mediaId is MediaId.ScheduleShow) {
                    // Both a missing show and an empty image URL give a null image, so the
                    // placeholder is shown instead.
                    val audioUrl = schedulesRepository.getShowById(
                        stationId = mediaId.stationKey,
                        id = mediaId.showKey
                    )
                        ?.imageUrl
                        ?.takeIf { it.isNotEmpty() }

                    imgUrl = audioUrl?.toUri()
                    sponsorText = ""

                } else {
                    imgUrl = media.artworkUrlValue.toUri()
                    sponsorText = ""
                }

                PlayerState2.ScheduleState(
                    presenterImageUrl = imgUrl,
                    presenterPlaceholder = placeholderManager.getStation(media.stationIdValue).fullScreenPresenter,
                    backgroundColor = backgroundColor,
                    date = media.subTitleValue,
                    episodeTitle = media.titleValue.uppercase(),
                    subTitle = sponsorText,
                    cornerRadiusId = AppResources.dimens.cornerRadiusDefault
                )
            }

            MediaType.Live -> {
                val backgroundColor =
                    placeholderManager.getStation(media.stationIdValue).backgroundColor
                // Any exception from the lookup is treated as no station. The logo is then null,
                // the subtitle is empty and the show interval is "".
                val station = try {
                    liveStationRepository.getLiveStation(
                        stationId = media.stationIdValue
                    )
                } catch (e: Exception) {
                    null
                }

                // An empty thumbnail URL gives a null logo, not an empty Uri.
                val logo = (station)?.let {
                    if (it.thumbNailUrl.isNotEmpty()) it.thumbNailUrl.toUri() else null
                }

                val subTitle =
                    (station)?.let {
                        it.appSubTitle ?: ""
                    } ?: ""

                // No station info for the default "LISTEN NOW" prompt
                val stationDetails =
                    if (station != null) {
                        // Three outcomes: null for the "LISTEN NOW" prompt, the media subtitle for
                        // any other station, and "" when the station is unknown.
                        if (station.appShortTitle == "LISTEN NOW") null else media.subTitleValue
                    } else ""

                PlayerState2.LiveState(
                    presenterImageUrl = logo,
                    presenterPlaceholder = placeholderManager.getStation(media.stationIdValue).fullScreenPresenter,
                    backgroundColor = backgroundColor,
                    showInterval = stationDetails,
                    title = media.titleValue.uppercase(),
                    subTitle = subTitle,
                    sponsorText = media.sponsorTextValue,
                    cornerRadiusId = AppResources.dimens.cornerRadiusDefault,
                    backgroundImage = placeholderManager
                        .getStation(media.stationIdValue).fspBackground
                )
            }

            // The date is formatted from the start time, or "" when the podcast has none.
            MediaType.Podcast -> {
                PlayerState2.PodcastState(
                    imageUrl = media.artworkUrlValue,
                    date = media.startTimeOrNull?.formatDateTime() ?: "",
                    podcastTitle = media.subTitleValue,
                    episodeTitle = media.titleValue.uppercase(),
                    cornerRadiusId = AppResources.dimens.cornerRadiusPodcast
                )
            }
        }
    }

    /**
     * The page params are built once for the analytics page event; Welredor gets the page name
     * (see TrackPage.kt).
     */
    fun trackPage(screen: AppScreen) {
        // The work is launched in viewModelScope, so it is cancelled with the view model and the
        // caller returns at once.
        viewModelScope.launch {
            trackPage(this@NativeFullscreenPlayerViewModel, screen)
        }
    }

    /**
     * Uses the same "[NO_MEDIA]" substitution as controlsState, so pressing play with nothing
     * loaded starts the default station. If that station cannot be resolved, the unresolved media
     * is passed on.
     */
    fun play() {
        viewModelScope.launch {
            val localNowPlayingMedia = audioPlayerController.currentMediaFlow.first()
            val nowPlayingMedia =
                if (localNowPlayingMedia.mediaIdValue == "[NO_MEDIA]") getDefaultStation()?.scheduleItem() ?: localNowPlayingMedia
                else localNowPlayingMedia
            audioPlayerController.playMedia(nowPlayingMedia)
        }
    }

    /**
     * The controller's step size is not set here. Each press sends one BACKWARD_10 event with the
     * media name added.
     */
    fun seekBackward() {
        audioPlayerController.seekBack()
        trackAction(AnalyticsAction.BACKWARD_10, true)
    }

    /**
     * Mirrors seekBackward, sending FORWARD_10.
     */
    fun seekForward() {
        audioPlayerController.seekForward()
        trackAction(AnalyticsAction.FORWARD_10, true)
    }

    /**
     * The slider gives a percentage of the player duration. For example, 25 on a 200000 ms track
     * gives 25 × 2000 = 50000 ms. With no known duration (zero or less) the seek is skipped, but
     * the SLIDER event is still sent.
     */
    fun seekToPercent(progress: Int) {
        val totalDuration = audioPlayerController.duration.toDouble()
        if (totalDuration > 0) {
            val newPositionMs = (progress * (totalDuration / 100)).toLong()
            audioPlayerController.seekToPosition(newPositionMs)
        }
        trackAction(AnalyticsAction.SLIDER, true)
    }

    /**
     * Unlike the seek commands, pausing sends no analytics event.
     */
    fun pause() {
        audioPlayerController.pause()
    }

    /**
     * Builds the navigation parameters synchronously, then hands sending to the coroutine below.
     */
    fun trackAction(
        action: AnalyticsAction,
        forceNative: Boolean, // adds the media name
        networkTriggered: Boolean = false, // adds the media as parent name
    ) {
        // An action missing from the full-screen page's action map, or a map that is absent, sends
        // an empty event name.
        val actionDetail = pageAnalytics.getPageData(AppScreen.FULL_SCREEN).actionMap?.get(action) ?: ""

        val cmsParams = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to actionDetail,
            "event_navigation_browsing_method" to "click"
        )

        // The launch keeps the caller on the main thread, and the event is dropped if the view
        // model is cleared first.
        viewModelScope.launch {
            trackAction(this@NativeFullscreenPlayerViewModel, forceNative, cmsParams, networkTriggered)
        }
    }

}
