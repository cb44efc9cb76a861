/*
 * Sends analytics for error and consent overlays and for a few login and location actions. Each
 * overlay type is mapped to its screen's page data. A view sends a page event built from that data
 * and then a Welredor pageview with the page name. A button click sends a navigation action event
 * named by the screen's button label. The remaining methods send click action events in a fixed
 * format.
 */
package com.velvatix.mobile.ui.errorscreen

import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import androidx.lifecycle.ViewModel
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import settings.PageAnalytics

/**
 * Hilt supplies the tracking, page-data, page-params and Welredor use cases; getPageTrackingMap is
 * used only for page events.
 */
@HiltViewModel
class ErrorScreenViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val pageAnalytics: PageAnalytics,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,

    ) : ViewModel() {

    /**
     * Reads the button label from the screen's action map; a missing map or missing button entry
     * falls back to an empty name, and the event is still sent.
     */
    fun trackOverlayButtonClick(type: OverlayType) {
        val name = when (type) {
            OverlayType.IDFA -> {
                pageAnalytics.getPageData(AppScreen.IDFA).actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }

            OverlayType.EMAIL_VERIFICATION_ERROR -> {
                pageAnalytics.getPageData(AppScreen.EMAIL_VERIFICATION_ERROR).actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }

            OverlayType.REGISTRATION_ERROR -> {
                pageAnalytics.getPageData(AppScreen.REGISTRATION_ERROR).actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }

            OverlayType.REGISTRATION_COMPLETE_ERROR -> {
                pageAnalytics.getPageData(AppScreen.REGISTRATION_COMPLETE_ERROR).actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }

            OverlayType.ALEXA_ERROR -> {
                pageAnalytics.getPageData(AppScreen.ALEXA_ERROR).actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }

            OverlayType.ALEXA_APP_MISSING_ERROR -> {
                pageAnalytics.getPageData(AppScreen.ALEXA_APP_MISSING_ERROR).actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }

            // The deletion overlay reads the confirmation screen's data, matching the mapping in
            // trackOverlayView.
            OverlayType.ACCOUNT_DELETION -> {
                pageAnalytics.getPageData(AppScreen.ACCOUNT_DELETION_CONFIRM).actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }

            OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> {
                pageAnalytics.getPageData(AppScreen.NOT_REGISTERED_WITH_SOCIAL_PROVIDER)
                    .actionMap
                    ?.get(AnalyticsAction.BUTTON) ?: ""
            }
        }

        // Every action event here uses the same three navigation keys: action "navigation", a
        // name, and browsing method "click".
        val propertiesMap = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to name,
            "event_navigation_browsing_method" to "click"
        )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(propertiesMap))
    }

    fun trackOverlayView(type: OverlayType) {
        // Because this when is used as an expression without an else, it must cover every
        // OverlayType; a new type needs a branch here and in trackOverlayButtonClick.
        val pageData: PageAnalyticsData = when (type) {
            OverlayType.IDFA -> pageAnalytics.getPageData(AppScreen.IDFA)
            OverlayType.EMAIL_VERIFICATION_ERROR -> pageAnalytics.getPageData(AppScreen.EMAIL_VERIFICATION_ERROR)
            OverlayType.REGISTRATION_ERROR -> pageAnalytics.getPageData(AppScreen.REGISTRATION_ERROR)
            OverlayType.REGISTRATION_COMPLETE_ERROR -> pageAnalytics.getPageData(AppScreen.REGISTRATION_COMPLETE_ERROR)
            OverlayType.ALEXA_ERROR -> pageAnalytics.getPageData(AppScreen.ALEXA_ERROR)
            OverlayType.ALEXA_APP_MISSING_ERROR -> pageAnalytics.getPageData(AppScreen.ALEXA_APP_MISSING_ERROR)
            OverlayType.ACCOUNT_DELETION -> pageAnalytics.getPageData(AppScreen.ACCOUNT_DELETION_CONFIRM)
            OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> pageAnalytics.getPageData(
                AppScreen.NOT_REGISTERED_WITH_SOCIAL_PROVIDER
            )
        }
        // The five copy fields are passed by position, so their order must match the parameters of
        // buildPageParams.
        val pageTrackingProps = getPageTrackingMap.buildPageParams(
            pageData.pageNameCopy,
            pageData.pageSectionCopy,
            pageData.pageTypeCopy,
            pageData.pageSiteNameCopy,
            pageData.pageRestrictionsCopy,
        )
        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(pageTrackingProps))
        // Welredor receives only the page name, after the general page event has been sent.
        welredorPageTrackUseCase.trackPageview(pageData.pageNameCopy)
    }

    /**
     * For permissionValue "granted", the name becomes "locationService : granted", and the value
     * is also sent under its own "locationService :" key.
     */
    fun trackLocationPermission(permissionValue: String) {
        val propertiesMap =
            hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to "locationService : " + permissionValue,
                "event_navigation_browsing_method" to "click",
                "locationService :" to permissionValue
            )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(propertiesMap))
    }

    /**
     * Takes no parameters, so every call produces the same event.
     */
    fun trackLoginFailedRegister() {
        val propertiesMap = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to "button : login failed : register",
            "event_navigation_browsing_method" to "click"
        )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(propertiesMap))
    }

}
