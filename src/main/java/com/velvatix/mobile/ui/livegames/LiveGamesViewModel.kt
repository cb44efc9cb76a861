/*
 * Loads the live-game schedule once when the view model is created and turns it into list rows,
 * adding an upcoming separator and, when the last game is live, a live header. It then publishes
 * the outcome through a load-state flow. The liveGames flow joins those rows with the audio
 * controller's playback state and current media, so each game's button action follows the player.
 * The liveGames flow emits only after a load has succeeded. play and pause pass commands to the
 * same controller, and trackPage sends this screen's page analytics.
 */
package com.velvatix.mobile.ui.livegames

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.config.Station
import app.config.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.config.formatTimeLowerCase
import app.duration.PlayerAction
import app.duration.isBuffering
import app.duration.isPlaying
import app.ui.listitem.ListItem
import livegame.LiveGame
import app.audio.media.liveGameItem
import ui.placeholder.LiveGamePlaceholders
import app.player.AudioPlayerController
import app.buildconfig2.AppResources
import session.NetworkSource
import settings.PageAnalytics
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class LiveGamesViewModel @Inject constructor(
    private val liveGamesRepository: NetworkSource,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val audioPlayerController: AudioPlayerController,
    pageAnalytics: PageAnalytics,
    private val placeholderManager: ConfigRepository,
) : ViewModel() {

    /**
     * Stays null until a non-empty load succeeds, so filterNotNull below keeps liveGames silent
     * until then.
     */
    private val mutableGameItems = MutableStateFlow<List<ListItem>?>(null)
    /**
     * Starts as Loading and is set once, to Loaded or Error, by the load in init.
     */
    private val mutableLoadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState: Flow<LoadState> = mutableLoadState.asStateFlow()

    /**
     * Page data is resolved once, at construction, for the LIVE_GAMES screen.
     */
    private val pageAnalytics = pageAnalytics.getPageData(AppScreen.LIVE_GAMES)

    /**
     * Re-emits the whole list whenever playback state, current media or the loaded items change.
     */
    val liveGames: Flow<List<ListItem>> =
        combine(
            audioPlayerController.playbackState,
            audioPlayerController.currentMediaFlow,
            mutableGameItems.filterNotNull(),
        ) { playbackState, currentItem, items ->
            buildList {
                items.forEach { item ->
                    when (item) {
                        is ListItem.LiveGameItem -> {
                            val itemState = item.data.mediaUrl
                            val newState =
                                when {
                                    // Any game other than the one currently loaded in the player
                                    // shows Play. Only the matching game reflects buffering or
                                    // playing.
                                    itemState != currentItem.urlValue -> PlayerAction.Play
                                    // Buffering is tested before playing, so it takes precedence
                                    // when both checks would hold.
                                    playbackState.isBuffering() -> PlayerAction.Buffering
                                    playbackState.isPlaying() -> PlayerAction.Stop
                                    else -> PlayerAction.Play
                                }

                            // copy changes only the action state. Non-game rows pass through
                            // unchanged.
                            add(
                                item.copy(
                                    state = newState,
                                )
                            )
                        }
                        else -> add(item)
                    }
                }
            }
        }

    init {
        viewModelScope.launch {
            liveGamesRepository.getLiveGames(
                    Station.TALK_SPORT.id
                )
                .onSuccess { response ->
                    val listItems =
                        buildList {
                            // An empty response leaves the list empty, which ends in the
                            // EmptyListException error below.
                            if (response.isNotEmpty()) {
                                // One timestamp is shared, so isLive and the upcoming split use
                                // the same instant.
                                val current = ZonedDateTime.now()
                                addAll(
                                    response.map {
                                        it.toLiveGameItem(
                                            current,
                                            placeholderManager.getArticle(it.stationId),
                                        )
                                    }
                                )
                                // Separator in front of the first game that has not started yet
                                val nextGameIndex = response.indexOfFirst { game ->
                                    game.startTime.isAfter(current)
                                }
                                // The index is valid in listItems because the mapping is
                                // one-to-one and nothing has been inserted yet. For games [past,
                                // live, future], the index is 2, giving past, live, separator,
                                // future. This runs before the header insert, which would
                                // otherwise shift positions by one.
                                if (nextGameIndex > -1) {
                                    add(
                                        nextGameIndex,
                                        ListItem.SeparatorItem(
                                            title = AppResources.string.upcoming_header,
                                        ),
                                    )
                                }

                                // Header on top when the last game is live
                                if ((last() as? ListItem.LiveGameItem)?.isLive == true) {
                                    // The upcoming separator is never placed last, so last() still
                                    // checks a game. When it is live, the header goes to position
                                    // 0, ahead of everything.
                                    add(
                                        0,
                                        ListItem.SeparatorItem(
                                            title = AppResources.string.live_header,
                                        ),
                                    )
                                }
                            }
                        }

                    // Loaded is set only together with non-null items, so a Loaded state always
                    // has rows for liveGames to combine.
                    if (listItems.isNotEmpty()) {
                        mutableGameItems.value = listItems
                        mutableLoadState.value = LoadState.Loaded
                    } else {
                        mutableLoadState.value = LoadState.Error(
                            EmptyListException(),
                        )
                    }
                }
                .onFailure { error ->
                    mutableLoadState.value = LoadState.Error(error as Exception)
                }
        }
    }

    /**
     * Private alias that delegates to the shared lower-case formatter used for each row's start
     * time.
     */
    private fun ZonedDateTime.formatTime(): String = formatTimeLowerCase()

    fun play(liveGame: LiveGame) {
        // Games without a media URL are ignored, with no launch and no state change.
        if (liveGame.mediaUrl.isNullOrEmpty()) return

        viewModelScope.launch {
            // Placeholders are looked up by the game's station, so the player item carries that
            // station's templates and artwork.
            val placeholders = placeholderManager.getArticle(liveGame.stationId)
            val item =
                liveGame.liveGameItem(
                    titleTemplate = placeholders.titleTemplate,
                    subtitleTemplate = placeholders.subtitleTemplate,
                    artworkUri = placeholders.artworkUri,
                )
            audioPlayerController.playMedia(item)
        }
    }

    fun pause() {
        audioPlayerController.pause()
    }

    private fun LiveGame.toLiveGameItem(
        currentTime: ZonedDateTime,
        placeholder: LiveGamePlaceholders,
    ): ListItem {
        // isLive needs the current time strictly after startTime and before endDate, so a game at
        // exactly its start instant is not live. Play is only the initial state, and liveGames
        // replaces it.
        return ListItem.LiveGameItem(
            data = this,
            isLive = currentTime.isAfter(startTime) && currentTime.isBefore(endDate),
            formattedDate = startTime.formatTime(),
            state = PlayerAction.Play,
            stationDrawable = placeholder.stationDrawable,
            teamFallbackDrawable = placeholder.teamFallbackDrawable,
            subtitleTemplate = placeholder.subtitleTemplate,
            titleTemplate = placeholder.titleTemplate,
        )
    }

    /**
     * Sends a generic page event built from the screen's page data, then a separate pageview. Both
     * use the same page name.
     */
    fun trackPage() {
        analyticsUseCase.track(
            TrackingEvent2.PageEvent(
                getPageTrackingMap.buildPageParams(
                    pageName = pageAnalytics.pageNameCopy,
                    pageSection = pageAnalytics.pageSectionCopy,
                    pageType = pageAnalytics.pageTypeCopy,
                    siteName = pageAnalytics.pageSiteNameCopy,
                    pageRestrictions = pageAnalytics.pageRestrictionsCopy,
                ),
            ),
        )
        welredorPageTrackUseCase.trackPageview(pageAnalytics.pageNameCopy)
    }
}
