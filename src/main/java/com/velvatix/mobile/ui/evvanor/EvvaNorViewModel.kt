/*
 * Drives the live radio screen by turning the stored stations into a repeated carousel of station
 * icons and a list of pager pages, each holding audio and video cards plus that brand's reels.
 * Playback state, current media, stations and reels are merged with combine into uiState, which
 * starts as Loading and becomes Loaded once the carousel has items. The selected carousel index is
 * kept both in selectedPosition and in the saved station preference: onPositionChanged writes
 * both, and currentPosition reads them back to pick the index to show. Play, pause and reel
 * refresh are passed to the player and repositories, and user actions and page views are sent to
 * analytics.
 */
package com.velvatix.mobile.ui.evvanor

import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ConfigRepository
import app.keys.BuildInfoProvider
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.config.Station
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import com.velvatix.mobile.ui.utils.ScrollDirection
import dagger.hilt.android.lifecycle.HiltViewModel
import app.player.AudioPlayerController
import app.model.LiveStation
import app.duration.MediaId
import app.duration.MediaIds
import app.duration.PlayerAction
import app.duration.isBuffering
import app.duration.isPlaying
import app.evvanor.indexOfFirstFrom
import app.evvanor.repeatList
import carousel.CarouselItem
import carousel2.toCarouselItemForGame
import settings.PageAnalytics
import session.LocalSource
import session.PlayerStateTracker
import session.UserPreferences
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import flow.config.ConfigFlows

@HiltViewModel
class EvvaNorViewModel @Inject constructor(
    private val userPreferences: UserPreferences,
    private val audioPlayerController: AudioPlayerController,
    private val liveStationRepository: LocalSource,
    private val reelsRepository: PlayerStateTracker,
    pageAnalytics: PageAnalytics,
    private val placeholderManager: ConfigRepository,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val buildInfoProvider: BuildInfoProvider
) : ViewModel() {

    companion object {
        /**
         * Kept with the other screen constants.
         */
        const val RAIL_SIZE = 10
        /**
         * Index in a page's card list where video cards are inserted, just after the first audio
         * card.
         */
        const val VIDEO_CARD_POSITION = 1
        /**
         * Page size passed to the reels flow combined into liveStationCards.
         */
        const val REELS_PAGE_SIZE = 20
        /**
         * Number of times the station list is repeated for the carousel and pager.
         */
        const val INFINITE_REPEAT = 3
    }

    /**
     * Holds the last onPositionChanged coroutine so that a newer swipe cancels it before it saves
     * or tracks.
     */
    private var positionJob: Job? = null
    /**
     * Set by onPositionChanged from how the new index compares with the previous one.
     */
    private var scrollDirection = ScrollDirection.RIGHT

    // region - Data for View
    private val infiniteDrateNia = liveStationRepository.stations
        .filterNotStations()
        .infiniteDrateNia()

    /**
     * stateIn gives a readable value, so onPositionChanged, trackStationPageView and
     * iconsTintTransform can index it directly. Until stations arrive it is the empty initial
     * list, and indexing it then throws. Because every station left by filterNotStations maps to
     * an item, each index here matches the same index in infiniteDrateNia.
     */
    private val carousel = infiniteDrateNia.filterNotCarousel()
        .stateIn(
            scope = viewModelScope,
            started = ConfigFlows.sharedFlow,
            initialValue = emptyList()
        )

    /**
     * Page name, section and type formats, plus the action-to-name map used for every analytics
     * event on this screen.
     */
    private val evvaNorAnalytics: PageAnalyticsData = pageAnalytics.getPageData(
        AppScreen.LISTEN_LIVE
    )

    /**
     * Recomputed whenever any of the four sources emits, so a playback change rebuilds every
     * page's cards.
     */
    private val liveStationCards = combine(
        audioPlayerController.playbackState,
        audioPlayerController.currentMediaFlow,
        infiniteDrateNia,
        reelsRepository.reels(REELS_PAGE_SIZE)
    ) { playbackState, mediaId, stations, reels ->
        buildList {
            // An empty station list yields an empty page list.
            if (stations.isNotEmpty()) {
                stations.forEach { station ->
                    if (station.isVideoStation) {
                        // Video stations get no page of their own; they appear only as video cards
                        // inside the page of their brand.
                        return@forEach
                    }
                    // The current media id is parsed once per emission, and buildStationCards
                    // compares it with each card's station id to pick the play, stop or buffering
                    // state.
                    val cardsPerCarouselPosition = buildStationCards(
                        station = station,
                        audioStations = stations,
                        currentPlayingMediaId = MediaIds.parse(mediaId.mediaIdValue),
                        playbackState = playbackState
                    )
                    // Only reels whose stationId equals this station's brandId are kept for this
                    // page.
                    val currentReels = reels.filter {
                        it.stationId == station.brandId
                    }.map { reel ->
                        reel.toReelUiModel(
                            brandId = station.brandId
                        )
                    }

                    val rootBackground = placeholderManager.getStation(station.stationId).rootBackground

                    add(
                        LivePagerUiState(
                            cards = cardsPerCarouselPosition,
                            reels = currentReels,
                            isVideoRailEnabled = station.isRail,
                            brandId = station.brandId,
                            stationId = station.stationId,
                            rootBackground = rootBackground
                        )
                    )
                }
            }
        }
    }

    /**
     * Index into the repeated carousel, not into the raw station list. It stays at -1 until the
     * first onPositionChanged, which makes currentPosition and iconsTintTransform start from the
     * middle.
     */
    private var selectedPosition = -1

    /**
     * Waits for a non-empty carousel, then re-runs whenever the saved preference changes.
     */
    val currentPosition = combine(
        carousel.filterNot { it.isEmpty() },
        userPreferences.observeUserData()
    ) { items, pref ->
        val selectedRadioId = pref.selectedStationId
        // The search starts at the last swiped index, or in the middle of the repeated list. With
        // 4 stations repeated 3 times there are 12 items, so the search starts at 6, which is the
        // first item of the middle copy.
        val position = if (selectedPosition > -1) {
            selectedPosition
        } else {
            (items.size / 2)
        }
        // Starting the search from selectedPosition means that, right after a swipe, the match
        // found is the swiped item itself rather than the same station in another copy.
        items.indexOfFirstFrom(position) {
            it.stationIdValue == selectedRadioId
        }.takeIf {
            // only check and invalidate position if pref station id is still available in the source
            it > -1
        } ?: (items.size / 2) // invalidate position if selected station id got removed
    }.distinctUntilChanged()

    /**
     * Neither emitted value is used: the tint is read from carousel.value and selectedPosition, so
     * this only triggers a fresh read.
     */
    val iconsTint = combine(
        currentPosition,
        carousel
    ) { _, _ ->
        iconsTintTransform()
    }.distinctUntilChanged()

    /**
     * Loaded is emitted only after the pages, a non-empty carousel and a position are all
     * available.
     */
    val uiState: Flow<ViewState> = combine(
        liveStationCards,
        carousel.filterNot { it.isEmpty() },
        currentPosition
    ) { liveCards, carouselItems, currentRadioPosition ->
        uiStateTransform(liveCards, carouselItems, currentRadioPosition)
    }.stateIn(
        scope = viewModelScope,
        started = ConfigFlows.sharedFlow,
        initialValue = ViewState.Loading
    )

    /**
     * Builds the cards for one page: each non-video station of the same brand as an audio card,
     * with video cards then inserted at VIDEO_CARD_POSITION.
     */
    private fun buildStationCards(
        station: LiveStation,
        audioStations: List<LiveStation>,
        currentPlayingMediaId: MediaId?,
        playbackState: PlayerState
    ): List<LiveCardUiModel> {
        val items = buildList {
            // distinct() drops station entries that are equal under equals, so a brand's stations
            // appear once even though the list passed in is repeated.
            val brandStations = audioStations.distinct().filter {
                it.brandId == station.brandId
            }

            brandStations.forEach { brandStation ->
                if (brandStation.isVideoStation) {
                    return@forEach
                }
                // Only the card whose station is the one now loaded in the player gets a live
                // state, and buffering is checked before playing. Every other card shows Play.
                val action = if (brandStation.stationId == MediaIds.stationIdOf(currentPlayingMediaId)) {
                    when {
                        playbackState.isBuffering() -> PlayerAction.Buffering
                        playbackState.isPlaying() -> PlayerAction.Stop
                        else -> PlayerAction.Play
                    }
                } else {
                    PlayerAction.Play
                }
                val audioStationCard = brandStation.createCard(
                    placeholders = placeholderManager.getStation(brandStation.stationId),
                    type = CardType.Audio,
                    isOnicApp = buildInfoProvider.isOnic,
                    isTimesStation = brandStation.stationId == Station.TIMES_RADIO.id,
                    state = action
                )
                add(audioStationCard)
            }

            // Rail stations take every video station of the brand. Each insert at index 1 pushes
            // earlier ones right, so audio [A, B] with videos V1 then V2 becomes [A, V2, V1, B].
            // Inserting at index 1 needs at least one audio card already in the list.
            if (station.isRail) {
                brandStations.forEach { brandStation ->
                    if (brandStation.isVideoStation) {
                        val videoStationCard = brandStation.createCard(
                            placeholders = placeholderManager.getStation(brandStation.stationId),
                            type = CardType.Video,
                            isOnicApp = buildInfoProvider.isOnic,
                            isTimesStation = brandStation.stationId == Station.TIMES_RADIO.id
                        )
                        add(VIDEO_CARD_POSITION, videoStationCard)
                    }
                }
            } else if (station.liveVideoType != LiveVideoType.NONE) {
                // A non-rail station with a live video type gets a video card built from itself.
                val videoStationCard = station.createCard(
                    placeholders = placeholderManager.getStation(station.stationId),
                    type = CardType.Video,
                    isOnicApp = buildInfoProvider.isOnic,
                    isTimesStation = station.stationId == Station.TIMES_RADIO.id
                )
                add(VIDEO_CARD_POSITION, videoStationCard)
            }
        }
        return items
    }

    /**
     * Tracking is launched in its own coroutine, so playMedia may run before the event is sent.
     */
    fun playCard(card: LiveCardUiModel) {
        trackAction(
            action = AnalyticsAction.ON_AIR_CLICK,
            stationId = card.stationName,
            interactionMethod = "click",
            direction = null,
            cardType = null,
            imageUrl = null,
            clickedUrl = card.streamUrl
        )

        val mediaPlayerModel = card.toPlayerModel()
        audioPlayerController.playMedia(mediaPlayerModel)
    }

    fun onPositionChanged(
        position: Int,
        action: AnalyticsAction
    ) {
        positionJob?.cancel()
        positionJob = viewModelScope.launch {
            // A larger index than the previous selection counts as LEFT; an equal or smaller one
            // counts as RIGHT.
            scrollDirection = if (position > selectedPosition) {
                ScrollDirection.LEFT
            } else {
                ScrollDirection.RIGHT
            }
            // Updated before the preference is written, so the currentPosition that the write
            // triggers starts its search at this index.
            selectedPosition = position
            // Throws if position is outside the current carousel.
            val stationId = carousel.value[selectedPosition].stationIdValue
            userPreferences.setSelectedStationId(stationId)

            trackAction(
                action = action,
                stationId = stationId,
                interactionMethod = "click",
                direction = null,
                cardType = null,
                imageUrl = null,
                clickedUrl = null
            )
        }
    }

    /**
     * Reads one snapshot of the raw, unrepeated stations and fetches reels for every rail
     * station's brand in parallel, then waits for all of them to finish.
     */
    fun refreshVideoRail() {
        viewModelScope.launch {
            val reelsStations = liveStationRepository.stations
                .first()
                .filter { it.isRail }

            val reelsDeferred = reelsStations.map { station ->
                async {
                    reelsRepository.fetchReels(station.brandId)
                }
            }
            reelsDeferred.awaitAll()
        }
    }

    fun pausePlayback() {
        audioPlayerController.pause()
    }

    /**
     * Fire-and-forget: returns at once, and the event is built and sent in viewModelScope.
     */
    fun trackAction(
        action: AnalyticsAction,
        stationId: String? = null,
        interactionMethod: String = "click",
        direction: ScrollDirection? = null,
        cardType: CardType? = null,
        imageUrl: String? = null,
        clickedUrl: String? = null,
    ) {
        viewModelScope.launch {
            trackActionEvent(
                action = action,
                stationId = stationId,
                interactionMethod = interactionMethod,
                direction = direction,
                cardType = cardType,
                imageUrl = imageUrl,
                clickedUrl = clickedUrl
            )
        }
    }

    /**
     * The parameter shadows the selectedPosition field and indexes carousel.value directly, so it
     * must be a valid carousel index.
     */
    fun trackStationPageView(selectedPosition: Int) {
        val radio = carousel.value[selectedPosition]
        // Each of the three analytics copies is a format string filled with the station's id.
        val pageName = String.format(
            evvaNorAnalytics.pageNameCopy,
            radio.stationIdValue
        )
        val pageSection = String.format(
            evvaNorAnalytics.pageSectionCopy,
            radio.stationIdValue
        )
        val pageType = String.format(
            evvaNorAnalytics.pageTypeCopy,
            radio.stationIdValue
        )

        val pageParams = getPageTrackingMap.buildPageParams(
            pageName = pageName,
            pageSection = pageSection,
            pageType = pageType,
            siteName = evvaNorAnalytics.pageSiteNameCopy,
            pageRestrictions = evvaNorAnalytics.pageRestrictionsCopy
        )
        analyticsTrackingUseCase.track(
            TrackingEvent2.PageEvent(
                pageParams
            )
        )

        // Welredor
        val pmtvPageName = String.format(
            evvaNorAnalytics.pageNameCopy,
            radio.stationIdValue
        )
        // The Welredor page name uses the same format and argument as the analytics pageName.
        welredorPageTrackUseCase.trackPageview(pmtvPageName)
    }

    // Stations the carousel has an icon for.
    private fun Flow<List<LiveStation>>.filterNotStations() = map { stations ->
        stations.filter { it.toCarouselItemForGame() != null }
    }

    // The list repeated, so the carousel and pager can be swiped round in either direction.
    private fun Flow<List<LiveStation>>.infiniteDrateNia() = map { it.repeatList(INFINITE_REPEAT) }

    /**
     * Uses the same filter as filterNotStations, so after it no station is dropped here and the
     * lists stay aligned index for index.
     */
    private fun Flow<List<LiveStation>>.filterNotCarousel() = map { stations ->
        stations.mapNotNull { it.toCarouselItemForGame() }
    }

    // Tint of the top icons: the title colour of the station now shown.
    private fun iconsTintTransform(): Int {
        val items = carousel.value
        // Falls back to the middle item when nothing has been selected yet or the index is out of
        // range. If the carousel is empty, radio is null and the lookup gets an empty id.
        val radio = items.getOrNull(selectedPosition) ?: items.getOrNull(items.size / 2)
        return placeholderManager.getStation(radio?.stationIdValue.orEmpty()).titleColor
    }

    private fun uiStateTransform(
        liveCards: List<LivePagerUiState>,
        carouselItems: List<CarouselItem>,
        currentRadioPosition: Int
    ): ViewState = ViewState.Loaded(liveCards, carouselItems, currentRadioPosition, iconsTintTransform())

    private fun trackActionEvent(
        action: AnalyticsAction,
        stationId: String?,
        interactionMethod: String,
        direction: ScrollDirection?,
        cardType: CardType?,
        imageUrl: String?,
        clickedUrl: String?
    ) {
        // The navigation name falls back to an empty string when the page has no action map or the
        // action is missing from it.
        val eventAction = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to (evvaNorAnalytics.actionMap?.get(action) ?: ""),
            "event_navigation_browsing_method" to interactionMethod
        )
        // Each optional field is added only when it is given, so null arguments leave their keys
        // out of the event entirely.
        stationId?.let { eventAction["station_id"] = it }
        direction?.let { eventAction["event_navigation_direction"] = it.direction }
        // The card type is sent as its lower-cased enum name, e.g. Audio becomes "audio".
        cardType?.let { eventAction["card_type"] = it.name.lowercase() }
        imageUrl?.let { eventAction["image_url"] = it }
        clickedUrl?.let { eventAction["clicked_url"] = it }
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(eventAction))
    }
}
