/*
 * Sends analytics for the message overlay: a page view when it is shown and action events for its
 * buttons. Each OverlayType maps to an AppScreen through BrandMapper, which supplies either a
 * button label or the page fields; ACCOUNT_DELETION is the one type whose screen is named
 * differently. Every action event carries the same three navigation keys and goes out through
 * AnalyticsTrackingUseCase. trackPage additionally notifies WelredorPageTrackUseCase. The class
 * keeps no state between calls, so its methods can be called in any order.
 */
package com.zensario.tsliveen.ui.errorscreen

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
class MessageOverlayViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val brandMapper: BrandMapper,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
) : ViewModel() {
    /**
     * Looks up the BUTTON action label for the overlay's screen. If the screen has no actions map
     * or no BUTTON entry, the name becomes an empty string and the event is still sent.
     */
    fun trackButton(type: OverlayType) {
        var buttonName = ""
        when (type) {
            OverlayType.IDFA -> buttonName = brandMapper.get(AppScreen.IDFA).actions?.get(AnalyticsAction.BUTTON) ?: ""
            OverlayType.EMAIL_VERIFICATION_ERROR -> buttonName = brandMapper.get(AppScreen.EMAIL_VERIFICATION_ERROR).actions?.get(AnalyticsAction.BUTTON) ?: ""
            OverlayType.REGISTRATION_ERROR -> buttonName = brandMapper.get(AppScreen.REGISTRATION_ERROR).actions?.get(AnalyticsAction.BUTTON) ?: ""
            OverlayType.REGISTRATION_COMPLETE_ERROR -> buttonName =
                brandMapper.get(AppScreen.REGISTRATION_COMPLETE_ERROR).actions?.get(AnalyticsAction.BUTTON) ?: ""
            OverlayType.ALEXA_ERROR -> buttonName = brandMapper.get(AppScreen.ALEXA_ERROR).actions?.get(AnalyticsAction.BUTTON) ?: ""
            OverlayType.ALEXA_APP_MISSING_ERROR -> buttonName =
                brandMapper.get(AppScreen.ALEXA_APP_MISSING_ERROR).actions?.get(AnalyticsAction.BUTTON) ?: ""
            // ACCOUNT_DELETION maps to the ACCOUNT_DELETION_CONFIRM screen, not a screen with the
            // same name.
            OverlayType.ACCOUNT_DELETION -> buttonName =
                brandMapper.get(AppScreen.ACCOUNT_DELETION_CONFIRM).actions?.get(AnalyticsAction.BUTTON) ?: ""
            OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> buttonName = brandMapper.get(AppScreen.NOT_REGISTERED_WITH_SOCIAL_PROVIDER).actions?.get(
                AnalyticsAction.BUTTON,
            ) ?: ""
        }

        // Only the name varies with the overlay type; the action and browsing method values are
        // fixed.
        val trackingData =
            hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to buttonName,
                "event_navigation_browsing_method" to "click",
            )

        analyticsTrackingUseCase.track(TrackingData.Action(trackingData))
    }

    /**
     * Resolves the screen's page fields, turns them into a tracking map, sends it as a page event,
     * and then passes only the page name to Welredor.
     */
    fun trackPage(type: OverlayType) {
        val pageAnalyticsData =
            when (type) {
                OverlayType.IDFA -> brandMapper.get(AppScreen.IDFA)
                OverlayType.EMAIL_VERIFICATION_ERROR -> brandMapper.get(AppScreen.EMAIL_VERIFICATION_ERROR)
                OverlayType.REGISTRATION_ERROR -> brandMapper.get(AppScreen.REGISTRATION_ERROR)
                OverlayType.REGISTRATION_COMPLETE_ERROR -> brandMapper.get(AppScreen.REGISTRATION_COMPLETE_ERROR)
                OverlayType.ALEXA_ERROR -> brandMapper.get(AppScreen.ALEXA_ERROR)
                OverlayType.ALEXA_APP_MISSING_ERROR -> brandMapper.get(AppScreen.ALEXA_APP_MISSING_ERROR)
                OverlayType.ACCOUNT_DELETION -> brandMapper.get(AppScreen.ACCOUNT_DELETION_CONFIRM)
                OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> brandMapper.get(AppScreen.NOT_REGISTERED_WITH_SOCIAL_PROVIDER)
            }

        // All five page fields are passed by name, so the order of the parameters does not matter.
        val trackingMap =
            getPageTrackingMap.invoke(
                pageName = pageAnalyticsData.pageName,
                pageSection = pageAnalyticsData.pageSection,
                pageType = pageAnalyticsData.pageType,
                pageSiteName = pageAnalyticsData.pageSiteName,
                pageRestrictions = pageAnalyticsData.pageRestrictions,
            )
        // The page event is sent first, then Welredor receives only the page name.
        analyticsTrackingUseCase.track(TrackingData.Page(trackingMap))

        welredorPageTrackUseCase.invoke(pageAnalyticsData.pageName)
    }

    /**
     * Example: for "denied" the name becomes "locationService : denied", and a fourth key
     * "locationService :" carries "denied" on its own. Being internal, this method is callable
     * only within its module.
     */
    internal fun trackPermissionValue(permissionValue: String) {
        val trackingData =
            hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to "locationService : $permissionValue",
                "event_navigation_browsing_method" to "click",
                "locationService :" to permissionValue,
            )
        analyticsTrackingUseCase.track(TrackingData.Action(trackingData))
    }

    /**
     * Takes no overlay type, so this fixed login-failed register event is identical on every
     * overlay.
     */
    fun trackRegisterButton() {
        val trackingData =
            hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to "button : login failed : register",
                "event_navigation_browsing_method" to "click",
            )
        analyticsTrackingUseCase.track(TrackingData.Action(trackingData))
    }
}
