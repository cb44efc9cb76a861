/*
 * Turns the saved episode and podcast ids into an episode stream and the brand id into a display
 * name, then combines both with the audio player's current media and playback state into one
 * screen state. The episode path first calls getOrFetchEpisodeById and, only if that succeeds,
 * switches to the repository's live episode flow so that later changes reach the screen. play
 * reads the latest episode value, so it does nothing until that value is a Success. The tracking
 * methods build page and navigation events from the screen's analytics data.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import app.player.AudioPlayerController
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import flow.config.ConfigFlows
import flow.config.DateTimeFormats
import dagger.hilt.android.lifecycle.HiltViewModel
import app.evvanor.DurationFormatter
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import app.media.NbMedia
import app.audio.media.showItem
import numbers.safeDurationMs
import app.duration.PlayerAction
import podcast.model.Episode
import app.config2.progressPercent
import data.result.ApiResult
import session.CacheSource
import settings.PageAnalytics

@HiltViewModel
class PodcastEpisodeDetailsViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val podcastsRepository: CacheSource,
    private val audioPlayerController: AudioPlayerController,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    pageAnalytics: PageAnalytics,
    private val timestampFormatter: DurationFormatter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Fetched once at construction for EPISODE_DETAILS and shared by both tracking methods, so
     * every event from this screen uses the same page fields.
     */
    private val screenTracker: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.EPISODE_DETAILS)

    /**
     * flatMapLatest cancels the inner flow for the old ids whenever either id changes. Until both
     * ids are non-empty, it emits Loading rather than querying the repository.
     */
    private val currentEpisode =
        combine(
            savedStateHandle.getStateFlow("episodeId", ""),
            savedStateHandle.getStateFlow("podcastId", ""),
            ::Pair,
        )
            .flatMapLatest { (id, podcastId) ->
                if (id.isEmpty() || podcastId.isEmpty()) {
                    flowOf(ApiResult.Loading)
                } else {
                    // Only a Success switches to the live flow keyed by episode id, and null
                    // emissions from that flow are dropped. Any other response is emitted once and
                    // stays the current value until an id changes.
                    podcastsRepository.getOrFetchEpisodeById(podcastId, id).let { response ->
                        when (response) {
                            is ApiResult.Success -> podcastsRepository.getEpisodeByIdFlow(id).filterNotNull().mapLatest { ep -> ApiResult.Success(ep) }
                            else -> flowOf(response)
                        }
                    }
                }
            }
            .stateIn(viewModelScope, ConfigFlows.sharedFlow, ApiResult.Loading)

    /**
     * Starts as null before the first mapping, and an empty brand id maps to an empty name without
     * a lookup. mapLatest drops a pending lookup if the brand id changes.
     */
    private val displayName =
        savedStateHandle.getStateFlow("brandId", "").mapLatest { brandId ->
            if (brandId.isEmpty()) {
                ""
            } else {
                podcastsRepository.getPodcastsDiscoveryByBrandId(brandId).name
            }
        }.stateIn(viewModelScope, ConfigFlows.sharedFlow, null)

    /**
     * combine emits only after all four sources have emitted at least once, so the screen stays on
     * the initial Loading until then. After that, any change in the player or in the episode
     * rebuilds the whole state.
     */
    val uiState: Flow<EpisodeDetailsState> =
        combine(
            audioPlayerController.currentMediaFlow,
            audioPlayerController.playbackState,
            currentEpisode,
            displayName,
        ) { currentMedia, playbackState, episode, displayName -> mapToUiState(currentMedia, playbackState, episode, displayName) }
            .stateIn(viewModelScope, ConfigFlows.sharedFlow, EpisodeDetailsState.Loading)

    fun play() {
        // The cast matches any ApiResult.Success, because its type arguments are not checked at
        // runtime. A Loading or failed value yields null, so no media item is built and the player
        // is not called.
        val mediaItem = (currentEpisode.value as? ApiResult.Success<Episode, DataError.Network>)?.data?.showItem()
        mediaItem?.let(audioPlayerController::playMedia)
    }

    fun pausePlayback() {
        audioPlayerController.pause()
    }

    /**
     * If the action has no entry, or the screen has no action map, the navigation name is sent as
     * an empty string.
     */
    fun trackNavigationClick(
        title: String = "",
        action: AnalyticsAction,
    ) {
        val eventsMap =
            mapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to (screenTracker.actionMap?.get(action) ?: ""),
                "event_navigation_browsing_method" to "click",
                "article_parent_name" to title,
            )
        analyticsTrackingUseCase.track(
            TrackingEvent2.ActionEvent(eventsMap),
        )
    }

    fun trackPageView() {
        val pageTrackingMap =
            getPageTrackingMap.buildPageParams(
                pageName = screenTracker.pageNameCopy,
                pageSection = screenTracker.pageSectionCopy,
                pageType = screenTracker.pageTypeCopy,
                siteName = screenTracker.pageSiteNameCopy,
                pageRestrictions = screenTracker.pageRestrictionsCopy,
            )
        analyticsTrackingUseCase.track(
            TrackingEvent2.PageEvent(
                data = pageTrackingMap,
            ),
        )
        // Welredor receives only the page name, after the main page event.
        welredorPageTrackUseCase.trackPageview(screenTracker.pageNameCopy)
    }

    /**
     * Every non-success response, errors included, maps to Loading, so this state has no separate
     * error case.
     */
    private fun mapToUiState(
        currentMedia: NbMedia,
        playbackState: PlayerState,
        episodeResponse: ApiResult<Episode, DataError.Network>,
        displayName: String?,
    ): EpisodeDetailsState =
        when (episodeResponse) {
            is ApiResult.Success ->
                episodeResponse.data.let { episode ->
                    val date = DateTimeFormats.formatDateTime(episode.publishDate.atZone(ZoneId.systemDefault()))
                    val buttonType =
                        if (currentMedia.mediaIdValue.contains(episode.id)) {
                            // For the current episode, Buffering shows a buffering control,
                            // Playing shows Stop, and every other player state shows Play.
                            when (playbackState) {
                                PlayerState.Buffering -> PlayerAction.Buffering
                                PlayerState.Playing -> PlayerAction.Stop
                                else -> PlayerAction.Play
                            }
                        } else {
                            PlayerAction.Play
                        }
                    // Duration and position are both milliseconds, as the formatter takes them;
                    // safeDurationMs keeps the rest from going below zero.
                    val remainingLeft = episode.duration - episode.position
                    val remainingSeconds = remainingLeft.safeDurationMs(1L)
                    val percentage = progressPercent(episode.duration, episode.position)
                    EpisodeDetailsState.Loaded(
                        brandTitle = displayName ?: "",
                        podcastTitle = episode.podcastTitle,
                        imageUrl = episode.imageUrl,
                        episodeTitle = episode.title,
                        episodeDate = date,
                        episodeDescription = episode.description,
                        episodeMediaUrl = episode.streamUrl,
                        episodeDuration = episode.duration,
                        transportControls = buttonType,
                        percentageProgress = percentage,
                        remainingTime = timestampFormatter.formatDurationOrEmpty(remainingSeconds),
                    )
                }

            else -> EpisodeDetailsState.Loading
        }
}
