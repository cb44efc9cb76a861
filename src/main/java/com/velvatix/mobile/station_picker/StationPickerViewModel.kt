/*
 * Backs a station picker screen: it lists the stations from StationIconRegistry, keeps the pending
 * choice in SavedStateHandle, and on confirmation saves it to preferences, a notification tag and
 * the server profile. onStationSelected writes the key that selectedStationId observes, which
 * rebuilds uiState. onConfirm sets confirming so the screen shows Loading, runs the saves in
 * order, then sets confirmed for the screen to react. The analytics methods look up per-screen
 * page data and send page or action events.
 */
package com.velvatix.mobile.station_picker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.config.Station
import com.velvatix.mobile.core.notifications.NotificationManager2
import flow.config.ConfigFlows
import app.stations2.StationIconRegistry
import session.FavoriteStationRepository
import session.UserPreferences
import settings.PageAnalytics
import repository.AccountRepository
import storage.UserProfileRepository
import app.logging2.AppLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class StationPickerViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferences,
    private val notificationProvider: NotificationManager2,
    configRepository: FavoriteStationRepository,
    private val pageAnalytics: PageAnalytics,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val profileRepository: AccountRepository,
    private val userProfileRepository: UserProfileRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Because it is stored in SavedStateHandle, the pending choice survives configuration changes
     * and process recreation. null means nothing has been picked yet.
     */
    private val selectedStationId = savedStateHandle.getStateFlow(SELECTED_ID_KEY, null as String?)
    private val confirmedState = MutableStateFlow(false)
    private val confirming = MutableStateFlow(false)

    /**
     * The enabled-stations value is ignored, but each of its emissions still rebuilds the list.
     * Until the combined flows emit, the state is an empty, unchanged Loaded.
     */
    val uiState: StateFlow<StationPickerState> = combine(
        selectedStationId,
        confirming,
        configRepository.enabledStationsFlow,
        userPreferencesRepository.observeUserData()
    ) { selectedId, confirming, _, userData ->
        // Use the saved selection, or fall back to the user's current preference
        val currentId = selectedId ?: userData.defaultStationId
        if (confirming) {
            StationPickerState.Loading
        } else {
            val stations = StationIconRegistry.stationIcons.map { stationPair ->
                createStationItem(currentId, stationPair)
            }
            // True when the shown choice differs from the stored default. Default "" with current
            // "s1" gives true, and default "s1" with selection "s2" gives true. Default "s1" with
            // no selection gives false.
            val hasChanged =
                userData.defaultStationId.isEmpty() && currentId.isNotEmpty() || userData.defaultStationId.isNotEmpty() && userData.defaultStationId != currentId
            StationPickerState.Loaded(stations, hasChanged)
        }
    }.stateIn(
        viewModelScope, ConfigFlows.sharedFlow, StationPickerState.Loaded(emptyList(), false)
    )

    /**
     * Exposed read-only, and it stays true once a confirm has completed.
     */
    val confirmed: Flow<Boolean> = confirmedState

    fun onConfirm() {
        viewModelScope.launch {
            // Makes uiState emit Loading while the saves run.
            confirming.value = true

            // Reads the handle directly instead of the combined currentId, so confirming without a
            // selection stores "" rather than the current default.
            val newSelectedStationId = savedStateHandle.get<String>(SELECTED_ID_KEY) ?: ""
            userPreferencesRepository.setSelectedStationId(newSelectedStationId)
            userPreferencesRepository.setDefaultStationId(newSelectedStationId)
            notificationProvider.addTag(FAVOURITE_STATION_TAG, newSelectedStationId)
            syncWithServer(newSelectedStationId)
            // Reached only if every step above returns normally, otherwise confirming stays true
            // and confirmed stays false.
            confirming.value = false
            confirmedState.value = true
        }
    }

    fun onStationSelected(stationItem: SelectableStation) {
        savedStateHandle[SELECTED_ID_KEY] = stationItem.stationId
    }

    private suspend fun syncWithServer(stationId: String) {
        // With no stored profile nothing goes to the server, and onConfirm still finishes
        // normally.
        val userProfile = userProfileRepository.getUserProfile() ?: return
        userProfileRepository.addFavouriteStation(stationId)
        // Only saveFavouriteStations failures are caught and logged. An exception from
        // addFavouriteStation propagates out of onConfirm's coroutine.
        try {
            profileRepository.saveFavouriteStations(
                userProfile.cpnOrEmpty, userProfile.cookie, listOf(stationId)
            )
        } catch (e: Exception) {
            AppLogger.debugWithTag("StationPickerViewModel", "error: ${e.message}")
        }
    }

    private fun createStationItem(
        currentId: String, stationPair: Pair<Station, Int>
    ): SelectableStation {
        val station = stationPair.first
        val imageRes = stationPair.second
        return SelectableStation(
            stationId = station.id,
            title = station.title,
            drawable = imageRes,
            isSelected = currentId == station.id
        )
    }

    fun trackAction(action: AnalyticsAction, screen: AppScreen) {
        viewModelScope.launch {
            val pageData = pageAnalytics.getPageData(screen)
            // A missing action map or entry yields "", and in that case nothing is tracked.
            val actionName = pageData.actionMap?.get(action).orEmpty()
            if (actionName.isNotEmpty()) {
                val stationId = savedStateHandle.get<String>(SELECTED_ID_KEY) ?: ""
                analyticsUseCase.track(
                    TrackingEvent2.ActionEvent(
                        hashMapOf(
                            "event_navigation_action" to "navigation",
                            "event_navigation_name" to String.format(
                                actionName, stationId
                            ),
                            "event_navigation_browsing_method" to "click"
                        )
                    )
                )
            }
        }
    }

    /**
     * Unlike trackAction, this runs on the caller's thread. It sends a PageEvent built from the
     * page's copy fields plus a separate page view keyed by page name.
     */
    fun trackScreenView(screen: AppScreen) {
        val pageData = pageAnalytics.getPageData(screen)

        val mappedData = getPageTrackingMap.buildPageParams(
            pageName = pageData.pageNameCopy,
            pageSection = pageData.pageSectionCopy,
            pageType = pageData.pageTypeCopy,
            siteName = pageData.pageSiteNameCopy,
            pageRestrictions = pageData.pageRestrictionsCopy
        )

        analyticsUseCase.track(
            TrackingEvent2.PageEvent(mappedData)
        )

        welredorPageTrackUseCase.trackPageview(pageData.pageNameCopy)
    }

    companion object {
        /**
         * The same key is read by selectedStationId, onConfirm and trackAction and written by
         * onStationSelected, so all of them must use this constant.
         */
        const val SELECTED_ID_KEY = "selectedId"
        const val FAVOURITE_STATION_TAG = "favourite_station"
    }
}
