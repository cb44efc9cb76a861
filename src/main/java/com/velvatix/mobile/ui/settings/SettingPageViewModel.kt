/*
 * Backs the settings screen by turning session and feature-flag state into a ScreenState, building
 * the preferences web URL, and sending analytics events. viewState is the shared state:
 * settingsViewState wraps it so that each emission re-runs updateViewState, which writes back into
 * viewState. requestPreferenceUrl suspends to read the ad id before it builds the URL. Both
 * tracking methods read the settings page data that is looked up once at construction.
 */
package com.velvatix.mobile.ui.settings

import android.net.Uri
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthConfig
import app.auth.AuthenticationUrls
import app.services.FeatureFlags
import app.state.ScreenState
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.config.ConfigFlows
import storage.SessionStorage
import storage.UserProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import session.UserPreferences
import settings.AnalyticsHelper
import settings.GetGoogleAdId
import settings.PageAnalytics
import javax.inject.Inject

@HiltViewModel
class SettingPageViewModel @Inject constructor(
    private val authConfig: AuthConfig,
    private val sessionStorage: SessionStorage,
    private val getGoogleAdId: GetGoogleAdId,
    private val analyticsHelper: AnalyticsHelper,
    private val userPreferences: UserPreferences,
    private val userProfileRepository: UserProfileRepository,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase:WelredorEventUseCase,
    pageAnalytics: PageAnalytics,
    private val authenticationUrls: AuthenticationUrls,
    private val featureConfig: FeatureFlags
) : ViewModel() {

    /**
     * Holds Loading until updateViewState replaces it with Flags or LoggedOut.
     */
    val viewState = MutableStateFlow<ScreenState>(ScreenState.Loading)

    /**
     * Resolved once for AppScreen.SETTINGS, so every tracking call below reuses the same page
     * names and action map.
     */
    private val screenAnalytics: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.SETTINGS)


    /**
     * Each value of viewState first triggers updateViewState, then passes on; stateIn shares the
     * result in viewModelScope, starting with Loading under the policy from
     * ConfigFlows.getSharedFlow(). Each call builds a separate StateFlow.
     */
    fun settingsViewState(): StateFlow<ScreenState> {
        return viewState.onEach {
            updateViewState()
        }.stateIn(viewModelScope, ConfigFlows.getSharedFlow(), ScreenState.Loading)
    }

    /**
     * Suspends until observeUserData emits once and reads userCpn from that first value only;
     * later updates are ignored.
     */
    suspend fun getUserCpn(): String {
        return userPreferences
            .observeUserData()
            .first()
            .userCpn
    }

    fun updateViewState() {
        // Credentials decide the branch: a logged-in user gets five flags, while a logged-out user
        // gets only the station-selector and authentication flags. hidePushNotifications is
        // inverted, so a disabled push flag gives true.
        val isLoggedIn = sessionStorage.hasCredentials()
        viewState.value =
            if (isLoggedIn) ScreenState.Flags(
                showAlexaLinking = featureConfig.isEnabled(FeatureFlag.IS_ALEXA_LINKING_ENABLED),
                hidePushNotifications = !featureConfig.isEnabled(FeatureFlag.IS_PUSH_NOTIFICATIONS_ENABLED),
                showAccountOptions = featureConfig.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED),
                showFavouriteStation = featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR),
                showMyAccount = featureConfig.isEnabled(FeatureFlag.MY_ACC_ENABLED)
            )
            else ScreenState.LoggedOut(
                isFavouriteStationEnabled = featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR),
                isAuthEnabled = featureConfig.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED)
            )
    }

    suspend fun requestPreferenceUrl(): Uri {
        // The ad id is fetched first, and this call can suspend; the permissions payload built
        // from it becomes the targs value.
        val targs = analyticsHelper.buildPermissionsPayload(getGoogleAdId.getAdId())

        // Parameters are added to whatever preferencesUrl already carries, in the order brand,
        // ILC, vis_id, targs.
        return authenticationUrls.preferencesUrl.toUri().buildUpon().apply {
            // Append brand
            appendQueryParameter("brand", authConfig.appId)

            appendQueryParameter("ILC", authConfig.auth0Ilc)

            appendQueryParameter("vis_id", analyticsHelper.getAnalId())
            appendQueryParameter("targs", targs)
        }.build()
    }

    fun trackNavigation(action: AnalyticsAction) {
        // Navigation name for the action, empty if none is mapped
        val name = screenAnalytics.actionMap?.get(action) ?: ""

        // Only event_navigation_name varies between actions; the action and browsing method are
        // always "navigation" and "click".
        val event = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to name,
            "event_navigation_browsing_method" to "click"
        )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent( event))
    }

    fun trackPageTracking() {
        // Builds the page parameters from the settings page's copy fields, so every page view
        // reports the same name, section, type, site and restrictions.
        val tray = getPageTrackingMap.buildPageParams(
            pageName = screenAnalytics.pageNameCopy,
            pageSection = screenAnalytics.pageSectionCopy,
            pageType = screenAnalytics.pageTypeCopy,
            siteName = screenAnalytics.pageSiteNameCopy,
            pageRestrictions = screenAnalytics.pageRestrictionsCopy,
        )
        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(tray))
        // The same page name also goes to Welredor, after the analytics page event.
        welredorPageTrackUseCase.trackPageview(screenAnalytics.pageNameCopy)
    }

    /**
     * These hold the same names that requestPreferenceUrl writes as literal query keys.
     */
    companion object {
        const val TARGS_KEY = "targs"
        const val BRAND_KEY = "brand"
        const val VIS_ID_KEY = "vis_id"
        const val ILC_KEY = "ILC"
    }
}
