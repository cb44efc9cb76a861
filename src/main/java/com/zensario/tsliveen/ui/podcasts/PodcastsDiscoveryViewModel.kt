/*
 * Backs the podcasts discovery screen by passing on the repository's discovery data and reporting
 * clicks and page views to analytics. The page analytics configuration is looked up once at
 * construction. Both tracking methods then reuse it.
 */
package com.zensario.tsliveen.ui.podcasts

import androidx.lifecycle.ViewModel
import com.wd.mobile.core.data.model.PageAnalyticsData
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.repository.podcasts.PodcastsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PodcastsDiscoveryViewModel @Inject constructor(
    private val podcastsRepository: PodcastsRepository,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    brandMapper: BrandMapper
) : ViewModel() {

    /**
     * This is resolved once for the discovery screen and shared by trackAction and trackPage.
     */
    private val analytics: PageAnalyticsData = brandMapper[AppScreen.PODCASTS_DISCOVERY]

    /**
     * The repository is called on every invocation and its result is returned as is.
     */
    fun podcasts() = podcastsRepository.getPodcastsDiscovery()

    fun trackAction(placeholder: String, action: AnalyticsAction) {
        // The action's template is filled with the lowercased placeholder; e.g. "open %s" with
        // "Drama" gives "open drama". A missing map or template yields "", which is still tracked.
        val newTitle = analytics.actions?.get(action)?.format(placeholder.lowercase()) ?: ""
        analyticsTrackingUseCase.track(
            TrackingData.Action(
                hashMapOf(
                    "event_navigation_action" to "navigation",
                    "event_navigation_name" to newTitle,
                    "event_navigation_browsing_method" to "click"
                )
            )
        )
    }

    /**
     * The analytics page event is sent first. The Welredor call receives only the page name.
     */
    fun trackPage() {
        // All five page fields come from the same cached configuration.
        val pageTrackEvent = getPageTrackingMap(
            pageName = analytics.pageName,
            pageSection = analytics.pageSection,
            pageType = analytics.pageType,
            pageSiteName = analytics.pageSiteName,
            pageRestrictions = analytics.pageRestrictions
        )
        analyticsTrackingUseCase.track(TrackingData.Page(pageTrackEvent))
        welredorPageTrackUseCase(analytics.pageName)
    }
}
