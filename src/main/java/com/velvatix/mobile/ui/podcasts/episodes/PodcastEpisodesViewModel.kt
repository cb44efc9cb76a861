/*
 * Builds the episode list screen for one podcast from a podcast id held in saved navigation state,
 * and records analytics for it. The id resolves to a podcast, the podcast feeds a cached paging
 * flow of episodes, and uiState combines those pages with the audio player's playback state and
 * current media. Each emission re-maps every episode to a row with a play action, remaining time
 * and progress, and puts the podcast card at the head of the list. The tracking methods read the
 * latest resolved podcast and run in viewModelScope.
 */
package com.velvatix.mobile.ui.podcasts.episodes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map
import app.audio.media.showItem
import app.duration.PlayerAction
import app.evvanor.DurationFormatter
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.podcasts.PodcastsPagingProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.player.AudioPlayerController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import podcast.model.Episode
import podcast.model.Podcast
import session.CacheSource
import settings.PageAnalytics
import flow.defaultSharingStarted

@HiltViewModel
class PodcastEpisodesViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val podcastsRepository: CacheSource,
    private val audioPlayerController: AudioPlayerController,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    pageAnalytics: PageAnalytics,
    private val podcastsPagingSource: PodcastsPagingProvider,
    private val timestampFormatter: DurationFormatter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Looked up once at construction; both tracking methods read its action map and page fields.
     */
    private val pageAnalyticsData: PageAnalyticsData =
        pageAnalytics.getPageData(AppScreen.PODCAST_EPISODES)

    /**
     * Falls back to an empty id when the key is absent, and that empty id is still passed to the
     * repository lookup.
     */
    private val podcastId = savedStateHandle.getStateFlow("podcastId", "")

    /**
     * Looks the podcast up again on every id change; the state holds null until the first lookup
     * returns.
     */
    private val podcastState: StateFlow<Podcast?> = podcastId.flatMapLatest {
        flowOf(podcastsRepository.getPodcastById(it))
    }.stateIn(viewModelScope, defaultSharingStarted(), null)

    /**
     * No episodes load until a podcast resolves, and a new podcast cancels the previous episode
     * stream. cachedIn keeps the loaded pages, so uiState can map the same PagingData again
     * whenever the player state changes.
     */
    @Suppress("OPT_IN_USAGE")
    private val pagedEpisodes: Flow<PagingData<Episode>> = podcastState
        .filterNotNull()
        .flatMapLatest { podcast ->
            podcastsPagingSource.getEpisodes(podcast)!!
        }.cachedIn(viewModelScope)

    /**
     * An empty brand id gives an empty title with no repository call; mapLatest drops a pending
     * lookup when the id changes.
     */
    val toolbarTitle: Flow<String> =
        savedStateHandle.getStateFlow("brandId", "").mapLatest { brandId ->
            val title = if (brandId.isNotEmpty()) {
                podcastsRepository.getPodcastsDiscoveryByBrandId(brandId).name
            } else ""
            title
        }


    @Suppress("OPT_IN_USAGE")
    val uiState: Flow<PagingData<EpisodeListItem>> =
        combine(
            pagedEpisodes,
            audioPlayerController.playbackState,
            audioPlayerController.currentMediaFlow,
            podcastState.filterNotNull(),
        ) { episodes, playerState, media, showState ->
            episodes.map<Episode, EpisodeListItem> {
                // An episode counts as current when the player's media id contains its id. This is
                // a substring test, not equality.
                val action = if (media.mediaIdValue.contains(it.id)) {
                    // Only the current episode reflects the player. Playing shows Stop, Buffering
                    // shows Buffering, and any other state shows Play.
                    when (playerState) {
                        PlayerState.Buffering -> PlayerAction.Buffering
                        PlayerState.Playing -> PlayerAction.Stop
                        else -> PlayerAction.Play
                    }
                } else PlayerAction.Play

                val timeRemaining =
                    timestampFormatter.formatDurationOrEmpty(it.duration - it.position)
                // Integer percentage, truncated: a position of 40 in a duration of 120 gives 33.
                val progress = (it.position.toDouble() / it.duration * 100.0).toInt()

                EpisodeListItem.EpisodeModel(
                    episode = it,
                    state = action,
                    remainingTime = timeRemaining,
                    percentageProgress = progress
                )
            // The podcast info card heads the list once the source has loaded its start
            }.insertHeaderItem(
                TerminalSeparatorType.SOURCE_COMPLETE,
                EpisodeListItem.PodcastInfoCard(showState)
            )
        }

    /**
     * Starting playback changes currentMediaFlow, so uiState marks the new episode as current.
     */
    fun playEpisode(episode: Episode) {
        audioPlayerController.playMedia(episode.showItem())
    }

    fun pause() = audioPlayerController.pause()


    fun trackAction(
        episodeTitle: String = "",
        action: AnalyticsAction
    ) {
        viewModelScope.launch {
            val navigationName =
                pageAnalyticsData.actionMap?.get(action) ?: ""
            // The back button reports the show name; every other action reports the given episode
            // title, which is empty by default.
            val articleParentName =
                if (action == AnalyticsAction.BACK_BUTTON) podcastState.value?.name ?: ""
                else episodeTitle
            val params = mapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to navigationName,
                "event_navigation_browsing_method" to "click",
                "article_parent_name" to articleParentName,
            )
            analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(params))
        }
    }


    fun trackPage() {
        viewModelScope.launch {
            val trackingMap = getPageTrackingMap.buildPageParams(
                pageName = pageAnalyticsData.pageNameCopy,
                pageSection = pageAnalyticsData.pageSectionCopy,
                pageType = pageAnalyticsData.pageTypeCopy,
                siteName = pageAnalyticsData.pageSiteNameCopy,
                pageRestrictions = pageAnalyticsData.pageRestrictionsCopy
            ).toMutableMap()
            // podcastState may still hold its initial null, so the show name is then looked up
            // directly with the current id.
            val showName = podcastState.value?.name
                ?: podcastsRepository.getPodcastById(podcastId.value)?.name
                ?: ""
            trackingMap["show_name"] = showName

            analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(trackingMap))

            // This is a second page-view report, sent only after the first track call returns.
            welredorPageTrackUseCase.trackPageview(pageAnalyticsData.pageNameCopy)
        }
    }
}
