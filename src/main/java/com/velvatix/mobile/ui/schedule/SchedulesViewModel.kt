/*
 * Builds the state of a schedule screen by merging the enabled stations, the repository's schedule
 * result, the chosen station index and the chosen day into a cached snapshot. That snapshot is
 * then combined with the audio player's playback state, current media and position to give a
 * Loading, Error or Loaded state. selectStation, selectDate and setStartingStation write to state
 * flows and send analytics. Because the station index starts at -1, no snapshot is built until a
 * station has been selected, so the screen stays Loading until then. Each item for the chosen day
 * carries a transport action, remaining-time text and a percent, taken from the player position,
 * the wall clock or a saved position.
 */
package com.velvatix.mobile.ui.schedule

import android.view.View
import androidx.core.net.toUri
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.AudioPlayerController
import app.audio.media.episodeItem
import app.audio.media.episodeKey
import app.buildconfig2.AppResources
import app.config.ConfigRepository
import app.config.DateFormatter
import app.duration.MediaId
import app.duration.MediaIds
import app.duration.PlayerAction
import app.duration.isBuffering
import app.duration.isPlaying
import app.evvanor.RelativeDayFormatter as EvvaNorDateFormatter
import app.evvanor.DurationFormatter
import app.media.NbMedia
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import carousel.CarouselItem
import carousel2.toCarouselItem
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.audio.model.PlayerState
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.result.ApiResult
import ui.datepicker.DatePickerItem
import app.schedule.EpisodeData
import flow.config.ConfigFlows
import flow.config.DateTimeFormats
import java.time.Clock
import java.time.Duration
import java.time.LocalTime
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import session.FavoriteStationRepository
import session.RemoteSource
import session.UserPreferences
import settings.PageAnalytics

@HiltViewModel
class SchedulesViewModel @Inject constructor(
    private val analyticsTracking: AnalyticsTrackingUseCase,
    private val schedulesRepository: RemoteSource,
    private val audioPlayerController: AudioPlayerController,
    private val welredorPageTracking: WelredorEventUseCase,
    private val userPreferences: UserPreferences,
    pageAnalytics: PageAnalytics,
    private val pageTrackingMap: AnalyticsPageParamsUseCase,
    private val ordinalDate: DateFormatter,
    private val datesMapper: EvvaNorDateFormatter,
    private val configRepository: FavoriteStationRepository,
    private val placeholderManager: ConfigRepository,
    private val timestampFormatter: DurationFormatter,
    private val clock: Clock
) : ViewModel() {

    /**
     * Screen data for SCHEDULE supplies the format strings read by trackScheduleView and the
     * action map read by trackNavigation.
     */
    private val pageTracker: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.SCHEDULE)
    /**
     * Always held at the start of the day in the clock's zone, because later matching compares
     * only day-of-year or day-of-month.
     */
    private val selectedDateFlow = MutableStateFlow(ZonedDateTime.now(clock).with(LocalTime.MIN))
    /**
     * -1 means no station is chosen yet, and dataFlows filters it out so the combine waits for a
     * real selection.
     */
    private val selectedStationIndexFlow = MutableStateFlow(-1)

    /**
     * Raised by a retry: the schedules are collected afresh, so a load that failed is fetched again
     * (re-selecting the same station changes no preference the repository follows).
     */
    private val reloads = MutableStateFlow(0)

    /**
     * Empty station lists are dropped, so the carousel only ever emits non-empty lists; a station
     * without a carousel mapping gets drawable 0.
     */
    private val carousel = configRepository.enabledStationsFlow
        .filterNot { it.isEmpty() }
        .mapLatest { metadataList ->
            metadataList.map { CarouselItem(it.stationId, it.displayName, it.toCarouselItem()?.drawableRes ?: 0) }
        }

    /**
     * combine emits only once every source has emitted, so until then subscribers see the initial
     * Loading snapshot from stateIn; date chips are built only from a non-empty Success, and any
     * other result gives no dates.
     */
    private val dataFlows = combine(
        carousel,
        reloads.flatMapLatest { schedulesRepository.schedulesFlow },
        selectedStationIndexFlow.filterNot { it == -1 },
        selectedDateFlow
    ) { carouselItems, networkResult, stationIndex, date ->
        val dates = ( networkResult as? ApiResult.Success<List<EpisodeData>, DataError.Network> ) ?.let { success ->
            if (success.data.isNotEmpty()) {
                buildDateItems(success.data, date)
            } else {
                emptyList()
            }
        } ?: emptyList()
        ScheduleSnapshot(carouselItems, networkResult, dates, stationIndex, date)
    }.stateIn(viewModelScope, ConfigFlows.sharedFlow, createInitialState())

    /**
     * Pairs the current media id with the playback position so both reach uiState as one value.
     */
    private val progress = combine(
        audioPlayerController.currentPositionFlow,
        audioPlayerController.currentMediaFlow
    ) { position, media -> media.mediaId to position }

    val uiState: Flow<ScheduleState> = combine(
        dataFlows,
        audioPlayerController.playbackState,
        audioPlayerController.currentMediaFlow,
        progress
    ) { repositoryResult, playbackState, media, progressInfo ->
        val (playingMediaId, currentPosition) = progressInfo
        // Both error branches resolve to the same network_error string.
        when(val result = repositoryResult.result) {
            is ApiResult.Loading -> ScheduleState.Loading
            is ApiResult.Error -> ScheduleState.Error(
                when (result.error) {
                    DataError.Network.REQUEST_TIMEOUT -> AppResources.string.network_error
                    else -> AppResources.string.network_error
                }
            )
            is ApiResult.Success -> {
                // Shows are kept by day-of-year alone, so the year of the show start is not
                // compared.
                val showsForSelectedDay = result.data.filter { it.start.dayOfYear == repositoryResult.selectedDate.dayOfYear }
                val uiModels = mapShowsToUiModel(showsForSelectedDay, playbackState, playingMediaId, currentPosition)
                val idx = findCurrentIndex(uiModels, media, playbackState)
                // Falls back to index 0 when no date chip is marked selected, for example when the
                // date list is empty.
                val selectedDateIdx = repositoryResult.dates.indexOfFirst { it.isSelected }.coerceAtLeast(0)
                ScheduleState.Loaded(repositoryResult.carousel, repositoryResult.selectedIndex, repositoryResult.dates, selectedDateIdx, uiModels, idx)
            }

        }
    }

    /**
     * Plays the stored copy of the episode from the repository; if the lookup returns null,
     * nothing is played.
     */
    fun play(show: EpisodeData) {
        viewModelScope.launch {
            schedulesRepository.getShowById(show.stationId, show.id)?.let { episode ->
                audioPlayerController.playMedia(
                    episode.episodeItem(ordinalDate.formatDate(episode.start), ZonedDateTime.now(clock))
                )
            }
        }
    }

    /**
     * position must be a valid index into the current enabled-station list, or the lookup below
     * throws; force lets a retry run even when the index is unchanged.
     */
    fun selectStation(position: Int, force: Boolean = false, isFirstChange: Boolean = false) {
        if (selectedStationIndexFlow.value == position && !force) return

        viewModelScope.launch {
            val stationId = configRepository.enabledStationsFlow.first()[position].stationId
            saveLastViewedStationFilter(stationId)
            trackNavigation(stationId, isFirstChange)
            // Index and date are set before trackScheduleView, so the page view reports the new
            // station with a day offset of 0.
            selectedStationIndexFlow.value = position
            selectedDateFlow.value = ZonedDateTime.now(clock).with(LocalTime.MIN)
            userPreferences.setSelectedStationId(stationId)
            trackScheduleView(stationId)
        }
    }

    /**
     * The date is stored first so the tracked page name uses it; the station index must already be
     * valid (not -1) when this runs.
     */
    fun selectDate(date: ZonedDateTime) {
        selectedDateFlow.value = date.with(LocalTime.MIN)
        viewModelScope.launch {
            trackScheduleView(configRepository.enabledStationsFlow.first()[selectedStationIndexFlow.value].stationId)
        }
    }

    /**
     * Produces one chip per distinct start-of-day, in the order the shows arrive; today is passed
     * to the formatter as a day-of-month, and selection also compares only day-of-month.
     */
    private fun buildDateItems(shows: List<EpisodeData>, selectedDate: ZonedDateTime): List<DatePickerItem> {
        val today = ZonedDateTime.now(clock).dayOfMonth
        return shows.distinctBy { it.start.with(LocalTime.MIN) }
            .map { episodeData ->
                val dateStart = episodeData.start.with(LocalTime.MIN)
                DatePickerItem(
                    title = datesMapper.format(episodeData.start, today),
                    date = dateStart,
                    isSelected = dateStart.dayOfMonth == selectedDate.dayOfMonth
                )
            }
    }

    /**
     * Divides as a double, so 1_800_000 of 3_600_000 ms gives 50.
     */
    private fun calculatePercent(currentMs: Long, totalMs: Long): Int =
        (currentMs / totalMs.toDouble() * 100).toInt()

    /**
     * Remaining time is the duration minus the position; for example 3_600_000 - 900_000 ms leaves
     * 2_700_000 ms.
     */
    private fun formatDuration(playerDuration: Long, position: Long): String =
        timestampFormatter.formatDurationOrEmpty(playerDuration - position)

    /**
     * Returns remaining-time text and percent; a show that is not the player's current media falls
     * back to its saved position.
     */
    private suspend fun computeProgress(
        isSameMedia: Boolean,
        isLive: Boolean,
        data: EpisodeData,
        currentPositionMs: Long,
        playerDurationMs: Long,
        now: ZonedDateTime
    ): Pair<String, Int> {
        if (!isSameMedia) {
            return initialProgress(data)
        }

        // For a live show the position follows the wall clock, clamped to the show's length.
        val effectivePostionMs =
            if (!isLive) currentPositionMs
            else {
                // For example, a 60-minute show that started at 10:00, viewed at 10:20, gives
                // 1_200_000 ms; before the start it gives 0, and past the player duration it gives
                // that duration.
                val elapsed = Duration.between(data.start, now)
                when (elapsed.isNegative) {
                    true -> 0L
                    else -> when (elapsed >= Duration.ofMillis(playerDurationMs)) {
                        true -> playerDurationMs
                        else -> elapsed.toMillis()
                    }
                }
            }

        val progressText = formatDuration(playerDurationMs, effectivePostionMs)
        // The text uses the player-adjusted duration, while the percent uses the scheduled
        // duration.
        val progressPercent = calculatePercent(effectivePostionMs, data.duration.toMillis())
        return progressText to progressPercent
    }

    /**
     * A show with an empty stream URL gets empty text and 0; otherwise the saved position from the
     * repository is used, and with no stored episode the result is also empty.
     */
    private suspend fun initialProgress(show: EpisodeData): Pair<String, Int> {
        if (show.streamUrl.isEmpty()) {
            return "" to 0
        }
        val savedPosition =
            schedulesRepository.getShowById(show.stationId, show.id)
                ?.position


        return if (savedPosition != null) {
            val remainingText = formatDuration(show.duration.toMillis(), savedPosition)
            val savedPercent = calculatePercent(savedPosition, show.duration.toMillis())
            remainingText to savedPercent
        } else {
            "" to 0
        }
    }

    /**
     * Builds one ScheduleItem per show, reading the clock once so that every item is judged
     * against the same instant.
     */
    private suspend fun mapShowsToUiModel(
        stationsForSelectedDay: List<EpisodeData>,
        playbackState: PlayerState,
        currentMediaId: String,
        currentPosition: Long
    ): List<ScheduleItem> {
        val currentTime = ZonedDateTime.now(clock)
        return stationsForSelectedDay.map { show ->
            val isLive = currentTime.isBefore(show.end) && currentTime.isAfter(show.start)
            // The player's media id is parsed and reduced to an id before being compared with the
            // show id.
            val selectedMediaId = MediaIds.idOf(MediaIds.parse(currentMediaId))
            val isSameMedia = selectedMediaId == show.id
            val transportControls =
                when {
                    // Buffering is checked before playing, so a buffering current show shows the
                    // buffering control rather than Stop.
                    isSameMedia && playbackState.isBuffering() -> PlayerAction.Buffering
                    isSameMedia && playbackState.isPlaying() -> PlayerAction.Stop
                    else -> PlayerAction.Play
                }
            val start = DateTimeFormats.formatTimeLowerCase(show.start)
            val end = DateTimeFormats.formatTimeLowerCase(show.end)

            // Prefer the player's duration when it is known and differs from the scheduled one.
            val durationMs = audioPlayerController.duration
            // For example, a player duration of 3_700_000 ms against a scheduled 3_600_000 ms uses
            // 3_700_000; a player duration of 0 or less keeps the scheduled value.
            val playerAdjustedShowDuration =
                if (durationMs > 0 && durationMs != show.duration.toMillis()) {
                    durationMs
                } else {
                    show.duration.toMillis()
                }

            val (progressText, progressPercent) = computeProgress(
                isSameMedia,
                isLive,
                show,
                currentPosition,
                playerAdjustedShowDuration,
                currentTime
            )

            // Placeholder art and colour come from the per-station config, and a station that
            // cannot be found yields an empty stream URI.
            ScheduleItem(
                show = show,
                placeholderUrl = placeholderManager.getShow(show.stationId).minibarPlaceholderUri,
                streamUrl = configRepository.getStationById(show.stationId)?.streamUrl.orEmpty().toUri(),
                scheduleTimeText = "$start - $end",
                progressPercent = progressPercent,
                progressText = progressText,
                mediaType = transportControls,
                playerDuration = playerAdjustedShowDuration,
                backgroundColor = placeholderManager.getShow(show.stationId).minibarBackgroundColor,
                clock = clock
            )
        }
    }

    /**
     * While playing, an item matches by stream URL and title together, or by episode key, since &&
     * binds tighter than ||; with no match, or when not playing, the first live item is used, and
     * -1 becomes 0.
     */
    private fun findCurrentIndex(list: List<ScheduleItem>, mediaItem: NbMedia, playerState: PlayerState): Int {
        return if (playerState.isPlaying()) {
            var index = list.indexOfFirst {
                it.show.streamUrl == mediaItem.url && it.show.title == mediaItem.title ||
                it.show.episodeKey() == mediaItem.mediaId
            }
            if (index == -1) {
                index = list.indexOfFirst { it.isLive() }
            }
            index
        } else {
            list.indexOfFirst { it.isLive() }
        }.coerceAtLeast(0)
    }

    /**
     * Bumping reloads makes flatMapLatest collect the schedule flow again, and force reruns the
     * selection even though the index is unchanged.
     */
    fun reselectCurrentStation() {
        reloads.value++
        selectStation(selectedStationIndexFlow.value, force = true)
    }

    /**
     * Runs in its own coroutine, separate from the direct preference write in selectStation.
     */
    private fun saveLastViewedStationFilter(stationId: String) {
        viewModelScope.launch {
            userPreferences.setSelectedStationId(stationId)
        }
    }

    fun setCarouselAccessibility(
        stationsCarousel: View,
        description: String,
        label: String
    ) {
        // Installs a delegate on the carousel view, replacing any delegate it already had.
        ViewCompat.setAccessibilityDelegate(
            stationsCarousel,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The default node info is filled first, then the role and content description
                    // are set on top of it.
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    info.setRoleDescription(label)
                    info.setContentDescription(description)
                }
            }
        )
    }

    /**
     * A non-empty deeplink segment takes priority over the stored station id; when neither matches
     * an enabled station, index 0 is chosen. isFirstChange suppresses the navigation event.
     */
    fun setStartingStation(deeplinkSegment: String = "") {
        viewModelScope.launch {
            val enabledStations = configRepository.enabledStationsFlow.first()
            val value = if (deeplinkSegment.isNotEmpty()) deeplinkSegment
                else userPreferences.observeUserData().first().selectedStationId
            val index = enabledStations.indexOfFirst { it.stationId == value }.coerceAtLeast(0)
            selectStation(index, isFirstChange = true)
        }
    }

    fun pause() {
        audioPlayerController.pause()
    }

    private fun trackNavigation(stationId: String, isFirstChange: Boolean) {
        if (!isFirstChange) {
            // The navigation name is empty when the action map is missing or has no BUTTON entry.
            val navAction = pageTracker.actionMap?.get(AnalyticsAction.BUTTON) ?: ""
            val data = hashMapOf(
                "event_navigation_action" to "navigation",
                "article_parent_name" to stationId,
                "event_navigation_browsing_method" to "click",
                "event_navigation_name" to navAction
            )
            analyticsTracking.track(TrackingEvent2.ActionEvent(data))
        }
    }

    private fun trackScheduleView(stationId: String?) {
        // The day offset is the selected day-of-year minus today's; for example 120 - 118 gives 2,
        // which is formatted into the page name.
        val offset = ZonedDateTime.now(clock).dayOfYear
        val days = selectedDateFlow.value.dayOfYear - offset
        val pageName = String.format(pageTracker.pageNameCopy, days)
        val pageSection = String.format(pageTracker.pageSectionCopy, stationId)

        val params = pageTrackingMap.buildPageParams(
            pageName, pageSection, pageTracker.pageTypeCopy, pageTracker.pageSiteNameCopy, pageTracker.pageRestrictionsCopy
        )
        analyticsTracking.track(TrackingEvent2.PageEvent(params))
        // The same page name and section are also sent to the other page tracker, joined by " : ".
        welredorPageTracking.trackPageview("$pageName : $pageSection")
    }

    override fun onCleared() {
        // The repository cache is cleared before the ViewModel's own teardown.
        schedulesRepository.clearCache()
        super.onCleared()
    }

    /**
     * Starts as Loading with no stations, no dates and index -1; its date is the current instant,
     * not the start of the day.
     */
    private fun createInitialState(): ScheduleSnapshot =
        ScheduleSnapshot(
            carousel = emptyList(),
            result = ApiResult.Loading,
            dates = emptyList(),
            selectedIndex = -1,
            selectedDate = ZonedDateTime.now(clock)
        )

    /**
     * Holds one combined emission of stations, result, date chips, station index and date for
     * uiState to read.
     */
    class ScheduleSnapshot(
        val carousel: List<CarouselItem>,
        val result: ApiResult<List<EpisodeData>, DataError.Network>,
        val dates: List<DatePickerItem>,
        val selectedIndex: Int,
        val selectedDate: ZonedDateTime
    )
}
