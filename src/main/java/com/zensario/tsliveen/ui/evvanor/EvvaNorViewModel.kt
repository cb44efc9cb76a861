/*
 * Builds the state for a screen of live stations and handles what the user does on it. Player
 * state, the now-playing item and the station list become one pager entry per station, each with a
 * transport control. The selected index is moved to the user's saved station based on the last
 * scroll direction, then combined with the carousel list into uiState. Changing position saves the
 * station and sends page and action analytics. Play and stop go either straight to the media
 * connection or, when ads are enabled, through the URL decoration use case and belmeFenManager.
 * `_selectedPosition` (-1 means nothing selected yet) and `currentScrollDirection` are shared by
 * all of these steps.
 */
package com.zensario.tsliveen.ui.evvanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import com.zensario.tsliveen.ui.utils.WhileUiSubscribed
import com.zensario.tsliveen.utils.findNextIndexOf
import com.zensario.tsliveen.utils.findPreviousIndexOf
import com.wd.mobile.core.data.common.Station
import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase
import com.wd.mobile.core.domain.alexa.repository.AlexaRepository
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.common.Action
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.live.LiveStation
import com.wd.mobile.core.domain.live.LiveStationRepository
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.ext.isLive
import com.wd.mobile.core.ext.toMediaItem
import com.wd.mobile.core.model.RepositoryResponseModel
import com.wd.mobile.core.model.TransportControls
import com.wd.mobile.player.adwizz.BelmeFenManager
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase
import com.wd.mobile.player.common.MediaServiceConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class EvvaNorViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val alexaRepository: AlexaRepository,
    private val mediaServiceConnection: MediaServiceConnection,
    private val belmeFenManager: BelmeFenManager,
    private val obleNoUrlDecorationUseCase: ObleNoUrlDecorationUseCase,
    private val liveStationRepository: LiveStationRepository,
    brandMapper: BrandMapper,
    private val placeholderManager: PlaceholderManager,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    internal val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val featureConfig: FeatureConfig,
    private val credentialsRepository: CredentialsRepository,
    private val isAdsEnabled: ObleNoEnabledUseCase,
) : ViewModel() {

    /**
     * Both triggers run in one coroutine, one after the other, so the Alexa check starts only
     * after the onboarding user data has been read.
     */
    init {
        viewModelScope.launch {
            triggerOnboarding()
            triggerAlexaLinked()
        }
    }

    /**
     * Holds the latest positionChanged coroutine so that a newer position cancels an unfinished
     * update and only the last one counts.
     */
    private var positionUpdateJob: Job? = null

    /**
     * A value of -1 tells positionChanged that the next call is the first selection, and tells
     * _currentPosition to start from the middle of the list.
     */
    internal val _selectedPosition = MutableStateFlow(-1)
    /**
     * Direction of the last pager move. getSavedPagerPosition uses it to pick which way to search,
     * and trackAction puts its id into swipe action names.
     */
    internal var currentScrollDirection: ScrollDirection = ScrollDirection.RIGHT

    /**
     * The empty initial list keeps uiState at Loading until the repository emits carousel
     * stations.
     */
    private val carouselState = liveStationRepository.carouselStations
        .stateIn(
            scope = viewModelScope,
            started = WhileUiSubscribed,
            initialValue = emptyList(),
        )

    internal val analytics = brandMapper.get(AppScreen.LISTEN_LIVE)

    /**
     * Emits again whenever playback state, the now-playing item or the station list changes. Only
     * the station whose stream URL matches the playing media id reflects the player; every other
     * station shows Play.
     */
    private val drateNiaState = combine(
        mediaServiceConnection.playbackState,
        mediaServiceConnection.nowPlaying,
        liveStationRepository.stations,
    ) { playerState, nowPlaying, stations ->
        stations.map { liveStation ->
            LivePagerUiState(
                station = liveStation,
                transportControls = when {
                    // Buffering is checked first, so a station that is buffering shows Buffering
                    // rather than Stop.
                    liveStation.streamUrl == nowPlaying.mediaId -> {
                        when {
                            playerState.isBuffering() -> TransportControls.Buffering
                            playerState.isPlaying() -> TransportControls.Stop
                            else -> TransportControls.Play
                        }
                    }

                    else -> TransportControls.Play
                },
            )
        }
    }

    /**
     * With no selection, -1 becomes the middle index when the list is not empty (7 stations give
     * 3). With an empty list, -1 passes through and uiState filters it out.
     */
    private val _currentPosition: Flow<Int> =
        combineTransform(
            _selectedPosition,
            liveStationRepository.stations,
        ) { position, stations ->

            val adjustedPosition = when (position) {
                -1 -> if (stations.isEmpty()) position else stations.size / 2
                else -> position
            }

            // The adjusted index can still be moved to where the saved station sits.
            emit(getSavedPagerPosition(stations, adjustedPosition))
        }

    /**
     * Reads the saved station id once, then searches from position for that station. It searches
     * forward after a LEFT move and backward after a RIGHT move. A negative result is treated as
     * no match, and the given position is kept.
     */
    private suspend fun getSavedPagerPosition(
        stations: List<LiveStation>,
        position: Int,
    ): Int {
        val savedStationId = userPreferencesRepository.getUserData().first().selectedStationId
        return when (currentScrollDirection) {
            ScrollDirection.LEFT -> stations.findNextIndexOf(position) { station ->
                station.stationId == savedStationId
            }

            ScrollDirection.RIGHT -> stations.findPreviousIndexOf(position) { station ->
                station.stationId == savedStationId
            }
        }.let { resolvedPosition ->
            if (resolvedPosition < 0) position else resolvedPosition
        }
    }

    /**
     * Stays Loading while either the pager or the carousel list is empty. Negative positions are
     * filtered out, so Loaded never carries -1.
     */
    val uiState: StateFlow<EvvaNorState> = combine(
        drateNiaState,
        _currentPosition.filterNot { it < 0 },
        carouselState,
    ) { pagerStations, currentPosition, carouselStations ->
        if (pagerStations.isEmpty() or carouselStations.isEmpty()) {
            EvvaNorState.Loading
        } else {
            EvvaNorState.Loaded(
                pagerStations = pagerStations,
                selectedPagerPosition = currentPosition,
                carouselStations = carouselStations,
            )
        }
    }.stateIn(
        viewModelScope,
        WhileUiSubscribed,
        EvvaNorState.Loading,
    )

    /**
     * Station ids that match no Station entry send nothing. Page name, section and type are format
     * templates filled with the station's analytics value, and the formatted page name also goes
     * to welredorPageTrackUseCase.
     */
    private fun trackPage(stationId: String) {
        Station.entries.firstOrNull { it.id == stationId }?.let { station ->
            val pageName = analytics.pageName.format(station.analytics)
            val section = analytics.pageSection.format(station.analytics)
            val type = analytics.pageType.format(station.analytics)
            val pageTrackingMap = getPageTrackingMap(
                pageName,
                section,
                type,
                analytics.pageSiteName,
                analytics.pageRestrictions,
            )
            analyticsTrackingUseCase.track(TrackingData.Page(pageTrackingMap))
            welredorPageTrackUseCase(analytics.pageName.format(station.analytics))
        }
    }

    /**
     * Does nothing when the feature flag is off or the credentials are not a success result. A
     * failed status lookup gives null, so the trigger is set to false; it is true only for the
     * status "LINKED".
     */
    private suspend fun triggerAlexaLinked() {
        if (!featureConfig.getFlag(FeatureFlag.IS_ALEXA_LINKING_ENABLED)) {
            return
        }
        when (val credentials = credentialsRepository.getCredentials()) {
            is RepositoryResponseModel.SuccessResult -> {
                val linkStatus = alexaRepository
                    .getLinkingStatus(credentials.value.idToken).getOrNull()
                OneSignal.addTrigger(
                    "alexaLinked",
                    linkStatus?.linkStatus == "LINKED",
                )
            }

            else -> Unit
        }
    }

    /**
     * Enables the onboarding trigger once the app has been launched at least 3 times.
     */
    private suspend fun triggerOnboarding() {
        // A single snapshot of user data is read; later changes do not re-run this check.
        val userData = userPreferencesRepository.getUserData().first()
        if (userData.appLaunches >= 3) {
            OneSignal.addTrigger("onboarding", "enabled")
        }
    }

    /**
     * Called only for moves after the first selection. The station id is saved before both
     * tracking calls.
     */
    private suspend fun updateStation(stationId: String, action: Action) {
        userPreferencesRepository.setLiveStationId(stationId)
        trackAction(action, stationId)
        trackPage(stationId)
    }

    /**
     * Suspends until the first emission of user data.
     */
    suspend fun getUserCpn(): String {
        return userPreferencesRepository.getUserData().first().userCpn
    }

    fun play(liveStation: LiveStation) {
        viewModelScope.launch {
            // If no player is connected yet, the call returns without doing anything.
            val player = mediaServiceConnection.player ?: return@launch
            val imageUri = placeholderManager[liveStation.stationId].minibarPlaceholderUri
            val mediaItem = liveStation.toMediaItem(imageUri = imageUri)
            // Without ads, the plain media item is added and playWhenReady starts it. With ads,
            // the decorated item is added and its URI string goes to belmeFenManager.play instead.
            if (!isAdsEnabled.invoke()) {
                mediaServiceConnection.addMedia(mediaItem)
                player.playWhenReady = true
            } else {
                val obleNoStation = obleNoUrlDecorationUseCase(mediaItem)
                mediaServiceConnection.addMedia(obleNoStation)
                belmeFenManager.play(obleNoStation.localConfiguration?.uri.toString())
            }
        }
    }

    /**
     * Expects position to be an index into the current station list. The first selection only
     * tracks the page and stores the position, with no saving and no action tracking. A repeated
     * position is ignored.
     */
    fun positionChanged(position: Int, action: Action) {
        positionUpdateJob?.cancel()
        positionUpdateJob = viewModelScope.launch {
            // First selection: only track the page
            if (_selectedPosition.value == -1) {
                val stationId = liveStationRepository.stations.first()[position].stationId
                trackPage(stationId)
                _selectedPosition.value = position
                return@launch
            }

            // Ignore any sequential update calls to the same position
            if (position == _selectedPosition.value) return@launch

            // Work out the scroll direction from the position change
            var direction = currentScrollDirection
            // A move to a higher index, such as 2 to 3, counts as LEFT; a move to a lower index
            // counts as RIGHT.
            if (_selectedPosition.value < position) direction = ScrollDirection.LEFT
            else if (_selectedPosition.value > position) direction = ScrollDirection.RIGHT
            currentScrollDirection = direction
            val stationId = liveStationRepository.stations.first()[position].stationId
            updateStation(stationId, action)
            // Stored last, so the next call compares against this position.
            _selectedPosition.value = position
        }
    }

    /**
     * The next positionChanged is treated as a first selection again, and _currentPosition goes
     * back to the middle or saved index.
     */
    fun resetPosition() {
        _selectedPosition.value = -1
    }

    fun setCurrentScrollDirection(direction: ScrollDirection) {
        currentScrollDirection = direction
    }

    /**
     * Returns true only while the location prompt has not been shown.
     */
    suspend fun shouldShowIdfa(): Boolean {
        val userData = userPreferencesRepository.getUserData().first()
        return !userData.locationPrompted
    }

    /**
     * Returns true only if the user has not been asked before, has launched the app more than
     * once, has already seen the location prompt and the push flag is on.
     */
    suspend fun shouldShowNotificationPopup(): Boolean {
        val userData = userPreferencesRepository.getUserData().first()
        return when {
            userData.notificationPrompted -> false
            userData.appLaunches <= 1 -> false
            userData.locationPrompted.not() -> false
            !featureConfig.getFlag(
                FeatureFlag.IS_PUSH_NOTIFICATIONS_ENABLED,
            ) -> false

            else -> true
        }
    }

    /**
     * A live item with ads enabled is paused through belmeFenManager. Anything else, including a
     * missing player, goes to mediaServiceConnection.stop.
     */
    fun stop() {
        val player = mediaServiceConnection.player
        if (player?.currentMediaItem?.isLive() == true && isAdsEnabled.invoke()) belmeFenManager.pause()
        else mediaServiceConnection.stop()
    }

    /**
     * Takes the action name from the analytics.actions templates and leaves it empty when no
     * template exists or the station is unknown. Swipes are formatted with the direction id and
     * the station's analytics value, a carousel click with the analytics value only, and live
     * games and watch live are used as they are.
     */
    fun trackAction(action: Action, stationId: String) {
        viewModelScope.launch {
            var actionName = ""
            when (action) {
                AnalyticsAction.SETTINGS -> {
                    actionName = analytics.actions?.get(action) ?: ""
                }

                AnalyticsAction.CAROUSEL_SWIPE,
                AnalyticsAction.PAGER_SWIPE,
                -> Station.entries.find { it.id == stationId }?.let { station ->
                    actionName = analytics.actions?.get(action) ?: actionName
                    actionName = actionName.format(currentScrollDirection.id, station.analytics)
                }

                AnalyticsAction.CAROUSEL_CLICK -> Station.entries.find { it.id == stationId }?.let { station ->
                    actionName = analytics.actions?.get(action) ?: actionName
                    actionName = actionName.format(station.analytics)
                }

                AnalyticsAction.LIVE_GAMES,
                AnalyticsAction.WATCH_LIVE,
                -> Station.entries.find { it.id == stationId }?.let {
                    actionName = analytics.actions?.get(action) ?: actionName
                }
            }

            // The check runs inside the coroutine, so it sees the selection as it is when the
            // coroutine runs. No action is sent before a first selection.
            if (_selectedPosition.value != -1) {
                val trackingMap = hashMapOf(
                    "event_navigation_action" to "navigation",
                    "event_navigation_name" to actionName,
                    "event_navigation_browsing_method" to "click",
                )
                analyticsTrackingUseCase.track(TrackingData.Action(trackingMap))
            }
        }
    }
}
