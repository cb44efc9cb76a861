/*
 * Drives a schedule screen by joining carousel config, schedule results, the chosen station
 * position and the chosen day into list data. It then merges that list data with the player's
 * state, its current item and a once-per-second progress stream into a Loading, Error or Loaded UI
 * state held as a StateFlow. Stations are chosen through setStartingStation, which picks a
 * deeplinked or last viewed station, and through selectStation, which stores the position, resets
 * the day to today, tells the repository and tracks analytics. play and stop use belmeFenManager
 * for live items when isAdsEnabled returns true, and the media service connection otherwise. Items
 * that are not playing show progress saved in the schedules repository.
 */
package com.zensario.tsliveen.ui.schedule

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.zensario.tsliveen.ui.datepicker.scrollbar.DatePickerItem
import com.zensario.tsliveen.ui.utils.getWhileUiSubscribed
import com.wd.mobile.core.data.common.Station
import com.wd.mobile.core.data.model.CarouselItem
import com.wd.mobile.core.data.model.PageAnalyticsData
import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.ConfigRepository
import com.wd.mobile.core.domain.common.OrdinalDate
import com.wd.mobile.core.domain.common.Result
import com.wd.mobile.core.domain.common.errors.DataError
import com.wd.mobile.core.domain.common.errors.ErrorTextMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.schedules.DatesMapper
import com.wd.mobile.core.domain.schedules.ScheduleItem
import com.wd.mobile.core.domain.schedules.SchedulesRepository
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.ext.getDurationShow
import com.wd.mobile.core.ext.isLive
import com.wd.mobile.core.ext.toMediaItem
import com.wd.mobile.core.model.StreamQuality
import com.wd.mobile.core.model.TransportControls
import com.wd.mobile.player.adwizz.BelmeFenManager
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase
import com.wd.mobile.player.common.MediaProgress
import com.wd.mobile.player.common.MediaServiceConnection
import com.wd.mobile.player.common.PlayerState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt injects every constructor argument; brandMapper is not kept as a field and is read once to
 * resolve the schedule screen's analytics data.
 */
@HiltViewModel
class SchedulesViewModel @Inject constructor(

    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val schedulesRepository: SchedulesRepository,
    internal val mediaServiceConnection: MediaServiceConnection,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val userPreferencesRepository: UserPreferencesRepository,
    brandMapper: BrandMapper,
    private val belmeFenManager: BelmeFenManager,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val obleNoUrlDecorationUseCase: ObleNoUrlDecorationUseCase,
    private val ordinalDate: OrdinalDate,
    private val datesMapper: DatesMapper,
    private val configRepository: ConfigRepository,
    private val errorText: ErrorTextMapper,
    private val isAdsEnabled: ObleNoEnabledUseCase,

    ) : ViewModel() {

    /**
     * Analytics templates for the schedule screen; pageName and pageSection are format strings
     * that trackPage fills with a day offset and a station id.
     */
    private val analytics: PageAnalyticsData = brandMapper.get(AppScreen.SCHEDULE)

    /**
     * Chosen day stored as a day-of-year number, starting at today; uiState keeps only items whose
     * startTime.dayOfYear equals it.
     */
    private val _selectedDate = MutableStateFlow(LocalDateTime.now().dayOfYear)
    /**
     * -1 means no station has been chosen yet; dataFlows drops that value, so no list data is
     * emitted until selectStation stores a real index.
     */
    private val _selectedCarouselPosition = MutableStateFlow(-1)

    /**
     * combine waits until all four sources have emitted once, then emits again whenever any one of
     * them changes.
     */
    private val dataFlows = combine(
        configRepository.scheduleCarousel(),
        schedulesRepository.getSchedulesFlow(),
        _selectedCarouselPosition.filterNot { it == -1 },
        _selectedDate,
    ) { carousel, schedules, carouselPosition, selectedDayOfYear ->
        val datePickerItems = when {
            // Dates are built only from a non-empty success; loading, error or an empty list gives
            // no dates, and selectedDateIndex in uiState then becomes -1.
            schedules is Result.Success && schedules.data.isNotEmpty() -> getDatePickerItems(schedules.data, selectedDayOfYear)
            else -> emptyList()
        }
        ListData(
            carousel = carousel,
            result = schedules,
            dates = datePickerItems,
            carouselPosition = carouselPosition,
            selectedDayOfYear = selectedDayOfYear,
        )
    }

    /**
     * For each new pair of playback state and current item, flatMapLatest cancels the previous
     * inner flow and starts a new one.
     */
    private val _mediaProgress = combine(
        mediaServiceConnection.playbackState,
        mediaServiceConnection.nowPlaying,
    ) { playbackState, mediaItem -> playbackState to mediaItem }
        .flatMapLatest { (playbackState, mediaItem) ->
            if (playbackState.isPlaying) {
                // playbackState is a captured value, so the loop condition stays true and the loop
                // runs until flatMapLatest cancels it on the next state or item.
                flow {
                    while (playbackState.isPlaying) {
                        // player is nullable, so position and duration are null while no player is
                        // connected.
                        emit(
                            MediaProgress(
                                position = mediaServiceConnection.player?.currentPosition,
                                duration = mediaServiceConnection.player?.duration,
                                mediaId = mediaItem.mediaId,
                            ),
                        )
                        // Spaces the emissions one second apart, so a playing item's progress
                        // refreshes once per second.
                        delay(1000L)
                    }
                }
            } else {
                flow {
                    // With no item loaded the progress is empty; otherwise a paused or stopped
                    // item shows its saved progress.
                    if (mediaItem == MediaItem.EMPTY) {
                        emit(MediaProgress())
                    } else {
                        emit(pausedMediaProgress(mediaItem))
                    }
                }
            }
        }

    /**
     * Starts as Loading; the 40 ms debounce collapses rapid playback state changes before the list
     * is rebuilt, and nothing is emitted until _mediaProgress has emitted once.
     */
    val uiState = combine(
        dataFlows,
        mediaServiceConnection.playbackState.debounce(40L),
        mediaServiceConnection.nowPlaying,
        _mediaProgress,
    ) { data, playbackState, mediaItem, mediaProgress ->
        when (val result = data.result) {
            is Result.Loading -> ScheduleUiState.Loading
            is Result.Error -> ScheduleUiState.Error(errorText.get(result.error))
            is Result.Success -> {
                // Only items whose start falls on the chosen day of the year are shown.
                val stationsForSelectedDay = result.data.filter { it.startTime.dayOfYear == data.selectedDayOfYear }
                val scrollPosition = getScrollPosition(stationsForSelectedDay, mediaItem, playbackState)
                val stations = getStationsWithProgress(
                    stationsForSelectedDay = stationsForSelectedDay,
                    mediaItem = mediaItem,
                    playbackState = playbackState,
                    mediaProgress = mediaProgress,
                )
                // -1 when no picker item is selected, for example when dates is empty.
                val selectedDateIndex = data.dates.indexOfFirst { it.isSelected }
                ScheduleUiState.Loaded(
                    carousel = data.carousel,
                    carouselPosition = data.carouselPosition,
                    dates = data.dates,
                    selectedDateIndex = selectedDateIndex,
                    stations = stations,
                    scrollPosition = scrollPosition,
                )
            }
        }
    }.stateIn(viewModelScope, getWhileUiSubscribed(), ScheduleUiState.Loading)

    /**
     * Builds one picker item per distinct start day, in the order each day first appears; for
     * items starting on days 40, 40 and 41 with 41 chosen, it gives two items and only the second
     * is selected.
     */
    private fun getDatePickerItems(
        schedules: List<ScheduleItem>,
        selectedDayOfYear: Int,
    ): List<DatePickerItem> {
        val currentDayOfMonth = LocalDateTime.now().dayOfMonth
        return schedules
            .distinctBy { it.startTime.dayOfYear }
            .map { schedule ->
                val dayOfYear = schedule.startTime.dayOfYear
                DatePickerItem(
                    text = datesMapper.getTitleForDate(schedule.startTime, currentDayOfMonth),
                    date = dayOfYear,
                    isSelected = dayOfYear == selectedDayOfYear,
                )
            }
    }

    // Scrolls to the playing item, else to the live one, else to the top.
    private fun getScrollPosition(
        stationsForSelectedDay: List<ScheduleItem>,
        media: MediaItem,
        playbackState: PlayerState,
    ): Int = if (playbackState.isPlaying) {
        // While playing, it looks for the item whose stream URL and title both match the current
        // media, then falls back to the live item, and then to index 0.
        stationsForSelectedDay
            .indexOfFirst { it.streamUrl == media.mediaId && it.title == media.mediaMetadata.title }
            .takeIf { it != -1 }
            ?: stationsForSelectedDay.indexOfFirst { it.isLive }
    } else {
        // When not playing, the scroll position skips the playing match and goes straight to the
        // live item, or to 0 if there is none.
        stationsForSelectedDay.indexOfFirst { it.isLive }
    }.takeIf { it != -1 } ?: 0

    /**
     * Suspends because every item triggers a preferences read in isSameMedia and, unless it is the
     * playing stream, a repository read in initialProgress; the items are handled one after
     * another.
     */
    private suspend fun getStationsWithProgress(
        stationsForSelectedDay: List<ScheduleItem>,
        mediaItem: MediaItem,
        playbackState: PlayerState,
        mediaProgress: MediaProgress,
    ): MutableList<ScheduleAdapterItem> {
        val stationsWithProgress = mutableListOf<ScheduleAdapterItem>()
        stationsForSelectedDay.forEach { schedule ->
            val isSame = isSameMedia(schedule, mediaItem)
            // Buffering is checked before playing, so the matching item shows Buffering rather
            // than Stop while it loads.
            val transportControl = when {
                isSame && playbackState.isBuffering -> TransportControls.Buffering
                isSame && playbackState.isPlaying -> TransportControls.Stop
                else -> TransportControls.Play
            }

            // Progress uses an exact streamUrl match, while isSame also applies the quality rule
            // and the title, so at non-HIGH quality an item can show Stop while its progress still
            // comes from saved data.
            val progress = when {
                schedule.streamUrl == mediaItem.mediaId && playbackState.isPlaying -> mediaProgress
                else -> initialProgress(schedule)
            }

            // The copied schedule carries the same position as the progress object, which can be
            // null while the player is disconnected.
            stationsWithProgress += ScheduleAdapterItem(
                schedule = schedule.copy(progress = progress.position),
                progress = progress,
                transportControls = transportControl,)
        }
        return stationsWithProgress
    }

    /**
     * An item with no stream URL gets empty progress and no repository lookup.
     */
    private suspend fun initialProgress(scheduleItem: ScheduleItem): MediaProgress {
        if (scheduleItem.streamUrl.isEmpty()) return MediaProgress()

        val scheduleProgressEntity = schedulesRepository.getScheduleProgress(scheduleItem.streamUrl)

        // A saved duration is used only when it is present and non-zero; a saved 0 falls back to
        // the schedule's own duration.
        val duration = if (scheduleProgressEntity?.duration != null && scheduleProgressEntity.duration != 0L) {
            scheduleProgressEntity.duration
        } else {
            scheduleItem.duration
        }

        // With nothing saved, the position starts at 0.
        val progress = scheduleProgressEntity?.position ?: 0L
        return MediaProgress(progress, duration)
    }

    /**
     * Reads user data once per call; at HIGH quality the media id must equal the stream URL, while
     * at other qualities any id that contains the stream URL matches, and the titles must also be
     * equal.
     */
    private suspend fun isSameMedia(scheduleItem: ScheduleItem, mediaItem: MediaItem): Boolean {
        val userData = userPreferencesRepository.getUserData().first()
        val samePlayerQuality = if (userData.streamQuality == StreamQuality.HIGH) {
            scheduleItem.streamUrl == mediaItem.mediaId
        } else {
            mediaItem.mediaId.contains(scheduleItem.streamUrl)
        }
        val sameTitle = scheduleItem.title == mediaItem.mediaMetadata.title
        return samePlayerQuality && sameTitle
    }

    /**
     * Used by _mediaProgress for an item that is loaded but not playing; it looks up saved
     * progress by the item's media id.
     */
    internal suspend fun pausedMediaProgress(mediaItem: MediaItem): MediaProgress {
        val scheduleProgress = schedulesRepository.getScheduleProgress(mediaItem.mediaId)
        val duration = if (scheduleProgress?.duration != null && scheduleProgress.duration != 0L) {
            scheduleProgress.duration
        } else {
            // Falls back to the show's duration when no saved duration is available
            mediaItem.getDurationShow()
        }

        // Saved position first, then the player's current position, which is null if no player is
        // connected.
        val progress = scheduleProgress?.position ?: mediaServiceConnection.player?.currentPosition

        return MediaProgress(
            position = progress,
            duration = duration,
            mediaId = mediaItem.mediaId,
        )
    }

    /**
     * Runs in its own coroutine, so the caller does not wait for the preference write.
     */
    private fun saveLastViewedStationFilter(stationId: String) {
        viewModelScope.launch {
            userPreferencesRepository.setLiveStationId(stationId)
        }
    }

    /**
     * If the player already holds this stream it resumes without adding anything; otherwise it
     * builds and adds a new media item.
     */
    fun play(schedule: ScheduleItem) {
        viewModelScope.launch {
            // Does nothing when no player is connected.
            val player = mediaServiceConnection.player ?: return@launch
            if (player.currentMediaItem?.mediaId == schedule.streamUrl) {
                // Live items with ads enabled resume through belmeFenManager rather than the
                // player.
                if (player.currentMediaItem?.isLive() == true && isAdsEnabled()) {
                    belmeFenManager.play(player.currentMediaItem?.localConfiguration?.uri.toString())
                } else {
                    player.play()
                }
                return@launch
            }

            // The start date is turned into ordinal text that toMediaItem puts into the new media
            // item.
            val date = schedule.startTime.toLocalDate()
            val ordinalDateText = ordinalDate.getOrdinalDate(date)
            val mediaItem = schedule.toMediaItem(ordinalDateText)

            if (schedule.isLive && isAdsEnabled()) {
                // The decorated item is both added and passed by its URI to belmeFenManager.
                val updatedMediaItem = obleNoUrlDecorationUseCase(mediaItem)
                mediaServiceConnection.addMedia(updatedMediaItem)
                belmeFenManager.play(updatedMediaItem.localConfiguration?.uri.toString())
            } else {
                // Non-live items, or any item when ads are off, are added at their saved position
                // if one exists, then started with setPlayWhenReady.
                val progress = schedulesRepository.getScheduleProgress(mediaItem.mediaId)
                mediaServiceConnection.addMedia(mediaItem, progress?.position)
                player.setPlayWhenReady(true)
            }
        }
    }

    /**
     * Runs at once rather than in a coroutine, and checks the same live and ads condition as play
     * to choose between belmeFenManager and the media service connection.
     */
    fun stop() {
        val player = mediaServiceConnection.player
        // Mirrors play: live items with ads enabled pause through belmeFenManager.
        if (player?.currentMediaItem?.isLive() == true && isAdsEnabled()) {
            belmeFenManager.pause()
        } else {
            mediaServiceConnection.stop()
        }
    }

    /**
     * Called by selectStation; when isFirstChange is true, as it is for calls from
     * setStartingStation, no action is tracked.
     */
    private fun trackAction(stationId: String, isFirstChange: Boolean) {
        // block initial selection
        if (!isFirstChange) {
            // Maps the station id to its Station entry to read that entry's analytics name.
            val station = Station.entries.first { it.id == stationId }
            val actionName = station.analytics
            // A missing button action is sent as an empty string.
            val buttonAction = analytics.actions?.get(AnalyticsAction.BUTTON) ?: ""
            val data = hashMapOf(
                "article_parent_name" to actionName,
                "event_navigation_browsing_method" to "click",
                "event_navigation_name" to buttonAction,
                "event_navigation_action" to "navigation",
            )
            analyticsTrackingUseCase.track(TrackingData.Action(data))
        }
    }

    /**
     * Sets the day at once so uiState updates, then tracks a page for the station at the current
     * carousel position.
     */
    fun selectDate(dayOfYear: Int) {
        _selectedDate.value = dayOfYear

        viewModelScope.launch {
            val stations = configRepository.getEnabledScheduleStations().first()
            val station = stations[_selectedCarouselPosition.value]
            trackPage(station.stationId)
        }
    }

    /**
     * Passes isRetry so the unchanged-position check is skipped and the repository selection and
     * tracking run again for the same station.
     */
    fun retry() {
        selectStation(_selectedCarouselPosition.value, isRetry = true)
    }

    /**
     * A call for the position already selected does nothing unless isRetry is true.
     */
    fun selectStation(position: Int, isRetry: Boolean = false, isFirstChange: Boolean = false) {
        if (_selectedCarouselPosition.value != position || isRetry) {
            viewModelScope.launch {
                val stations = configRepository.getEnabledScheduleStations().first()
                val station = stations[position]
                // The preference save and action tracking happen before the new position is
                // published, and the day is reset before trackPage reads it, so the page is
                // tracked with a day offset of 0.
                saveLastViewedStationFilter(station.stationId)
                trackAction(station.stationId, isFirstChange)
                _selectedCarouselPosition.value = position
                _selectedDate.value = LocalDateTime.now().dayOfYear
                schedulesRepository.selectStation(station.stationId)
                trackPage(station.stationId)
            }
        }
    }

    /**
     * Replaces the carousel's accessibility delegate so that screen readers hear the given
     * description and get a click action with the given label.
     */
    fun setAccessibility(stationsCarousel: View, description: String, label: String) {
        ViewCompat.setAccessibilityDelegate(
            stationsCarousel,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.contentDescription = description
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            label,
                        ),
                    )
                }
            },
        )
    }

    /**
     * An empty segment means no deeplink; an unmatched deeplink or last viewed id falls back to
     * index 0, and because the initial position is -1 the first selectStation call always
     * proceeds.
     */
    fun setStartingStation(deeplinkSegment: String = "") {
        viewModelScope.launch {
            val stations = configRepository.getEnabledScheduleStations().first()
            // We look for the deeplink station first
            if (deeplinkSegment.isNotEmpty()) {
                val deeplinkStationIndex = stations.indexOfFirst { it.stationId == deeplinkSegment }
                selectStation(if (deeplinkStationIndex == -1) 0 else deeplinkStationIndex, isFirstChange = true)
            } else {
                // Otherwise we try to get the last viewed station
                val lastViewedStationId = userPreferencesRepository.getUserData().first().selectedStationId
                val lastViewedStationIndex = stations.indexOfFirst { it.stationId == lastViewedStationId }
                selectStation(if (lastViewedStationIndex == -1) 0 else lastViewedStationIndex, isFirstChange = true)
            }
        }
    }

    /**
     * Clears the repository cache before the ViewModel is torn down.
     */
    override fun onCleared() {
        schedulesRepository.clearCache()
        super.onCleared()
    }

    private fun trackPage(stationId: String) {
        // Offset of the chosen day from today; with day 45 chosen and today at 43 it is 2, which
        // String.format puts into the pageName template.
        val daySelected = _selectedDate.value - LocalDateTime.now().dayOfYear
        val pageName = String.format(analytics.pageName, daySelected)
        val pageSection = String.format(analytics.pageSection, stationId)
        val pageTrackingMap = getPageTrackingMap(
            pageName = pageName,
            pageSection = pageSection,
            pageType = analytics.pageType,
            siteName = analytics.pageSiteName,
            pageRestrictions = analytics.pageRestrictions,
        )
        analyticsTrackingUseCase.track(TrackingData.Page(pageTrackingMap))
        // welredorPageTrackUseCase gets the page name and section joined as "name : section".
        welredorPageTrackUseCase("$pageName : $pageSection")
    }

    /**
     * One snapshot of the list inputs, passed from dataFlows to uiState, with dates already marked
     * for the chosen day.
     */
    class ListData(
        val carousel: List<CarouselItem>,
        val result: Result<List<ScheduleItem>, DataError.Network>,
        val dates: List<DatePickerItem>,
        val carouselPosition: Int,
        val selectedDayOfYear: Int,
    )
}
