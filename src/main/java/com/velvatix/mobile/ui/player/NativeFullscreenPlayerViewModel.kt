package com.velvatix.mobile.ui.player

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.AudioPlayerController
import carousel.TimerState
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.ui.player.now_playing.RecentlyPlayedUiModel
import common.AppConfig
import common.progressPercent
import common.watchedPercent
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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapping.scheduleItem
import app.media.MediaType
import app.media.NbMedia
import app.media.isLive
import app.model.LiveStation
import app.duration.MediaId
import app.duration.MediaIds
import app.duration.PlayerAction
import playback.isBuffering
import playback.isPlaying
import app.buildconfig2.AppResources
import app.services.FeatureFlags
import session.FavoriteStationRepository
import session.LocalSource
import session.NowPlayingRepository
import session.RemoteSource
import session.SleepTimerRepository
import session.UserPreferences
import settings.PageAnalytics
import flow.config.ConfigFlows
import util.formatDateTime

/**
 * Drives the fullscreen player screen by combining the audio controller's media, playback state
 * and position with station config and user preferences, and sends page and action analytics.
 */
@HiltViewModel
class NativeFullscreenPlayerViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val audioPlayerController: AudioPlayerController,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    sleepTimerRepository: SleepTimerRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val pageAnalytics: PageAnalytics,
    private val configRepository: FavoriteStationRepository,
    private val placeholderManager: ConfigRepository,
    private val formatter: DurationFormatter,
    private val liveStationRepository: LocalSource,
    private val schedulesRepository: RemoteSource,
    private val clock: Clock,
    private val featureConfig: FeatureFlags,
    private val userPreferencesRepository: UserPreferences,
) : ViewModel() {

    /**
     * flatMapLatest drops the previous media's now-playing subscription as soon as the media
     * changes, so a list for an old station is never shown.
     */
    val recentlyPlayed: StateFlow<List<RecentlyPlayedUiModel>> = audioPlayerController.nowPlayingMedia()
        .flatMapLatest { media ->
            if (isNowPlayingEnabled(media)) {
                // The playing item is filtered out so it never appears in its own recently played
                // list.
                nowPlayingRepository.getNowPlaying(media)
                    .map { recentlyPlayedItems ->
                        recentlyPlayedItems
                            .filter { it.media.mediaIdValue != media.mediaIdValue }
                            .map { RecentlyPlayedUiModel.from(it) }
                    }
            } else {
                // Media that is not live, or whose station does not enable recently played, always
                // yields an empty list.
                flowOf(emptyList())
            }
        }.stateIn(viewModelScope, ConfigFlows.sharedFlow, emptyList())


    val progress: Flow<FullScreenProgress> = combine(
        audioPlayerController.getPlaybackState(),
        audioPlayerController.nowPlayingMedia(),
        audioPlayerController.currentPosition()

    ) { playbackState, localNowPlayingMedia, position ->

        // "[NO_MEDIA]" means nothing is loaded yet, so the default station takes its place
        val nowPlayingMedia =
            if (localNowPlayingMedia.mediaIdValue == "[NO_MEDIA]") getDefaultStation().scheduleItem()
            else localNowPlayingMedia

        // Buffering is checked first, so it takes precedence over the playing state when choosing
        // the button.
        val playerAction = when {
            playbackState.isBuffering() -> PlayerAction.Buffering
            playbackState.isPlaying() -> PlayerAction.Stop
            else -> PlayerAction.Play
        }
        // Live media progress follows the wall clock
        val isLiveMedia = nowPlayingMedia.mediaTypeValue.isLive
        // A duration of zero or less counts as unknown, and the media's own duration is used
        // instead.
        val playerDuration =
            audioPlayerController.duration().takeIf { it > 0L }

        val progressValue = if (isLiveMedia) {
            nowPlayingMedia.watchedPercent(ZonedDateTime.now(clock))
        } else {
            progressPercent(
                duration = playerDuration ?: nowPlayingMedia.durationValue.toMillis(),
                currentPosition = position
            )
        }

        // Live media always uses the scheduled duration and ignores the player's duration.
        val totalTime = when {
            isLiveMedia -> nowPlayingMedia.durationValue.toMillis()
            else -> playerDuration ?: nowPlayingMedia.durationValue.toMillis()
        }

        val currentTime = when {
            // Live media shows the time left until the scheduled end rather than an elapsed
            // position.
            isLiveMedia -> formatter.formatTimeUntil(nowPlayingMedia.endTimeOrNull)
            else -> formatter.formatMillisDuration(position)
        }

        FullScreenProgress(
            progress = progressValue,
            currentTime = currentTime,
            totalTime = formatter.formatElapsedMillis(totalTime),
            buttonState = playerAction,
            isLive = isLiveMedia
        )
    }

    val sleepTimerState: Flow<TimerState> = sleepTimerRepository.sleepTimer()

    /**
     * Resolves the default live station.
     * If the station selector feature is not enabled [AppConfig] is used,
     * otherwise the station saved in the user preferences,
     * finally falls back on [AppConfig].
     */
    private suspend fun getDefaultStation(): LiveStation {
        val stationId = if (!featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR)) {
            AppConfig.getStation().id
        } else {
            // Takes a single snapshot of the preferences, so a later change is picked up only on
            // the next call. An empty saved id falls back to the app config station.
            userPreferencesRepository.userData().first()
                .defaultStationIdValue.takeIf { it.isNotEmpty() } ?: AppConfig.getStation().id
        }

        val station = liveStationRepository.getLiveStation(
            stationKey = stationId
        )

        return station
    }

    /**
     * Empty station ids and non-live media return false without a station lookup.
     */
    private suspend fun isNowPlayingEnabled(media: NbMedia): Boolean {
        if (media.stationIdValue.isEmpty()) return false
        if (media.mediaTypeValue != MediaType.Live) return false

        val station = configRepository.getStation(media.stationIdValue)
        return station.isRecentlyPlayed
    }

    /**
     * mapLatest cancels an in-flight mapping when the media changes, so a slow lookup for old
     * media cannot overwrite newer state. LoadingState shows until the first mapping completes.
     */
    val uiState: StateFlow<PlayerState2> =
        audioPlayerController.nowPlayingMedia()
            .mapLatest { media ->
                val localMedia =
                    if (media.mediaIdValue != "[NO_MEDIA]") media else getDefaultStation().scheduleItem()
                mapMediaToState(localMedia)
            }
            .stateIn(viewModelScope, ConfigFlows.sharedFlow, PlayerState2.LoadingState)

    private suspend fun mapMediaToState(media: NbMedia): PlayerState2 {
        return when (media.mediaTypeValue) {
            MediaType.CatchUp -> {
                val backgroundColor =
                    placeholderManager.getStation(media.stationIdValue).backgroundColor

                val mediaId = MediaIds.parse(media.mediaIdValue)

                val imgUrl: Uri?
                val sponsorText: String
                // Schedule shows take their art from the episode. A missing episode or an empty
                // image URL leaves the art URI null. Other catch-up ids use the media's artwork.
                if (mediaId is MediaId.ScheduleShow) {
                    val audioUrl = schedulesRepository.getEpisode(
                        station = mediaId.stationKey,
                        showId = mediaId.showKey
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
                    artUrl = imgUrl,
                    defaultArt = placeholderManager.getStation(media.stationIdValue).presenterPlaceholder,
                    artBackgroundColor = backgroundColor,
                    details = media.subTitleValue,
                    showTitle = media.titleValue.uppercase(),
                    sponsorText = sponsorText,
                    iconColor = AppResources.Dimens.playerIconColor
                )
            }

            MediaType.Live -> {
                val backgroundColor =
                    placeholderManager.getStation(media.stationIdValue).backgroundColor
                // Any failure while loading the station is treated as no station. The screen still
                // renders using the config colours and placeholders.
                val station = try {
                    liveStationRepository.getLiveStation(
                        stationKey = media.stationIdValue
                    )
                } catch (e: Exception) {
                    null
                }

                // An empty thumbnail gives no logo rather than an empty URI.
                val logo = (station)?.let {
                    if (it.thumbnailUrl.isNotEmpty()) it.thumbnailUrl.toUri() else null
                }

                val subTitle =
                    (station)?.let {
                        it.subTitle ?: ""
                    } ?: ""

                // No station info for the default "LISTEN NOW" prompt
                val stationDetails =
                    if (station != null) {
                        // A missing station gives "", while the "LISTEN NOW" station gives null.
                        // These are different values for the consumer.
                        if (station.shortTitle == "LISTEN NOW") null else media.subTitleValue
                    } else ""

                PlayerState2.LiveState(
                    artUrl = logo,
                    defaultArt = placeholderManager.getStation(media.stationIdValue).presenterPlaceholder,
                    artBackgroundColor = backgroundColor,
                    stationInfo = stationDetails,
                    title = media.titleValue.uppercase(),
                    showTitle = subTitle,
                    sponsorText = media.sponsorTextValue,
                    iconColor = AppResources.Dimens.playerIconColor,
                    backgroundImage = placeholderManager
                        .getStation(media.stationIdValue).backgroundImage
                )
            }

            MediaType.Podcast -> {
                PlayerState2.PodcastState(
                    imgUrl = media.artworkUrlValue,
                    releaseDate = media.startTimeOrNull?.formatDateTime() ?: "",
                    podcastTitle = media.subTitleValue,
                    episodeTitle = media.titleValue.uppercase(),
                    backgroundColor = AppResources.Dimens.podcastBackgroundColor
                )
            }
        }
    }

    /**
     * The page params are fetched once and shared by the analytics, page and Welredor trackers,
     * in that order.
     */
    fun trackPage(screen: AppScreen) {
        viewModelScope.launch {
            val params = getPageTrackingMap(screen)

            analyticsTrackingUseCase(
                screen = screen,
                customParams = params,
                isComscoreEnabled = true,
            )

            pageAnalytics.track(screen)
            welredorPageTrackUseCase(params)
        }
    }

    fun play() {
        viewModelScope.launch {
            // Reads the current media once, at the moment of the tap, and falls back to the
            // default station when nothing is loaded.
            val localNowPlayingMedia = audioPlayerController.nowPlayingMedia().first()
            val nowPlayingMedia =
                if (localNowPlayingMedia.mediaIdValue == "[NO_MEDIA]") getDefaultStation().scheduleItem()
                else localNowPlayingMedia
            audioPlayerController.play(nowPlayingMedia)
        }
    }

    fun seekBackward() {
        audioPlayerController.seekBack()
        trackAction(AnalyticsAction.BACKWARD_10, true)
    }

    fun seekForward() {
        audioPlayerController.seekForward()
        trackAction(AnalyticsAction.FORWARD_10, true)
    }

    fun seekToPercent(progress: Int) {
        val totalDuration = audioPlayerController.duration().toDouble()
        if (totalDuration > 0) {
            // progress is treated as a percent of the player duration. For example, 25 of a 200000
            // ms duration seeks to 50000 ms. With no known duration there is no seek, but the
            // slider action is still tracked.
            val newPositionMs = (progress * (totalDuration / 100)).toLong()
            audioPlayerController.seekToPosition(newPositionMs)
        }
        trackAction(AnalyticsAction.SLIDER, true)
    }

    fun pause() {
        audioPlayerController.pause()
    }

    fun trackAction(
        action: AnalyticsAction,
        actionTap: Boolean, // button tap
        actionSlider: Boolean = false, // slider adjusted
    ) {
        // An action with no configured label is tracked with an empty navigation name.
        val actionDetail = pageAnalytics.getPageData(AppScreen.FULL_SCREEN).actionMap?.get(action) ?: ""

        val cmsParams = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to actionDetail,
            "event_navigation_browsing_method" to "click"
        )

        viewModelScope.launch {
            analyticsTrackingUseCase(
                screen = AppScreen.FULL_SCREEN,
                isActionTap = actionTap,
                isSlider = actionSlider,
                customParams = cmsParams
            )
        }
    }

}
