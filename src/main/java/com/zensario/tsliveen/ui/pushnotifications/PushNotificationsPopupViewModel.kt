/*
 * Tracks analytics for the push-notification permission popup and records that the permission has
 * been asked as soon as the view model is created. The popup's screen metadata is looked up once
 * and shared by every tracking call: clicks become navigation action events, the page view goes to
 * analytics and to Welredor, and the user's permission answer is sent as a separate action event.
 */
package com.zensario.tsliveen.ui.pushnotifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PushNotificationsPopupViewModel @Inject constructor(
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    brandMapper: BrandMapper,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {
    /**
     * Resolved once at construction; every tracking method reads its page fields and action names
     * from it.
     */
    private val analytics = brandMapper.get(AppScreen.PUSH_POPUP)

    init {
        // The write is launched in viewModelScope, which is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            userPreferencesRepository.setNotificationPermissionAsked()
        }
    }

    fun trackAnalytics(action: AnalyticsAction) {
        // An action missing from the map, or a null map, yields an empty event name, and the event
        // is still sent.
        val eventName = analytics.actions?.get(action) ?: ""
        val tracking = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to eventName,
            "event_navigation_browsing_method" to "click"
        )
        analyticsUseCase.track(TrackingData.Action(tracking))
    }

    fun trackPage() {
        analyticsUseCase.track(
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
        // Welredor gets the same page name as the page event above.
        welredorPageTrackUseCase(analytics.pageName)
    }

    fun trackPermissionValue(permissionValue: String) {
        val tracking = hashMapOf(
            "notifications" to permissionValue
        )
        analyticsUseCase.track(TrackingData.Action(tracking))
    }
}
