/*
 * Backs the push notification settings screen. It reports whether the notification manager is
 * initialized and whether push permission is granted. When the user comes back from the system
 * notification settings, it syncs the push setting to that state. Page views and navigation clicks
 * are sent as analytics, using page data resolved once for the push settings screen. A page view
 * goes to the main tracker, then by page name only to Welredor.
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
class PushNotificationsViewModel @Inject constructor(
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val notificationProvider: NotificationManager2,
    private val userPreferences: UserPreferences,
    pageAnalytics: PageAnalytics,
    private val welredorPageTrackUseCase: WelredorEventUseCase
) : ViewModel() {

    /**
     * Shadows the constructor parameter, so later uses read the push-settings page data instead of
     * the whole page analytics object.
     */
    private val pageAnalytics = pageAnalytics.getPageData(AppScreen.PUSH_SETTINGS)

    /**
     * Answers from the notification manager's initialized flag, not from the push permission,
     * which is checked separately below.
     */
    fun isSystemNotificationsEnabled(): Boolean {
        return notificationProvider.isInitialized
    }

    fun isNotificationsPermissionGranted(): Boolean {
        return notificationProvider.hasPushPermission()
    }

    /**
     * Preferences are reloaded only when the manager is initialized. In either case push is then
     * set to that same flag, so an uninitialized manager turns push off.
     */
    fun onSystemNotificationsOpened() {
        if (isSystemNotificationsEnabled())
            // The load runs asynchronously in the view model's scope, so setNotificationsEnabled
            // below runs without waiting for it to finish.
            viewModelScope.launch {
                userPreferences.load()
            }
        setNotificationsEnabled(isSystemNotificationsEnabled())
    }

    fun setNotificationsEnabled(isAllowed: Boolean) {
        notificationProvider.setPushEnabled(isAllowed)
    }

    fun trackNavigation(action: AnalyticsAction) {
        // A null map or unmapped action gives an empty navigation name, and the event is still
        // tracked.
        val navButtonName = this.pageAnalytics.actionMap?.get(action) ?: ""
        val event = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to navButtonName,
            "event_navigation_browsing_method" to "click"
        )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(event))
    }

    fun trackPageView() {
        val pageInfo = getPageTrackingMap.buildPageParams(
            pageAnalytics.pageNameCopy,
            pageAnalytics.pageSectionCopy,
            pageAnalytics.pageTypeCopy,
            pageAnalytics.pageSiteNameCopy,
            pageAnalytics.pageRestrictionsCopy
        )
        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(pageInfo))
        welredorPageTrackUseCase.trackPageview(pageAnalytics.pageNameCopy)
    }
}
