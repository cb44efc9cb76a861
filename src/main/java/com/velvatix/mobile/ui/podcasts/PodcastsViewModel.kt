/*
 * Backs the podcasts screen for a single brand. It derives uiState from the "brandId" entry in
 * SavedStateHandle and loads that brand's podcasts from the cache source. It sends analytics for
 * navigation clicks and page views, using page data resolved once for PODCASTS. The state is null
 * until a non-empty brandId is present.
 */
package com.velvatix.mobile.ui.podcasts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.defaultSharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import session.CacheSource
import settings.PageAnalytics
import javax.inject.Inject

@HiltViewModel
class PodcastsViewModel
@Inject
constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val podcastsRepository: CacheSource,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    pageAnalytics: PageAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // Snapshot read by both tracking methods; it is not refreshed later.
    val pageAnalytics: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.PODCASTS)

    // No brand selected yet means there is nothing to load
    val uiState = savedStateHandle.getStateFlow("brandId", "")
        .mapLatest { brandId ->
            if (brandId.isEmpty()) {
                // The initial stateIn value is also null, so an absent brand and a
                // not-yet-computed state look the same to collectors.
                null
            } else {
                // Because of mapLatest, a new brandId cancels any lookup still in progress for the
                // previous one, and only the latest brand's result is emitted.
                podcastsRepository.getPodcastsDiscoveryByBrandId(brandId)
            }
        }.stateIn(viewModelScope, defaultSharingStarted, null)

    // Unlike the discovery screen, the action name here is used as-is, with no format placeholder.
    // If the map entry is missing, the name is an empty string.
    fun trackNavigation(action: AnalyticsAction, title: String = "") {
        val actionName = pageAnalytics.actionMap?.get(action) ?: ""
        val params = mutableMapOf<String, String>()
        params += "event_navigation_action" to "navigation"
        params += "event_navigation_name" to actionName
        params += "event_navigation_browsing_method" to "click"
        // Example: trackNavigation(action, "Daily") sends four keys, and trackNavigation(action)
        // sends only the three navigation keys.
        if (title.isNotEmpty()) params["article_parent_name"] = title
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(params))
    }

    fun trackPageView() {
        // Uses the same page parameters that the discovery screen builds, taken from this screen's
        // own copy fields.
        val params =
            getPageTrackingMap.buildPageParams(
                pageName = pageAnalytics.pageNameCopy,
                pageSection = pageAnalytics.pageSectionCopy,
                pageType = pageAnalytics.pageTypeCopy,
                siteName = pageAnalytics.pageSiteNameCopy,
                pageRestrictions = pageAnalytics.pageRestrictionsCopy,
            )
        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(params))
        // The analytics page event is sent first, then the Welredor pageview under the same page
        // name.
        welredorPageTrackUseCase.trackPageview(pageAnalytics.pageNameCopy)
    }
}
