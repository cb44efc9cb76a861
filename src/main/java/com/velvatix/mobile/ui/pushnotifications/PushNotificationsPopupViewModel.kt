/*
 * Backs the push notifications popup. It starts loading user preferences when created and applies
 * the user's allow or don't-allow answer to the notification manager. It also reports page views,
 * navigation clicks and that answer as analytics events. Page and navigation names come from page
 * data looked up once for the push popup screen. A page view goes first to the main tracker, then
 * by page name only to Welredor.
 */
package com.velvatix.mobile.ui.pushnotifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.notifications.NotificationManager2
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import session.UserPreferences
import settings.PageAnalytics
import javax.inject.Inject

@HiltViewModel
class PushNotificationsPopupViewModel @Inject constructor(
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    pageAnalytics: PageAnalytics,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val notificationProvider: NotificationManager2,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val userPreferences: UserPreferences
) : ViewModel() {
    /**
     * Resolved once at construction; it shadows the constructor parameter of the same name, so
     * every later use reads this push-popup page data.
     */
    private val pageAnalytics = pageAnalytics.getPageData(AppScreen.PUSH_POPUP)

    init {
        // The load runs in the view model's scope, so it is cancelled if the view model is cleared
        // first, and nothing in this class waits for it.
        viewModelScope.launch {
            userPreferences.load()
        }
    }

    fun setNotificationsAllowed(isAllowed: Boolean) {
        notificationProvider.setPushEnabled(isAllowed)
        // The answer is tracked after the setting is applied: true is sent as "allow" and false as
        // "dontAllow".
        trackNotificationsChoice(if (isAllowed) "allow" else "dontAllow")
    }

    fun trackNavigation(action: AnalyticsAction) {
        // A null action map, or an action missing from it, gives an empty navigation name, and the
        // event is still sent.
        val navButtonName = this.pageAnalytics.actionMap?.get(action) ?: ""
        val event = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to navButtonName,
            "event_navigation_browsing_method" to "click"
        )
        analyticsUseCase.track(TrackingEvent2.ActionEvent(event))
    }

    fun trackPageView() {
        // The five page fields are passed by position, so their order must match what
        // buildPageParams expects.
        val pageInfo = getPageTrackingMap.buildPageParams(
            pageAnalytics.pageNameCopy,
            pageAnalytics.pageSectionCopy,
            pageAnalytics.pageTypeCopy,
            pageAnalytics.pageSiteNameCopy,
            pageAnalytics.pageRestrictionsCopy
        )
        analyticsUseCase.track(TrackingEvent2.PageEvent(pageInfo))
        // Welredor receives only the page name, after the main page event.
        welredorPageTrackUseCase.trackPageview(pageAnalytics.pageNameCopy)
    }

    /**
     * Tracks push notification permission request answer (Allow / Don't allow)
     *
     * @param answer positive action as 'Allow' or negative as 'Don't allow'
     */
    fun trackNotificationsChoice(answer: String) {
        // The answer is sent as the only entry of an action event, under the "notifications" key.
        val event = hashMapOf(
            "notifications" to answer
        )
        analyticsUseCase.track(TrackingEvent2.ActionEvent(
            event
        ))
    }
}
