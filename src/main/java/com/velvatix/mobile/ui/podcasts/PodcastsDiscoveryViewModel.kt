/*
 * Backs the podcasts discovery screen. It exposes discovery podcasts from the cache source as a
 * StateFlow and sends analytics for clicks and page views. Page analytics data for
 * PODCASTS_DISCOVERY is resolved once at construction, and both tracking methods read it.
 * trackPageView sends the analytics page event before the Welredor pageview.
 */
package com.velvatix.mobile.ui.podcasts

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
import kotlinx.coroutines.flow.stateIn
import session.CacheSource
import settings.PageAnalytics
import javax.inject.Inject

@HiltViewModel
class PodcastsDiscoveryViewModel
@Inject
constructor(
    private val podcastsRepository: CacheSource,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    pageAnalytics: PageAnalytics,
) : ViewModel() {
    // Resolved once per ViewModel; actionMap and the page copy fields are read from this snapshot
    // on every tracking call.
    val pageAnalytics: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.PODCASTS_DISCOVERY)

    // Holds an empty list until the repository emits. Collection runs in viewModelScope under
    // defaultSharingStarted, so it ends when the ViewModel is cleared.
    val discoveryPodcasts =
        podcastsRepository.getPodcastsDiscovery()
            .stateIn(viewModelScope, defaultSharingStarted, emptyList())

    fun trackPlaceholderNavigation(
        placeholder: String,
        action: AnalyticsAction,
    ) {
        // The action name is a format pattern filled with the lowercased placeholder
        val format = pageAnalytics.actionMap?.get(action)
        // Example: the pattern "open_%s" with placeholder "News" gives "open_news". If actionMap
        // is null or has no entry for the action, the name is an empty string and the event is
        // still sent.
        val actionName = format?.let { String.format(it, placeholder.lowercase()) } ?: ""
        val params =
            hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to actionName,
                "event_navigation_browsing_method" to "click",
            )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(params))
    }

    fun trackPageView() {
        // Builds the page parameters from the screen's copy fields, which trackPageView also
        // reuses as the Welredor page name.
        val params =
            getPageTrackingMap.buildPageParams(
                pageName = pageAnalytics.pageNameCopy,
                pageSection = pageAnalytics.pageSectionCopy,
                pageType = pageAnalytics.pageTypeCopy,
                siteName = pageAnalytics.pageSiteNameCopy,
                pageRestrictions = pageAnalytics.pageRestrictionsCopy,
            )
        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(params))
        // Same order as the other podcasts screen: analytics page event, then Welredor pageview.
        welredorPageTrackUseCase.trackPageview(pageAnalytics.pageNameCopy)
    }
}
