/*
 * Sends page view analytics for the sponsor screen. Its page data is looked up once from
 * PageAnalytics when the view model is built and is shared by every later trackPageView call.
 */
package com.velvatix.mobile.ui.sponsor

import androidx.lifecycle.ViewModel
import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import settings.PageAnalytics

@HiltViewModel
class SponsorViewModel @Inject constructor(
    pageAnalytics: PageAnalytics,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase
) : ViewModel() {
    private val pageTracker = pageAnalytics.getPageData(AppScreen.SPONSOR)

    /**
     * Reports the page view to analytics with the full params, then to Welredor by page name
     * alone.
     */
    fun trackPageView() {
        // All five values come from the sponsor page data, so repeated calls send identical
        // params.
        val params = getPageTrackingMap.buildPageParams(
            pageName = pageTracker.pageNameCopy,
            pageSection = pageTracker.pageSectionCopy,
            pageType = pageTracker.pageTypeCopy,
            siteName = pageTracker.pageSiteNameCopy,
            pageRestrictions = pageTracker.pageRestrictionsCopy
        )

        // The analytics event is sent before the Welredor call, so an exception thrown here would
        // skip the Welredor report.
        analyticsUseCase.track(TrackingEvent2.PageEvent(params))

        welredorPageTrackUseCase.trackPageview(pageTracker.pageNameCopy)
    }

    companion object {
        const val TIMEOUT_MS = 1_000L
    }
}
