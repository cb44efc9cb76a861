/*
 * Backs the reels player screen: it pages reels for the brand id held in SavedStateHandle and,
 * when a reel id is given, puts that reel first, fetched on its own, ahead of the paged feed.
 * uiState combines the paged reels, the device volume and the saved brandId, reelId and
 * needReordering values, so a change in any of them maps the page items again and fetches the
 * requested reel again. Mute toggling writes to the device volume, which flows back into uiState
 * as each item's mute flag. The remaining methods build share links and send navigation, player,
 * milestone and page-view tracking events using the screen's analytics page data.
 */
package com.velvatix.mobile.ui.reelsviewer

import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import app.model.Reel
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.domain.usecase.VideoAnalyticsUseCase
import com.velvatix.mobile.reels.ReelsRepository
import com.velvatix.mobile.ui.evvanor.ReelUiModel
import com.velvatix.mobile.ui.evvanor.toReelUiModel
import data.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import session.PlayerStateTracker
import settings.PageAnalytics
import javax.inject.Inject

@HiltViewModel
class ReelsViewerViewModel @Inject constructor(private val reelsRepository: PlayerStateTracker,
                                               val systemVolumeListener: DeviceVolumeController,
                                               private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
                                               private val pageAnalytics: PageAnalytics,
                                               private val getVideoAnalyticsUseCase: VideoAnalyticsUseCase,
                                               private val getPageTrackingMap: AnalyticsPageParamsUseCase,
                                               private val welredorPageTrackUseCase: WelredorEventUseCase,
                                               private val reelsPagingSource: ReelsRepository,
                                               private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Defaults apply when the screen's arguments lack a key: an empty brand id, an empty reel id
     * and no reordering.
     */
    private val brandIdState: StateFlow<String> = savedStateHandle.getStateFlow("brandId", "")
    private val reelIdState: StateFlow<String> = savedStateHandle.getStateFlow("reelId", "")
    private val needReorderingState: StateFlow<Boolean> = savedStateHandle.getStateFlow("needReordering", false)

    private var pageTracked = false
    /**
     * Page data is read once, at construction; every tracking method below takes its action names
     * and page copy from it.
     */
    private val screenTracker: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.REELS_PLAYER)

    var analyticsData: ReelsAnalytics? = null

    /**
     * flatMapLatest cancels the previous brand's paging flow when brandId changes, and cachedIn
     * shares loaded pages in viewModelScope, so a new collector of uiState does not start paging
     * over.
     */
    private val pagedReels: Flow<PagingData<Reel>> =
        brandIdState.flatMapLatest { brandId ->
            reelsPagingSource.getReels(brandId)
        }.cachedIn(viewModelScope)

    /**
     * Reels whose ids are in this list are filtered out of the paged feed: those paged before the
     * target when reordering is on, plus each fetched target reel.
     */
    private val reels = mutableListOf<ReelUiModel>()
    /**
     * Set once the paged mapping meets an item whose id equals reelId; from then on no further
     * paged items are collected into reels.
     */
    private var targetReached = false
    private var currentReel: ReelUiModel? = null

    val uiState: Flow<ReelsState> = combine(
        pagedReels,
        systemVolumeListener.deviceVolumeFlow(),
        reelIdState,
        needReorderingState
    ) { pagingData, systemVolume, reelId, needReordering ->
        val isMutedState = systemVolume == 0.0f
        // PagingData.map is lazy: this block runs per item as the list is consumed, not when
        // combine emits, so reels and targetReached fill in as pages load.
        val uiPagingData = pagingData.map { reel ->
            val uiModel = reel.toReelUiModel(isMutedState, brandIdState.value)
            if (uiModel.videoId == reelId) {
                targetReached = true
            }
            // Reels paged in before the requested one are remembered so they can be filtered out later
            if (!targetReached && needReordering) {
                 reels.add(uiModel)
            }
            uiModel
        }

        // The requested reel is fetched on every combine emission, so a volume change also repeats
        // this call.
        val reelResult = reelsRepository.getReel(brandIdState.value, reelId)
        when (reelResult) {
            is ApiResult.Success -> {
                currentReel = reelResult.data.toReelUiModel(isMutedState, brandIdState.value)
                currentReel?.let { current ->
                    reels.add(current)
                    // Drops every reel collected before the requested one, plus the paged copy of
                    // the requested reel, since it was added to reels just above. Matched by id: a
                    // volume change maps the reels again with another mute state.
                    var reOrderedPaging = uiPagingData.filter { item -> reels.none { it.videoId == item.videoId } }
                    // SOURCE_COMPLETE adds the header once the paging source reports no earlier
                    // pages, so the fetched reel lands at position zero, above d.
                    reOrderedPaging = reOrderedPaging.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, current)
                    ReelsState.LoadedState(reOrderedPaging)
                } ?: ReelsState.ErrorState
            }
            is ApiResult.Error -> ReelsState.ErrorState
            is ApiResult.Loading -> ReelsState.LoadingState
        }
    }

    fun buildDeepLink(
        item: ReelUiModel,
        deeplinkHost: String,
        appUri: String
    ): Pair<BranchUniversalObject, LinkProperties> {
        val deeplinkPath = appUri + "://" + deeplinkHost + "/reels/" +
                item.stationId + "/" +
                item.videoId

        // The same path is set under the iOS, Android and generic deep-link keys; the backslash
        // stops Kotlin from reading the dollar sign as a string template.
        val linkProperties = LinkProperties()
            .addControlParameter("\$ios_deeplink_path", deeplinkPath)
            .addControlParameter("\$android_deeplink_path", deeplinkPath)
            .addControlParameter("\$deeplink_path", deeplinkPath)

        // PRIVATE indexing mode marks the shared reel as private content for the Branch SDK's
        // indexing.
        val universalObject = BranchUniversalObject()
            .setTitle(item.title)
            .setContentImageUrl(item.thumbnail)
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)

        return Pair(universalObject, linkProperties)
    }

    fun trackVideoMilestones(analyticsData: ReelsAnalytics) {
        // Does nothing when timesLoopedCount is null. A reel that has looped more than once
        // reports all four quarters; otherwise the played fraction decides how many quarters are
        // reported, every lower quarter included.
        analyticsData.timesLoopedCount?.also { count ->
            val milestones = mutableListOf<String>()
            if (count > 1) {
                milestones.add("0-25")
                milestones.add("26-50")
                milestones.add("51-75")
                milestones.add("76-100")
            } else {
                // Example: 3000 of 10000 ms gives 0.3, which reports "0-25" and "26-50". A
                // fraction that falls between two ranges, such as 0.255, or one above 1.0 matches
                // no branch and sends nothing.
                when ((analyticsData.timeOfEventMs.toFloat() / analyticsData.durationMs).toDouble()) {
                    in 0.0..0.25 -> {
                        milestones.add("0-25")
                    }
                    in 0.26..0.50 -> {
                        milestones.add("0-25")
                        milestones.add("26-50")
                    }
                    in 0.51..0.75 -> {
                        milestones.add("0-25")
                        milestones.add("26-50")
                        milestones.add("51-75")
                    }
                    in 0.76..1.0 -> {
                        milestones.add("0-25")
                        milestones.add("26-50")
                        milestones.add("51-75")
                        milestones.add("76-100")
                    }
                }
            }
            // Each milestone is its own event, with the range as media_segment and its lower bound
            // as media_milestone, so "51-75" sends "51"; a later call sends the lower milestones
            // again.
            milestones.forEach { item ->
                trackPlayerAction(
                    analyticsData.titleText,
                    analyticsData.videoIdText,
                    AnalyticsAction.MEDIA_MILESTONE,
                    analyticsData.durationMs,
                    analyticsData.timeOfEventMs,
                    item,
                    item.substringBefore("-")
                )
            }
        }
    }

    fun toggleMute(mute: Boolean, title: String? = null) {
        // The flag is the mute state the tap finds (true, as on closing, unmutes; false mutes). A
        // tap on muted reels while the device volume is zero does nothing and sends no tracking event.
        if (systemVolumeListener.getDeviceVolume() == 0.0f && mute) return
        title?.also {
            trackNavigation(it, "click", if (mute) AnalyticsAction.UNMUTE else AnalyticsAction.MUTE)
        }
        if (mute) {
            systemVolumeListener.unMute()
        } else {
            // Zeroing the device volume is how muting works: deviceVolumeFlow then emits 0, and
            // uiState maps every reel again as muted.
            systemVolumeListener.setDeviceVolume(0.0f)
        }
    }

    fun trackNavigation(
        title: String,
        gestureMethod: String,
        navigationAction: AnalyticsAction
    ) {
        val params = mapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to (screenTracker.actionMap?.get(navigationAction) ?: ""),
            "media_name" to title,
            "event_navigation_browsing_method" to gestureMethod,
        )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(params))
    }

    fun trackPlayerAction(
        videoTitle: String,
        videoId: String,
        analyticsAction: AnalyticsAction,
        duration: Long,
        position: Long,
        mediaSegment: String? = null,
        mediaMilestone: String? = null
    ) {
        // Unlike trackNavigation, this runs in a coroutine in viewModelScope, so an event still
        // pending when the ViewModel is cleared is cancelled.
        viewModelScope.launch {
            // A negative duration or position sends no event.
            if (duration >= 0 && position >= 0) {
                val mediaPlay =
                    screenTracker.actionMap?.get(analyticsAction) ?: ""
                val contextParams = mutableMapOf<String, String>().apply {
                    putAll(getVideoAnalyticsUseCase.buildVideoParams(mediaPlay, videoId, videoTitle, duration, position))
                    // These keys are written after putAll, so they replace any keys of the same
                    // name from buildVideoParams.
                    mediaSegment?.let { this["media_segment"] = it }
                    mediaMilestone?.let {
                        this["media_milestone"] = it
                    }
                    this["media_show"] = "vertical video"

                }
                analyticsTrackingUseCase.track(
                    TrackingEvent2.PlayerEvent(contextParams)
                )
            }
        }
    }

    fun trackPageView(videoTitle: String, pageSection: String) {
        // pageTracked lives only in memory, so one page view is sent per ViewModel instance, and a
        // recreated ViewModel sends another.
        if (!pageTracked) {
            pageTracked = true
            // pageNameCopy and pageSectionCopy are format patterns; the title and the section fill
            // their placeholders.
            val formattedPageName = screenTracker.pageNameCopy
                .format(videoTitle)
            val formattedPageSection = screenTracker.pageSectionCopy
                .format(pageSection)
            val contextParams =
                getPageTrackingMap.buildPageParams(
                    formattedPageName,
                    formattedPageSection,
                    screenTracker.pageTypeCopy,
                    screenTracker.pageSiteNameCopy,
                    screenTracker.pageRestrictionsCopy
                )
            analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(contextParams))
            // The same formatted page name also goes to the Welredor page-view tracker.
            val welredorPageName = screenTracker.pageNameCopy.format(videoTitle)
            welredorPageTrackUseCase.trackPageview(welredorPageName)
        }
    }
}
