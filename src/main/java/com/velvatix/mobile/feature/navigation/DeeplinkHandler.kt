/*
 * Follows deep link URLs through the app's NavController, but only once the user is past any
 * blocking prompt screen. handleDeeplink cancels any waiting link and launches on the main
 * dispatcher. If checkPromptsComplete rejects the current destination, it watches back stack
 * changes and navigates on the first entry that passes. navigateToUrl parses the URL and either
 * hands home links to navigateToHome, which may store a station id first, or navigates directly.
 * All navigation shares the NavOptions built below.
 */
package com.velvatix.mobile.feature.navigation

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.keys.BuildInfoProvider
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import dagger.hilt.android.qualifiers.ActivityContext
import dispatchers.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging2.AppLogger
import navigation2.NavigationDestination.LoginGraph
import app.navigation.onboarding.OnboardingDestination
import app.overlay.MessageOverlayRoute
import push.permission.PushPermissionRoute
import session.UserPreferences
import app.buildconfig2.AppResources
import scopes.CoroutineScopeQualifier
import app.services.FeatureFlags
import app.services.AppLogger as MonitoringService
import storage.SessionStorage
import navigation.sponsor.SponsorRoute
import stationpicker.StationPickerDestination
import javax.inject.Inject
import javax.inject.Provider

class DeeplinkHandler @Inject constructor(
    @ActivityContext private val context: Context,
    navControllerLazy: Provider<NavController>,
    private val sessionStorage: SessionStorage,
    private val featureConfig: FeatureFlags,
    private val buildInfoProvider: BuildInfoProvider,
    private val userPreferences: UserPreferences,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope,
    @DispatcherQualifier(dispatcher = VelvaTixDispatcher.Main) private val mainDispatcher: CoroutineDispatcher,
    private val monitoringService: MonitoringService,
) {
    /**
     * Taken from the Provider on first use rather than in the constructor.
     */
    private val navController by lazy {
        navControllerLazy.get()
    }

    /**
     * Only one link waits at a time; a newer call cancels the older job.
     */
    private var job: Job? = null
    /**
     * A getter, so the current graph's start destination is read on every navigation. Popping
     * inclusively up to it without saving state clears the back stack behind the target, and
     * launchSingleTop avoids stacking a second copy.
     */
    private val navOptions: NavOptions
        get() = navOptions {
            launchSingleTop = true
            restoreState = true
            navController.graph.findStartDestination().route?.let { startRouteId ->
                popUpTo(startRouteId) {
                    inclusive = true
                    saveState = false
                }
            }
        }

    fun handleDeeplink(url: String) {
        // An empty URL returns before the waiting job is cancelled, so an earlier link still goes
        // through.
        if (url.isEmpty()) return

        job?.cancel()
        job = externalScope.launch(mainDispatcher) {
            val currentDestination = navController.currentDestination
            if(checkPromptsComplete(currentDestination)){
                navigateToUrl(url)
            } else {
                // collectLatest drops an unfinished check when a newer entry arrives. cancel()
                // ends the launched job after the first navigation, so the link is followed once.
                navController.currentBackStackEntryFlow.collectLatest {  backStackEntry ->
                    if(checkPromptsComplete(backStackEntry.destination)){
                        navigateToUrl(url)
                        cancel()
                    }
                }
            }
        }
    }

    private fun navigateToHome(data: Uri){
        externalScope.launch {
            val path = data.pathSegments
            // With exactly two segments, the first being the home segment, the second is saved as
            // the selected station id. For example, a home link with one extra segment "abc"
            // stores "abc". A single segment leaves the preference unchanged.
            if(path.size == 2){

                val station = data.pathSegments.last()
                userPreferences.setSelectedStationId(station)
            }

            navController.graph.findStartDestination().route?.let { startRouteId ->
                if(navController.currentDestination?.hasRoute(startRouteId::class) != true) {
                    withContext(mainDispatcher) {
                        navController.navigate(data, navOptions)
                    }
                }
            }
        }
    }

    fun navigateToUrl(url: String){
        // An IllegalArgumentException from parsing or from navigate, for example when no
        // destination matches the URI, is logged and reported with the URL instead of being
        // thrown.
        try {
            val data = url.toUri()

            val homeData = context.getString(AppResources.string.home_path_segment)
            val path = data.pathSegments

            if(path.firstOrNull() == homeData) {
                navigateToHome(data)
            } else {
                navController.navigate(data, navOptions)
            }

        } catch (e: IllegalArgumentException) {
            AppLogger.debugWithTag(TAG, "Uri \"$url\" not found!")
            monitoringService.recordHandledException(
                e,
                mapOf("url" to url)
            )
        }
    }

    /**
     * Returns false while the current screen is a prompt the user must finish first; a null
     * destination also counts as not ready.
     */
    private suspend fun checkPromptsComplete(currentDestination: NavDestination?): Boolean {
        if (currentDestination == null) return false

        if (currentDestination.hasRoute(MessageOverlayRoute::class) ||
            currentDestination.hasRoute(PushPermissionRoute::class)
        ) return false

        val userData = userPreferences.observeUserData().first()
        val isAuthEnabled = featureConfig.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED)
        val isSponsorEnabled = featureConfig.isEnabled(FeatureFlag.IS_SPONSOR_ENABLED)
        val isOnboardingEnabled = featureConfig.isEnabled(FeatureFlag.IS_ONBOARDING_ENABLED)
        val isStationSelectorEnabled =
            featureConfig.isEnabled(FeatureFlag.STATION_SELECTOR)
        val isNotificationEnabled =
            buildInfoProvider.isAtLeastAndroid13 &&
                    featureConfig.isEnabled(FeatureFlag.IS_PUSH_NOTIFICATIONS_ENABLED)

        // Prompt checks
        val isSponsorPromptComplete = isSponsorEnabled && !currentDestination.hasRoute(
            SponsorRoute::class) || !isSponsorEnabled

        // With authentication enabled, the user must be outside the login graph and have stored
        // credentials. Being on home without credentials still blocks the link.
        val isLoginComplete = (isAuthEnabled && !currentDestination.hasRoute(LoginGraph::class)
                && sessionStorage.hasCredentials()) || !isAuthEnabled

        val isOnboardingComplete = !(isOnboardingEnabled && currentDestination.hasRoute(OnboardingDestination::class))

        val isStationPromptComplete = !(isStationSelectorEnabled && currentDestination
            .hasRoute(StationPickerDestination::class))

        // Counts as done when notifications are off (below Android 13 or flag disabled) or the
        // user was never prompted. Otherwise location must also have been prompted, and neither
        // the onboarding nor the station screen may be showing.
        val isNotificationPromptComplete =
            ((isNotificationEnabled && userData.notificationPrompted &&
                    userData.locationPrompted && isStationPromptComplete &&
                    isOnboardingComplete) || !userData.notificationPrompted || !isNotificationEnabled)

        // All checks must pass for the link to be followed.
        return isSponsorPromptComplete && isLoginComplete && isOnboardingComplete &&
            (isStationPromptComplete && isNotificationPromptComplete)

    }

    private companion object {
        const val TAG = "DeeplinkHandler"
    }

}
