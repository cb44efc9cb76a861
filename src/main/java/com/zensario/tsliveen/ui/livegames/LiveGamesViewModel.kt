/*
 * Loads the live games for a station, inserts section separators into the list, and merges that
 * list with the media player's state so each row shows the right transport control. Setting a
 * non-empty value on the flow returned by getStationId starts a fetch. A successful result is
 * written to _liveGames, and the liveGames flow combines it with the playback state and the
 * now-playing item. play and stop send commands through the media service connection and take a
 * separate path when isAdsEnabled returns true. The two tracking methods report page and action
 * analytics using screen data from brandMapper.
 */
package com.zensario.tsliveen.ui.livegames

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.livegames.data.LiveGamesAdapterModel
import com.wd.mobile.core.data.model.PageAnalyticsData
import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.live_games.LiveGame
import com.wd.mobile.core.domain.live_games.LiveGamesRepository
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.ext.isLive
import com.wd.mobile.core.ext.toMediaItem
import com.wd.mobile.core.model.TransportControls
import com.wd.mobile.core.util.liveGameDate
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase
import com.wd.mobile.player.adwizz.BelmeFenManager
import com.wd.mobile.player.common.MediaServiceConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class LiveGamesViewModel
    @Inject
    constructor(
        internal val liveGamesRepository: LiveGamesRepository,
        private val analyticsUseCase: AnalyticsTrackingUseCase,
        private val getPageTrackingMap: GetPageTrackingMapUseCase,
        private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
        private val mediaServiceConnection: MediaServiceConnection,
        private val obleNoUrlDecorationUseCase: ObleNoUrlDecorationUseCase,
        private val belmeFenManager: BelmeFenManager,
        private val isAdsEnabled: ObleNoEnabledUseCase,
        brandMapper: BrandMapper,
    ) : ViewModel() {
        // Starts as null so that filterNotNull holds back liveGames until the first fetch writes a
        // non-empty list; an empty or failed fetch leaves the previous list in place.
        internal val _liveGames = MutableStateFlow<List<LiveGamesAdapterModel>?>(null)
        // Starts as Loading; the fetch in init replaces it with Loaded or Error.
        internal val _uiStateFlow = MutableStateFlow<LiveGamesState>(LiveGamesState.Loading)
        private val stationId = MutableStateFlow("")
        // Screen analytics for AppScreen.LIVE_GAMES, read by both trackAction and trackPage.
        private var analytics: PageAnalyticsData = brandMapper[AppScreen.LIVE_GAMES]

        fun getLiveGames() = liveGames

        private val liveGames: Flow<List<LiveGamesAdapterModel>> =
            combine(
                mediaServiceConnection.playbackState,
                mediaServiceConnection.nowPlaying,
                _liveGames.filterNotNull(),
            ) { playbackState, nowPlaying, items ->
                items.mapNotNull { item ->
                    val retItem =
                        when (item) {
                            is LiveGamesAdapterModel.LiveGameItem -> {
                                // Only the row whose media URL equals the current media id
                                // reflects the player; every other row is reset to Play, so at
                                // most the matching rows show Buffering or Stop.
                                if (item.data.mediaUrl == nowPlaying.mediaId) {
                                    when {
                                        // Buffering is checked before playing, so an item that is
                                        // buffering shows Buffering even while isPlaying is also
                                        // true.
                                        playbackState.isBuffering ->
                                            item.copy(transportControls = TransportControls.Buffering)

                                        playbackState.isPlaying -> item.copy(transportControls = TransportControls.Stop)

                                        else -> item.copy(transportControls = TransportControls.Play)
                                    }
                                } else {
                                    item.copy(transportControls = TransportControls.Play)
                                }
                            }

                            else -> item
                        }
                    retItem
                }
            }

        init {
            viewModelScope.launch {
                // The initial empty id is filtered out, so nothing is fetched until a station is
                // set; collectLatest cancels an unfinished fetch when the id changes, so only the
                // newest station's result is written.
                stationId.filter { it.isNotEmpty() }.collectLatest { stationIdValue ->
                    val result = liveGamesRepository.getLiveGames(stationIdValue)

                    if (result.isSuccess) {
                        // Perform extra logic done to update the splitter in the list:
                        val items = result.getOrThrow()
                        val now = LocalDateTime.now()
                        val result =
                            if (items.isNotEmpty()) {
                                val newList = mutableListOf<LiveGamesAdapterModel>()
                                // Every game maps to one row, so at this point an index into items
                                // is also the matching index into newList.
                                newList.addAll(items.map { item -> item.toLiveGameItem(now) })

                                // Check for first splitter (live vs upcoming):
                                val splitterIndex = items.indexOfFirst { it.startTime.isAfter(now) }
                                if (splitterIndex > -1) {
                                    newList.add(
                                        splitterIndex,
                                        LiveGamesAdapterModel.SeparatorItem(
                                            R.string.upcoming_separator,
                                        ),
                                    )
                                }
                                // newList cannot be empty here because items was not empty. If the
                                // first game has not started, the upcoming separator is already at
                                // index 0, so no live header is added.
                                val firstItem = newList.first()
                                if (firstItem is LiveGamesAdapterModel.LiveGameItem && firstItem.isLive) {
                                    newList.add(
                                        0,
                                        LiveGamesAdapterModel.SeparatorItem(
                                            R.string.live_commentaries_separator,
                                        ),
                                    )
                                }
                                newList
                            } else {
                                emptyList()
                            }

                        // An empty list is reported as an error, and _liveGames keeps whatever it
                        // last held.
                        if (result.isNotEmpty()) {
                            _liveGames.value = result
                            _uiStateFlow.value = LiveGamesState.Loaded
                        } else {
                            _uiStateFlow.value =
                                LiveGamesState.Error(EmptyListException())
                        }
                    }
                    // This is the repository's Result, because the list named result exists only
                    // inside the success branch; a failure sets the Error state.
                    result.exceptionOrNull()?.let { exception ->
                        _uiStateFlow.value = LiveGamesState.Error(exception as Exception)
                    }
                }
            }
        }

        fun getStationId() = stationId

        // A read-only view, so that callers cannot set the state.
        private val uiState: Flow<LiveGamesState> = _uiStateFlow.asStateFlow()

        fun getUiState() = uiState

        private fun formatDateTime(dateTime: LocalDateTime): String = dateTime.liveGameDate()

        // Both bounds are exclusive, so a game is not live exactly at its start or end time. Each
        // row starts with Play, and liveGames then adjusts it from the player state.
        internal fun LiveGame.toLiveGameItem(now: LocalDateTime): LiveGamesAdapterModel {
            return LiveGamesAdapterModel.LiveGameItem(
                data = this,
                isLive = now.isAfter(startTime) && now.isBefore(endDate),
                formattedStartTime = formatDateTime(startTime),
                transportControls = TransportControls.Play,
            )
        }

        fun play(liveGame: LiveGame) {
            // A game with no media URL cannot be played, so nothing happens.
            if (liveGame.mediaUrl == null) return
            viewModelScope.launch {
                // If there is no player, nothing is queued.
                val player = mediaServiceConnection.player ?: return@launch
                val mediaItem = liveGame.toMediaItem()
                if (!isAdsEnabled()) {
                    mediaServiceConnection.addMedia(mediaItem)
                    player.playWhenReady = true
                    return@launch
                }
                // In this branch playWhenReady is not set; playback of the decorated item is
                // started through belmeFenManager using the URI string of that item.
                val mediaItemWithAd = obleNoUrlDecorationUseCase(mediaItem)
                mediaServiceConnection.addMedia(mediaItemWithAd)
                belmeFenManager.play(mediaItemWithAd.localConfiguration?.uri.toString())
            }
        }

        fun stop() {
            val player = mediaServiceConnection.player
            val currentMediaItem = player?.currentMediaItem
            // Check if ObleNo is enabled and we're playing a live item
            if (currentMediaItem?.isLive() == true && isAdsEnabled()) {
                // Pauses the ObleNo stream instead of stopping playback.
                belmeFenManager.pause()
                return
            }
            // Used for any item that is not live, when isAdsEnabled returns false, or when there
            // is no player or current item.
            mediaServiceConnection.stop()
        }

        fun trackAction(action: AnalyticsAction) {
            val labelValue =
                analytics.actions?.get(action) ?: ""
            val customDimensions =
                mapOf(
                    "event_navigation_action" to "navigation",
                    "event_navigation_name" to labelValue,
                    "event_navigation_browsing_method" to "click",
                )
            // The three custom dimensions are fixed, and only the navigation name changes with the
            // action.
            analyticsUseCase.track(TrackingData.Action(customDimensions))
        }

        fun trackPage() {
            val trackingData = getPageTrackingMap(
                pageName = analytics.pageName,
                pageSection = analytics.pageSection,
                pageType = analytics.pageType,
                siteName = analytics.pageSiteName,
                restrictions = analytics.pageRestrictions,
            )
            analyticsUseCase.track(TrackingData.Page(trackingData))
            // The page is reported twice, once as page tracking data and once to
            // welredorPageTrackUseCase by page name.
            welredorPageTrackUseCase(analytics.pageName)
        }
    }
