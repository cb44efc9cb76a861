/*
 * Tracks analytics for the push-notification settings screen using metadata looked up once for
 * that screen. Button clicks are sent as navigation action events named through the screen's
 * action map, and page views are reported to analytics and to Welredor; unlike the popup view
 * model, it writes no preferences.
 */
package com.zensario.tsliveen.ui.pushnotifications

import androidx.lifecycle.ViewModel
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PushNotificationsViewModel @Inject constructor(
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    brandMapper: BrandMapper,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
) : ViewModel() {
    /**
     * Shared by both tracking methods; it holds the page fields and the map from action to event
     * name.
     */
    private val analytics = brandMapper.get(AppScreen.PUSH_SETTINGS)

    fun trackAction(action: AnalyticsAction) {
        // Falls back to an empty name when the map is null or lacks the action, so a click is
        // still tracked without a configured name.
        val eventName = analytics.actions?.get(action) ?: ""
        val tracking = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to eventName,
            "event_navigation_browsing_method" to "click"
        )
        analyticsTrackingUseCase.track(TrackingData.Action(tracking))
    }

    /**
     * Sends the page view to analytics first, then to Welredor.
     */
    fun trackPage() {
        analyticsTrackingUseCase.track(
            TrackingData.Page(
                getPageTrackingMap(
                    analytics.pageName,
                    analytics.pageSection,
                    analytics.pageType,
                    analytics.pageSiteName,
                    analytics.pageRestrictions,
                )
            )
        )
        // Welredor is given the same page name as the page event.
        welredorPageTrackUseCase(analytics.pageName)
    }

}
